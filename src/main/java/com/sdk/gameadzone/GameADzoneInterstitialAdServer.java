/*
 * Bridge object exposed as "Interstitial" to the interstitial page's script. The page reports an
 * auction winner, a load, a failure, a close, a click or a mediation name. An Admob or Adx win
 * hands the ad unit to GameADzoneInterstitialAdmob, while a direct load marks GameADzone as the
 * network. Calls arrive on a WebView background thread, so listener notifications are posted to
 * the UI thread.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

class GameADzoneInterstitialAdServer
{
    @JavascriptInterface
    public void onInterstitialAdnetwork(String adnetwork, String adUnit, String text)
    {
        GameADzone.sdkLog("Win-Interstitial", " " + adnetwork + " = " + adUnit);
        // Any other network name is only logged; the text argument is not used.
        if (adnetwork.matches("Admob")||(adnetwork.matches("Adx"))) {
                    GameADzoneInterstitialAdmob.getInstance().AdMobInterstitialRequest(adUnit);
                }
        }

    @JavascriptInterface
    public void onInterstitialAdLoaded()
    {
                // Incremented first so the next LoadInterstitialAd sends the following number, for
                // example 1 then 2.
                GameADzoneInterstitialAd.getInstance().GameADzoneinterstitialadRequest++;
                GameADzone.sdkLog("Interstitial", "GameAdzone Loaded");
                GameADzoneInterstitialAd.getInstance().isAdAvailable = true;
                // Makes Show start GameADzoneActivity for this ad.
                GameADzoneInterstitialAd.getInstance().interstitialAdNetwork = "GameADzone";


                // Listener calls are posted so the app always receives them on the UI thread.
                GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (GameADzoneInterstitialAdListener.interstitialListener != null) {
                            GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdLoaded();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void onInterstitialonAdFailedToLoad(String msg, int errorCode)
    {
        GameADzone.sdkLog("Interstitial", "GameAdzone Failed");
        // interstitialAdNetwork is not reset here, so it keeps whatever value it held before.
        GameADzoneInterstitialAd.getInstance().isAdAvailable = false;
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GameADzoneInterstitialAdListener.interstitialListener != null) {
                    GameADzoneInterstitialAdListener.interstitialListener.onInterstitialFailedToLoad(errorCode);
                }
            }
        });
    }
    @JavascriptInterface
    public void onInterstitialAdClosed()
    {
            // Finishes the activity through its static reference, called directly on the bridge
            // thread; the app listener is not notified of the close on this path.
            GameADzoneActivity.gameADzoneActivity.finish();
        }
    @JavascriptInterface
    public void onInterstitialAdClicked(String url)
    {

        // Opens the clicked address right away; the ad page is not reloaded on this path.
        GameADzone.openInBrowser(url);

    }
    @JavascriptInterface
    public void onInterstitialGameADzoneCPC(String mediation)
    {
        // Logged only.
        GameADzone.sdkLog("Interstitial", "Mediation " + mediation);
    }
}
