/*
 * Receives calls from the web banner page through the JavaScript interface registered as "Banner".
 * Click URLs go to GameADzone.openInBrowser, and a reported network leads to an AdMob request for
 * the given unit. Failure and load reports update GameADzoneBanner's state and notify the listener
 * on the UI thread, and a load also places the WebView in the shared layout.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

public class GameADzoneBannerServer {

    @JavascriptInterface
    public void  onBannerAdClicked(String url){

        GameADzone.openInBrowser(url);


    }
    @JavascriptInterface
    public void  onBannerGameADzoneCPC(String  cpc){
        GameADzone.sdkLog("Banner", "Mediation " + cpc);


    }
    @JavascriptInterface
    public void onBannerAdFailedToLoad(String networkfsl,int cpc) {


        // The banner flags change on the calling thread, and only the listener call is posted to
        // the UI thread.
        GameADzone.sdkLog("Banner", "GameAdzone FailedToLoad" );
        GameADzoneBanner.getInstance().isAdAvailable=false;
        GameADzoneBanner.getInstance().bannerAdNetwork="No";
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(GameADzoneBannerAdListener.BannerListener!=null){
                    GameADzoneBannerAdListener.BannerListener.onBannerFailedToLoad();
                }
            }
        });

    }
    @JavascriptInterface
    public void onBannerAdnetwork(String networkName,String adUnit,String bId) {


        GameADzone.sdkLog("Win-Banner",  " " + networkName + " = " + adUnit );

        if(networkName.matches("Admob")) {
        }else if(networkName.matches("Adx")) {

        }
        // Whatever network name is reported, an AdMob banner request is made for adUnit.
        GameADzoneBannerAdmob.getInstance().admobBannerRequest(adUnit);



    }

    @JavascriptInterface
    public void onBannerAdLoaded() {

        GameADzone.sdkLog("Banner", "GameADzone Loaded");
        // The count rises before the UI work is posted, so the next web request sends the
        // increased value.
        GameADzoneBanner.getInstance().GameAdzonebanneradRequest++;
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {



                GameADzoneBanner.getInstance().isAdAvailable=true;
                // Earlier banner views are asked to be detached before the WebView is added;
                // bannerViewLayout must already exist.
                GameADzoneBanner.getInstance().removeBanner();
                GameADzoneBanner.getInstance().bannerAdNetwork="GameADzone";
                GameADzoneBanner.getInstance().bannerViewLayout.addView(GameADzoneBanner.getInstance().gameADzoneBannerWebView);
                if(GameADzoneBannerAdListener.BannerListener!=null){
                    GameADzoneBannerAdListener.BannerListener.onBannerAdLoaded();
                }

            }
        });

    }

}
