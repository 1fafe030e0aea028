/*
 * Keeps the reward state: an availability flag that the Admob callbacks set, and a web view that
 * loads the mediation page that picks the network. LoadRewarded replaces that web view, and the
 * page reports its winner to GameAdzoneRewardedServer, which starts the Admob load. Show then
 * hands off to GameADzoneRewardedAdmob.
 */
package com.sdk.gameadzone;

import android.graphics.Color;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

/**
 * Used For Reward Ads
 */

public class GameAdzoneRewardedAd {


    /**
     * Set by GameADzoneRewardedAdmob's load and show callbacks and read by isLoaded.
     */
    boolean isAdAvailable=false;

    private static GameAdzoneRewardedAd gameAdzoneRewardedInstance=null;

    private GameAdzoneRewardedAd()
    {

    }


    public static GameAdzoneRewardedAd getInstance()
    {
        if(gameAdzoneRewardedInstance ==null){
            gameAdzoneRewardedInstance =new GameAdzoneRewardedAd();
        }
        return gameAdzoneRewardedInstance;
    }

    WebView RewardedView;
    String RewardRequestStr = "NoUrl";


    /**
     * @return true if Reward ad is loaded.
     * otherwise return false
     */
    public static boolean isLoaded() {
        return getInstance().isAdAvailable;
    }


    /**
     * Show Reward.
     */
    public static void Show() {

        GameADzoneRewardedAdmob.getInstance().RewardAdShow();
    }


    void LoadRewarded() {

        GameADzone.sdkLog("Reward","Reward Request");

        // The method reference binds the old view now, so that view is still destroyed on the UI
        // thread even though the field is cleared at once. The two tasks run in posting order, so
        // the old view is destroyed before the new one is created.
        if (getInstance().RewardedView != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(getInstance().RewardedView::destroy);
            getInstance().RewardedView = null;

        }

        // The catch covers only the posting of the task; exceptions inside run are thrown later on
        // the UI thread.
        try {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    getInstance().RewardedView = new WebView(GameADzone.getInstance().hostActivity);
                    getInstance().RewardedView.getSettings().setJavaScriptEnabled(true);
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Appunique-Key", DataAccess.UniqueKey);
                    extraHeaders.put("Device-Id",DataAccess.DeviceId);
                    getInstance().RewardedView.setBackgroundColor(Color.TRANSPARENT);
                    getInstance().RewardedView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    getInstance().RewardedView.loadUrl(getInstance().RewardRequestStr, extraHeaders);
                    getInstance().RewardedView.setScrollContainer(false);
                    // Exposes a GameAdzoneRewardedServer to the page's scripts under the name
                    // RewardAds, which is how the page reports the winning network.
                    getInstance().RewardedView.addJavascriptInterface(new GameAdzoneRewardedServer(), "RewardAds");
                    getInstance().RewardedView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
