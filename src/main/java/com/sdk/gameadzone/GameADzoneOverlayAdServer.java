/*
 * JavaScript callbacks for the overlay ad page, each reaching the GameADzoneOverlayAd singleton. A
 * load counts the request and marks an ad available, and a failure clears that mark. A click opens
 * the address in a browser, and closing dismisses the overlay's dialog.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

class GameADzoneOverlayAdServer
{
    @JavascriptInterface
    public void onOverlayAdLoaded()
    {
        GameADzoneOverlayAd.getInstance().GameADzoneOverlayadRequest++;
        GameADzone.sdkLog("OverlayAds", "GameAdzone Loaded");
        GameADzoneOverlayAd.getInstance().isAdAvailable = true;
    }

    @JavascriptInterface
    public void onOverlayAdFailedToLoad(String msg, int errorCode)
    {
        GameADzone.sdkLog("OverlayAds", "GameAdzone FailedToLoad");
        GameADzoneOverlayAd.getInstance().isAdAvailable = false;
    }

    @JavascriptInterface
    public void onOverlayAdClicked(String url)
    {
        GameADzone.sdkLog("OverlayAds", "GameAdzone AdClicked");
        GameADzone.openInBrowser(url);
    }

    @JavascriptInterface
    public void onOverlayAdClosed()
    {
        // JavaScript interface calls may arrive off the main thread, so the dialog is dismissed
        // through the host activity's UI thread. When the call is already on that thread,
        // runOnUiThread runs the dismissal at once.
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameADzoneOverlayAd.getInstance().nativeDialog.dismiss();
            }
        });
    }
}
