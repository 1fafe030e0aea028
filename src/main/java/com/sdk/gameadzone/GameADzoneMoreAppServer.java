/*
 * JavaScript callbacks for the more-apps page: closing finishes the SDK's ad activity, and a click
 * opens the address in a browser.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

class GameADzoneMoreAppServer
{
    @JavascriptInterface
    public void onMoreAppClosed()
    {
        GameADzoneActivity.gameADzoneActivity.finish();
    }

    @JavascriptInterface
    public void onMoreAppClicked(String url)
    {
        GameADzone.openInBrowser(url);
    }
}
