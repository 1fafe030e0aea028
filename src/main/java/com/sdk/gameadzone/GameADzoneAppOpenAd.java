/*
 * Keeps app-open ad state in a singleton: a request URL, the WebView that loads it, an
 * availability flag and the AdMob ad unit. LoadAppOpenAd discards any earlier WebView and builds a
 * new one on the UI thread, sending the unique key and device ID as headers. A page script reports
 * the winning network through the "AppOpenAds" interface, and show passes display on to the
 * manager held by GameADzoneAppOpenAdServer.
 */
package com.sdk.gameadzone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class GameADzoneAppOpenAd
{
    private GameADzoneAppOpenAd()
    {
    }

    private static GameADzoneAppOpenAd gameADzoneAppOpenAdInstance;

    public static GameADzoneAppOpenAd getInstance()
    {
        if (gameADzoneAppOpenAdInstance == null)
        {
            gameADzoneAppOpenAdInstance = new GameADzoneAppOpenAd();
        }
        return gameADzoneAppOpenAdInstance;
    }


    String AppOpenAdRequestStr = "NoUrl";
    WebView AppOpenAdWebView;

    /**
     * isLoaded reports this flag; nothing shown here sets it.
     */
    boolean isAdAvailable = false;

    String AdmobadUnit;

    public static boolean isLoaded()
    {
        return getInstance().isAdAvailable;
    }


    /**
     * Requires that the manager has been created, either by an Admob/Adx network callback or by
     * loadJson; before that the field is null.
     */
    public static void show()
    {
        GameADzoneAppOpenAdServer.gameADzoneAppOpenManager.showAdIfAvailable();
    }

    void LoadAppOpenAd()
    {
        GameADzone.sdkLog("AppOpenAd", "AppOpenAd Request");
        if (getInstance().AppOpenAdWebView != null)
        {
            // The bound method reference captures the current WebView when this line runs, so
            // clearing the field on the next line does not stop that view from being destroyed.
            GameADzone.getInstance().hostActivity.runOnUiThread(AppOpenAdWebView::destroy);
            AppOpenAdWebView = null;
        }
        try
        {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable()
            {
                @SuppressLint("SetJavaScriptEnabled")
                @Override
                public void run()
                {
                    AppOpenAdWebView = new WebView(GameADzone.getInstance().hostActivity);
                    AppOpenAdWebView.getSettings().setJavaScriptEnabled(true);
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    // If the advertising ID lookup has not finished, this header carries
                    // "NoValue".
                    extraHeaders.put("Device-Id", DataAccess.DeviceId);
                    AppOpenAdWebView.setBackgroundColor(Color.TRANSPARENT);
                    AppOpenAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    AppOpenAdWebView.loadUrl(AppOpenAdRequestStr, extraHeaders);
                    AppOpenAdWebView.setScrollContainer(false);
                    AppOpenAdWebView.addJavascriptInterface(new GameADzoneAppOpenAdServer(), "AppOpenAds");

                    AppOpenAdWebView.setWebViewClient(new WebViewClient()
                    {

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                        {
                            super.onReceivedError(view, request, error);

                        }
                    });
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
