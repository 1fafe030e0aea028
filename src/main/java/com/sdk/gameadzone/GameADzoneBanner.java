/*
 * Holds the shared banner state as a lazily created singleton and builds the web-based banner.
 * LoadBannerAd creates a new WebView on the host activity's UI thread, sends headers built from
 * device keys, the last AdMob banner size and recorded AdMob failures, and exposes a
 * GameADzoneBannerServer to the page as "Banner" so the page can report the outcome.
 * bannerViewLayout is the one container into which either network's view is placed. showView hands
 * it to the caller detached and visible, Hidden hides it, and removeBanner detaches both network
 * views.
 */
package com.sdk.gameadzone;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class GameADzoneBanner  {


    private  static GameADzoneBanner gameADzoneBannerAdInstance;
    WebView gameADzoneBannerWebView;
    /**
     * Name of the network whose view was last placed in the layout: "No", "Admob" or "GameADzone",
     * as set by the load and failure callbacks.
     */
    String bannerAdNetwork="No";
    RelativeLayout bannerViewLayout;
    boolean isAdAvailable=false;
    /**
     * Starts at 1, is sent as the GameADzoneadRequest header and rises by one each time the web
     * banner reports a load.
     */
    public int GameAdzonebanneradRequest=1;
    String bannerRequestStr = "NoUrl";
    public int  bannerRefesh, bannerRefeshValue;

    private GameADzoneBanner() {}

    /**
     * Created on the first call; every caller then shares the one instance.
     */
    public static GameADzoneBanner getInstance() {
        if (gameADzoneBannerAdInstance == null) {
            gameADzoneBannerAdInstance = new GameADzoneBanner();

        }
        return gameADzoneBannerAdInstance;
    }

    /**
     * View changes are posted to the UI thread; nothing happens when no host activity is set or
     * the layout has not been created.
     */
    public static  void Hidden(){
        if(GameADzone.getInstance().hostActivity!=null){
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if(getInstance().bannerViewLayout!=null){
                        getInstance().bannerViewLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    /**
     * Returns the layout height in pixels, which is 0 before initializeBannerView or before the
     * layout has been measured.
     */
    public static int getBannerHeight() {
        if (getInstance().bannerViewLayout != null) {
            return getInstance().bannerViewLayout.getHeight();
        }
        return 0;
    }

    public static boolean isLoaded(){
        return GameADzoneBanner.getInstance().isAdAvailable;
    }
    /**
     * A view can have only one parent, so it is removed from any current parent before being
     * returned for the caller to add; this runs on the caller's thread, unlike Hidden, and returns
     * null until initializeBannerView has run.
     */
    public static  RelativeLayout  showView(){
        if(getInstance().bannerViewLayout!=null){
            if(getInstance().bannerViewLayout.getParent()!=null){
                ((ViewGroup)getInstance().bannerViewLayout.getParent()).removeView(getInstance().bannerViewLayout);
            }
            getInstance().bannerViewLayout.setVisibility(View.VISIBLE);
            return  getInstance().bannerViewLayout;
        }
        return null;
    }
    void LoadBannerAd() {
        GameADzone.sdkLog("Banner", "GameADzone BannerAd Request");

        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {

                // A previous WebView not attached to any parent is destroyed before being
                // replaced; one still in the layout stays alive.
                if(GameADzoneBanner.getInstance().gameADzoneBannerWebView!=null && GameADzoneBanner.getInstance().gameADzoneBannerWebView.getParent()==null){
                    GameADzoneBanner.getInstance().gameADzoneBannerWebView.destroy();
                }

                GameADzoneBanner.getInstance().gameADzoneBannerWebView = new WebView(GameADzone.getInstance().hostActivity);
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.getSettings().setJavaScriptEnabled(true);
                // The size headers carry the values from the last successful AdMob load, or 0 if
                // none has loaded.
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                extraHeaders.put("Device-Id", DataAccess.DeviceId);

                extraHeaders.put("admobWidth", Integer.toString(GameADzoneBannerAdmob.getInstance().admobWidth));
                extraHeaders.put("admobHeight", Integer.toString(GameADzoneBannerAdmob.getInstance().admobHeight));
                extraHeaders.put("admobWidthPixels", Integer.toString(GameADzoneBannerAdmob.getInstance().admobWidthPixels));
                extraHeaders.put("admobHeightPixels", Integer.toString(GameADzoneBannerAdmob.getInstance().admobHeightPixels));
                extraHeaders.put("GameADzoneadRequest", Integer.toString(GameADzoneBanner.getInstance().GameAdzonebanneradRequest));
                // Copies the "Admob-N" entries recorded after each AdMob load failure, so the web
                // request includes every failed ad unit ID.
                if( GameADzoneBannerAdmob.getInstance().AdmobBannerextraHeaders.size()>0){
                    for (Map.Entry<String, String> mapElement : GameADzoneBannerAdmob.getInstance().AdmobBannerextraHeaders.entrySet()) {
                        extraHeaders.put(mapElement.getKey(), mapElement.getValue());
                    }
                }
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.loadUrl(GameADzoneBanner.getInstance().bannerRequestStr,extraHeaders);
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.setScrollContainer(false);
                // The page calls back through this object under the name "Banner"; these calls
                // arrive off the UI thread, which is why the server class posts its view work with
                // runOnUiThread.
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.addJavascriptInterface(new GameADzoneBannerServer(), "Banner");

                GameADzoneBanner.getInstance().gameADzoneBannerWebView.setBackgroundColor(Color.TRANSPARENT);
                // The client passes errors to the default handling, so outcomes reach this code
                // only through the JavaScript callbacks.
                GameADzoneBanner.getInstance().gameADzoneBannerWebView.setWebViewClient(new WebViewClient() {
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);

                    }
                });
            }
        });
    }


    /**
     * Detaches both the AdMob and the web banner views through further UI-thread posts; neither
     * view is destroyed here.
     */
    void removeBanner() {

        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {

                GameADzoneBannerAdmob.getInstance().removeAdmobBanner();
                GameADzoneBanner.getInstance().removeGameADzoneBanner();

            }
        });


    }
    /**
     * Creates the container once on the host activity, and later calls keep the same layout; it
     * must exist before any load callback adds a view to it.
     */
    void  initializeBannerView(){

        if (bannerViewLayout==null){
            bannerViewLayout=new RelativeLayout(GameADzone.getInstance().hostActivity);
        }

    }
    /**
     * Only detaches the WebView; leaving it without a parent lets the next LoadBannerAd destroy it
     * before creating a new one.
     */
    void removeGameADzoneBanner() {

        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {

                if(GameADzoneBanner.getInstance().gameADzoneBannerWebView!=null){
                    if(GameADzoneBanner.getInstance().gameADzoneBannerWebView.getParent()!=null){
                        ((ViewGroup) GameADzoneBanner.getInstance().gameADzoneBannerWebView.getParent()).removeView(GameADzoneBanner.getInstance().gameADzoneBannerWebView);
                    }

                }



            }
        });


    }

}
