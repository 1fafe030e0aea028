/*
 * Receives callbacks from the rectangle ad's web page through the JavaScript bridge. A load shows
 * the web rectangle, and a failure clears the availability flag and the network name. A click
 * opens the link, and a winning Admob or Adx network passes its unit id to
 * GameADzoneRectangleAdmob. Bridge methods run off the UI thread, so only the loaded callback
 * posts its view changes to the UI thread.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

//Rectangle Mediation
class GameADzoneRectangleServer {
    GameADzoneRectangleServer(){

    }
    @JavascriptInterface
    public void onRectangleBannerAdLoaded() {
        GameADzone.sdkLog("Rectangle","GameAdzone Loaded");
        GameADzoneRectangle.getInstance().GameADzonerectangleadRequest++;

        // These steps run in this order in one UI-thread task, so removeRectangle always runs
        // before the web view is added to rectangleViewLayout.
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {
                GameADzoneRectangle.getInstance().removeRectangle();
                GameADzoneRectangle.getInstance().isAdAvailable = true;
                GameADzoneRectangle.getInstance().rectangleAdNetwork = "GameADzone";
                GameADzoneRectangle.getInstance().rectangleViewLayout.addView(GameADzoneRectangle.getInstance().gameADzoneRectangleView);
            }
        });
    }


    @JavascriptInterface
    public void onRectangleBannerAdFailedToLoad(String adError, int error) {
        GameADzone.sdkLog("Rectangle","GameAdzone FailedToLoad");

        GameADzoneRectangle.getInstance().isAdAvailable = false;
        GameADzoneRectangle.getInstance().rectangleAdNetwork = "No";

    }

    @JavascriptInterface
    public void onRectangleBannerAdClicked(String url) {
        GameADzone.sdkLog("Rectangle","GameAdzone AdClicked");

        GameADzone.openInBrowser(url);
    }

    @JavascriptInterface
    public void onRectangleGameADzoneCPC(String mediation) {
        GameADzone.sdkLog("Rectangle","Mediation "+mediation);
    }

    @JavascriptInterface
    public void onRectangleAdnetwork(String adNetwork,final String auid,String width) {
        GameADzone.sdkLog("Win-Rectangle"," "+adNetwork+" = "+auid);

        // matches compares the whole string against a regular expression, so only exactly "Admob"
        // or "Adx" starts an Admob request; any other winner is only logged.
        if (adNetwork.matches("Admob") || adNetwork.matches("Adx")) {
            GameADzoneRectangleAdmob.getInstance().admobRectangleRequest(auid);
        }

    }
}
