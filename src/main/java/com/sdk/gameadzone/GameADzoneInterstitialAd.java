/*
 * Holds the shared interstitial state and routes showing to the network that supplied the ad.
 * LoadInterstitialAd rebuilds a transparent WebView on the UI thread and loads
 * interstitialRequestStr. The request carries identifying headers plus every header
 * GameADzoneInterstitialAdmob recorded for failed AdMob units, and the page gets
 * GameADzoneInterstitialAdServer as "Interstitial". That bridge or the AdMob listener sets
 * isAdAvailable and records the winner in interstitialAdNetwork. Show reads that field to either
 * start GameADzoneActivity or show the AdMob ad; when the field holds "NoUrl", Show does nothing.
 */
package com.sdk.gameadzone;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class GameADzoneInterstitialAd
{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GameADzoneInterstitialAd gameADzoneInterstitialAdViewInstance = null;
    /**
     * Rebuilt on every load; the previous view is destroyed first.
     */
    WebView interstitialAdWebView;
    /**
     * Set by the bridge and the AdMob listener. Show does not clear it.
     */
    boolean isAdAvailable = false;
    /**
     * Holds "GameADzone" or "Admob" for the source of the ready ad, or "NoUrl" when neither
     * applies; Show acts only on the first two.
     */
    String interstitialAdNetwork = "NoUrl";
    /**
     * URL loaded into the WebView; it holds the text "NoUrl" until assigned.
     */
    String interstitialRequestStr = "NoUrl";
    /**
     * Sent as the GameADzoneadRequest header and raised by one after each ad the page reports as
     * loaded.
     */
    public int GameADzoneinterstitialadRequest=1;


    private GameADzoneInterstitialAd() {}
    //==============================================================================================
    //	Show Ad of the network that loaded it
    //==============================================================================================
    public static void Show()
    {
        // matches is a whole-string regex test, which acts as equality here because the patterns
        // contain no special characters; at most one branch can match.
        if (getInstance().interstitialAdNetwork.matches("GameADzone")) {
            getInstance().GameADzoneInterstitialShow();
        }
        if (getInstance().interstitialAdNetwork.matches("Admob")) {
            GameADzoneInterstitialAdmob.getInstance().AdMobInterstitialShow();
        }
    }

    //==============================================================================================
    //static public instance of GameADzoneInterstitialAd singleton
    //==============================================================================================

    public static GameADzoneInterstitialAd getInstance()
    {
        if(gameADzoneInterstitialAdViewInstance == null)
        {
            gameADzoneInterstitialAdViewInstance = new GameADzoneInterstitialAd();
        }
        return gameADzoneInterstitialAdViewInstance;
    }


    //==============================================================================================
    //	is Ad available
    //==============================================================================================

    public static boolean isLoaded()
    {
        return getInstance().isAdAvailable;
    }
    /**
     * Starts a separate activity instead of adding the WebView to the host's layout.
     */
    void GameADzoneInterstitialShow() {
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shared mode value set to 2 on this path before the activity is started.
                GameADzone.getInstance().adsActivityType=2;
                Intent intent = new Intent(GameADzone.getInstance().hostActivity, GameADzoneActivity.class);
                GameADzone.getInstance().hostActivity.startActivity(intent);
            }
        });
    }

    void LoadInterstitialAd()

    {
        GameADzone.sdkLog("Interstitial", "InterstitialAd Request");
        // Unlike the icon ad, the old view is destroyed whether or not it is attached.
        if(getInstance().interstitialAdWebView != null){
            // Destroy is posted to the UI thread, while the field is cleared right away on the
            // calling thread.
            GameADzone.getInstance().hostActivity.runOnUiThread(getInstance().interstitialAdWebView::destroy);
            getInstance().interstitialAdWebView=null;
        }
        try {
            // When called from another thread, the new view is built later on the UI thread, so
            // the field stays null until then.
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().interstitialAdWebView = new WebView(GameADzone.getInstance().hostActivity);
                    getInstance().interstitialAdWebView.getSettings().setJavaScriptEnabled(true);
                    final Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    extraHeaders.put("Device-Id", DataAccess.DeviceId);
                    extraHeaders.put("GameADzoneadRequest", Integer.toString(getInstance().GameADzoneinterstitialadRequest));
                    // Adds one header per failed AdMob unit; after two failures the request
                    // carries Admob-1 and Admob-2 naming those units. Entries are never removed,
                    // so every later load repeats them.
                    if (GameADzoneInterstitialAdmob.getInstance().AdmobInterstitialextraHeaders.size()>0){
                        for (Map.Entry<String, String> entry : GameADzoneInterstitialAdmob.getInstance().AdmobInterstitialextraHeaders.entrySet()) {
                            extraHeaders.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // Transparent so whatever lies under the WebView shows through around the ad
                    // content.
                    GameADzoneInterstitialAd.getInstance().interstitialAdWebView.setBackgroundColor(Color.TRANSPARENT);
                    getInstance().interstitialAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    getInstance().interstitialAdWebView.loadUrl(getInstance().interstitialRequestStr,extraHeaders);
                    getInstance().interstitialAdWebView.setScrollContainer(false);
                    getInstance().interstitialAdWebView.addJavascriptInterface(new GameADzoneInterstitialAdServer(), "Interstitial");
                    // Errors only get default handling; the flag and network are left unchanged.
                    getInstance().interstitialAdWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                             super.onReceivedError(view, request, error);
                       }
                    });
                }
            });
        } catch (Exception e) {
            // Catches failures in posting the task only, not errors raised later inside run().
            e.printStackTrace();
        }
    }
}
