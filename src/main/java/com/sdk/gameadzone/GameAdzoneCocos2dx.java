/*
 * Static entry points for a cocos2dx game, each of which queries, shows or hides one ad type and
 * returns readiness and banner height as strings. Calls that add views check hostActivity and post
 * their work to its UI thread. They add the ad's view to the activity content with layout
 * parameters built from the arguments. The ad state itself lives in the other ad classes, which
 * these methods only read or call.
 */
package com.sdk.gameadzone;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Used For cocos2dx Ads
 */
class GameAdzoneCocos2dx {

    /**
     * Reports icon ad readiness as the string "YES" or "NO", taken from GameADzoneIconAd's
     * isAdAvailable flag.
     */
    public static String isIconLoaded() {

        if (GameADzoneIconAd.getInstance().isAdAvailable) {
            GameADzone.sdkLog("isIconLoaded", "true");
            return "YES";
        } else if (!GameADzoneIconAd.getInstance().isAdAvailable) {
            GameADzone.sdkLog("isIconLoaded", "false");
            return "NO";
        } else {
            return "NO";
        }
    }

    /**
     * Does nothing when hostActivity is null. Otherwise it posts a UI-thread task that adds the
     * view from showView to the activity content at the bottom-left corner, sized to its content;
     * bannerAdTop differs only in using the top-left corner.
     */
    public static void bannerAdBottom() {

        if (GameADzone.getInstance().hostActivity != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    GameADzone.getInstance().hostActivity.addContentView(GameADzoneBanner.showView(), params);
                }
            });
        }
    }

    public static void bannerAdTop() {

        if (GameADzone.getInstance().hostActivity != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    GameADzone.getInstance().hostActivity.addContentView(GameADzoneBanner.showView(), params);
                }
            });
        }
    }

    /**
     * Returns the banner height as a decimal string, so a height of 50 becomes "50".
     */
    public static String bannerHeight()
    {
        GameADzone.sdkLog("bannerHeight",Integer.toString(GameADzoneBanner.getBannerHeight()));
        return Integer.toString(GameADzoneBanner.getBannerHeight());
    }

    public static void hideBanner() {

        if (GameADzone.getInstance().hostActivity != null) {
            GameADzoneBanner.Hidden();
        }
    }

    /**
     * Posted to the UI thread before calling Show, which shows the Admob rewarded ad only if one
     * is already held.
     */
    public static void RewardVideoAD() {


        GameADzone.sdkLog("RewardVideoAD", "RewardVideoAD");
        if (GameADzone.getInstance().hostActivity != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    GameAdzoneRewardedAd.Show();

                }
            });
        }
    }

    /**
     * Unlike the banner and reward calls, this call and moreApps call Show directly on the calling
     * thread with no hostActivity check.
     */
    public static void interstitialAd() {

        GameADzoneInterstitialAd.Show();
    }

    public static void moreApps() {

        GameADzone.sdkLog("moreapps", "moreapps");
        GameADzoneMoreApp.Show();
    }

    /**
     * Maps GameADzoneOverlayAd.isLoaded to "YES" or "NO".
     */
    public static String isAlertLoaded()
    {
        if(GameADzoneOverlayAd.isLoaded())
        {
            return "YES";
        }else{

            GameADzoneOverlayAd.isLoaded();
            return "NO";
        }
    }

    public static void ShowAlertAD()
    {
        if (GameADzone.getInstance().hostActivity != null) {
            GameADzoneOverlayAd.Show();
        }
    }

    /**
     * left and top become margins from the top-left corner, and maxWidth and maxHeight replace the
     * wrap-content size, all in pixels. For example, showIconAd(20, 40, 100, 100) gives a 100 by
     * 100 box 20 pixels from the left and 40 from the top. Nothing is added if IconAdWebView is
     * still null when the task runs.
     */
    public static void showIconAd(final int left, final int top,final int maxWidth,final int maxHeight) {

        GameADzone.sdkLog("IconAd", "Load");
        if (GameADzone.getInstance().hostActivity != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (GameADzoneIconAd.getInstance().IconAdWebView != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        params.leftMargin = left;
                        params.topMargin = top;
                        params.width = maxWidth;
                        params.height = maxHeight;
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        GameADzone.getInstance().hostActivity.addContentView(GameADzoneIconAd.loadView(), params);


                    }
                }
            });
        }


    }

    /**
     * Acts only when a rectangle is available. The view from showView fills the content area, and
     * the position code then sets the gravity of rectangleViewLayout inside it.
     */
    public static void showRectangleBanner(final int rectangleBannerPosition) {
        if (GameADzone.getInstance().hostActivity != null) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (GameADzoneRectangle.getInstance().isAdAvailable) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        GameADzone.getInstance().hostActivity.addContentView(GameADzoneRectangle.showView(), params);

                        // Codes 1 and 5 give top center, 2 center, 3 bottom center, 4 left and 6
                        // right; for example, 3 gives BOTTOM | CENTER_HORIZONTAL. Any other code
                        // still adds the view but leaves the gravity unchanged, and invalidate
                        // asks for a redraw with the new gravity.
                        switch (rectangleBannerPosition) {

                            // top center
                            case 1:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;
                            // center
                            case 2:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.CENTER);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;
                            // bottom center
                            case 3:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;

                            // left
                            case 4:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.LEFT);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;
                            // top center
                            case 5:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;

                            // right
                            case 6:
                                GameADzoneRectangle.getInstance().rectangleViewLayout.setGravity(Gravity.RIGHT);
                                GameADzoneRectangle.getInstance().rectangleViewLayout.invalidate();
                                break;
                        }
                    }


                }
            });
        }

    }


    /**
     * Skipped when hostActivity is null; otherwise Hidden is called on the calling thread.
     */
    public static void rectangleBannerHide() {

        if (GameADzone.getInstance().hostActivity != null) {
            GameADzoneRectangle.Hidden();
        }
    }

    GameAdzoneCocos2dx() {

    }


}
