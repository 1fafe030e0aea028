/*
 * Receives calls from the icon ad page's script through the "Icon" JavaScript interface and writes
 * the results into GameADzoneIconAd's shared state. Load and failure callbacks set the
 * availability flag, and a click reloads the ad page and opens the clicked address. The mediation
 * callback only logs. These methods run on a WebView background thread rather than the UI thread,
 * so WebView work is posted to the host activity.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

class GameADzoneIconAdServer
{
    @JavascriptInterface
    public void onIconAdLoaded()
    {
        // Incremented before the flag is set, so the next LoadIconAds sends the following number,
        // for example 1 then 2.
        GameADzoneIconAd.getInstance().GameADzoneIconadRequest++;
        GameADzone.sdkLog("IconAds", "GameAdzone Icon Loaded");
        GameADzoneIconAd.getInstance().isAdAvailable = true;
    }

    @JavascriptInterface
    public void onIconAdFailedToLoad(String msg, int errorCode)
    {
        GameADzone.sdkLog("IconAds", "Icon FailedToLoad");
        // Cleared so isLoaded reports false; the message and code are not passed on.
        GameADzoneIconAd.getInstance().isAdAvailable = false;
    }

    @JavascriptInterface
    public void onIconAdClicked(String url)
    {
        GameADzone.sdkLog("IconAds", "Icon AdClicked");
        // Posted because this call arrives on a background thread and WebView methods must run on
        // the UI thread.
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses the WebView that made this call and loads the same IconAdRequest so a
                // fresh ad replaces the clicked one. Unlike LoadIconAds, this path sends no
                // counter header.
                GameADzoneIconAd.getInstance().IconAdWebView.getSettings().setJavaScriptEnabled(true);
                final Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                extraHeaders.put("Device-Id", DataAccess.DeviceId);
                GameADzoneIconAd.getInstance().IconAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // Registers a new bridge object under the same "Icon" name for the reloaded page.
                GameADzoneIconAd.getInstance().IconAdWebView.addJavascriptInterface(new GameADzoneIconAdServer(), "Icon");
                GameADzoneIconAd.getInstance().IconAdWebView.loadUrl(GameADzoneIconAd.getInstance().IconAdRequest,extraHeaders);
                GameADzoneIconAd.getInstance().IconAdWebView.setScrollContainer(false);
                GameADzoneIconAd.getInstance().IconAdWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }
                });
            }
        });
        // Runs right away on the bridge thread, without waiting for the posted reload.
        GameADzone.openInBrowser(url);
    }

    @JavascriptInterface
    public void onIconAdGameADzoneCPC(String mediation)
    {
        GameADzone.sdkLog("IconAds", "Mediation " + mediation);
    }
}
