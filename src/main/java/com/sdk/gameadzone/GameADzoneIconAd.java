/*
 * Keeps a single shared icon ad: a lazily created instance holds the ad WebView, an availability
 * flag, the request URL and a request counter. LoadIconAds drops the old WebView and builds a new
 * one on the host activity's UI thread. It loads IconAdRequest with identifying headers and
 * exposes GameADzoneIconAdServer to page script as "Icon". That bridge then sets isAdAvailable and
 * bumps the counter. Callers check isLoaded and take the view from loadView to place in their own
 * layout.
 */
package com.sdk.gameadzone;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class GameADzoneIconAd
{
    /**
     * Created on the first getInstance call and then reused; the class has no other way to reach
     * its state.
     */
    private static GameADzoneIconAd gameADzoneIconAdViewInstance = null;
    /**
     * Replaced on every LoadIconAds call, and null from the moment a load starts until its
     * UI-thread task assigns the new view.
     */
    WebView IconAdWebView;
    /**
     * Only the bridge's loaded and failed callbacks change this. LoadIconAds leaves it alone, so
     * during a reload it still reports the previous ad's result.
     */
    boolean isAdAvailable = false;
    String IconAdRequest = "NoUrl";

    /**
     * Sent as the GameADzoneadRequest header and raised by one after each loaded ad, so the first
     * request sends "1" and the next one sends "2".
     */
    public int GameADzoneIconadRequest=1;

    private GameADzoneIconAd() {}

    //==============================================================================================
    //static public instance of GameADzoneIconAd singleton
    //==============================================================================================

    public static GameADzoneIconAd getInstance()
    {
        if(gameADzoneIconAdViewInstance == null)
        {
            gameADzoneIconAdViewInstance = new GameADzoneIconAd();
        }
        return gameADzoneIconAdViewInstance;
    }


    //==============================================================================================
    //	is Ad available
    //==============================================================================================

    public static boolean isLoaded()
    {
        // Reads the flag only; it does not check that a WebView exists.
        return getInstance().isAdAvailable;
    }
    //==============================================================================================
    //	Return the ad view, detached from any previous parent
    //==============================================================================================

    public static WebView loadView()
    {
        // Null before the first load's UI task has run, or right after LoadIconAds clears the
        // field, so callers must handle a null return.
        if(getInstance().IconAdWebView != null)
        {
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached here before being handed out.
            if(getInstance().IconAdWebView.getParent() != null)
            {
                ((ViewGroup) getInstance().IconAdWebView.getParent()).removeView(getInstance().IconAdWebView);
            }
            // Forced visible in case a caller hid it while it was in a previous layout.
            getInstance().IconAdWebView.setVisibility(View.VISIBLE);
            return getInstance().IconAdWebView;
        }
        else {
            return null;
        }
    }
    void LoadIconAds()

    {
        GameADzone.sdkLog("IconAds", "IconAds Request");
        // An old view that is still attached is not destroyed, only dropped from the field, so it
        // stays in the caller's layout.
        if(getInstance().IconAdWebView != null){
            if(getInstance().IconAdWebView.getParent() == null)
                GameADzone.getInstance().hostActivity.runOnUiThread(getInstance().IconAdWebView::destroy);
            // Cleared at once, so loadView returns null until the posted task below assigns the
            // replacement.
            getInstance().IconAdWebView=null;
        }
        try {
            // WebView must be created and used on the UI thread; when called from another thread,
            // this posts the work and returns before the new view exists.
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().IconAdWebView = new WebView(GameADzone.getInstance().hostActivity);
                    getInstance().IconAdWebView.getSettings().setJavaScriptEnabled(true);
                    final Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    extraHeaders.put("Device-Id", DataAccess.DeviceId);
                    // The counter is read when the task runs, after any increment from the
                    // previous ad's loaded callback.
                    extraHeaders.put("GameADzoneadRequest", Integer.toString(getInstance().GameADzoneIconadRequest));
                    getInstance().IconAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    // Registered before loadUrl so the "Icon" object is present for the page's
                    // script during this load.
                    getInstance().IconAdWebView.addJavascriptInterface(new GameADzoneIconAdServer(), "Icon");
                    getInstance().IconAdWebView.loadUrl(getInstance().IconAdRequest, extraHeaders);
                    getInstance().IconAdWebView.setScrollContainer(false);
                    // The client only delegates errors to the default handling; a failed load does
                    // not touch isAdAvailable here.
                    getInstance().IconAdWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only failures while posting the task are caught; exceptions thrown inside run()
            // happen later on the UI thread, outside this try.
            e.printStackTrace();
        }
    }
}
