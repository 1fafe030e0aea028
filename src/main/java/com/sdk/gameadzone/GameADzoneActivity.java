/*
 * Full-screen activity that hosts an SDK WebView chosen by GameADzone's adsActivityType: 1 for the
 * more-apps page, 2 for an interstitial ad. onCreate locks the orientation, moves the chosen
 * WebView into a new layout and fires the listener's opened callback. onDestroy resets the type to
 * 0, fires the closed callback and, for interstitials, starts loading the next ad. A static
 * reference to the current instance is kept for other SDK classes.
 */
package com.sdk.gameadzone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GameADzoneActivity extends Activity
{

    public static GameADzoneActivity gameADzoneActivity;
    public static ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            gameADzoneActivity = this;
            // matches needs the whole string to equal "portrait"; any other value, including
            // "NoValue", locks to landscape.
            if (DataAccess.Oreintation.matches("portrait"))
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Any other adsActivityType value shows no WebView, leaving an empty screen.
            if (GameADzone.getInstance().adsActivityType == 1)
            {
                // When the more-apps view is already loaded, nothing more is needed here;
                // otherwise a progress dialog is shown while the page is built.
                if (GameADzoneMoreApp.getInstance().isMoreAppLoad && GameADzoneMoreApp.getInstance().GameADzoneMoreAppView != null)
                {
                }
                else
                {
                    // On Lollipop and later the dialog uses a full-screen device-default light
                    // theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        progress = new ProgressDialog(
                                new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen));
                    }
                    else
                    {
                        progress = new ProgressDialog(this);
                    }
                    progress.setMessage("Loading MoreApps");
                    progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progress.setProgress(0);
                    progress.show();
                    GameADzoneMoreApp.getInstance().createMorePage();
                }
                if (GameADzoneMoreApp.getInstance().moreAppListener != null)
                {
                    GameADzoneMoreApp.getInstance().moreAppListener.onMoreAppAdOpened();
                }


                RelativeLayout WebViewLayout = new RelativeLayout(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // A View can have only one parent, and addView throws IllegalStateException if it
                // still has one, so it is first detached from any earlier layout.
                if (GameADzoneMoreApp.getInstance().GameADzoneMoreAppView.getParent() != null)
                {
                    ((ViewGroup) GameADzoneMoreApp.getInstance().GameADzoneMoreAppView.getParent()).removeView(GameADzoneMoreApp.getInstance().GameADzoneMoreAppView);
                    WebViewLayout.addView(GameADzoneMoreApp.getInstance().GameADzoneMoreAppView, params);
                }
                else
                {
                    WebViewLayout.addView(GameADzoneMoreApp.getInstance().GameADzoneMoreAppView, params);
                }
                GameADzoneActivity.this.addContentView(WebViewLayout, params);
                WebViewLayout.invalidate();
            }

            if (GameADzone.getInstance().adsActivityType == 2)
            {
                if (GameADzoneInterstitialAdListener.interstitialListener != null)
                {
                    GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdOpened();
                }


                RelativeLayout WebViewLayout = new RelativeLayout(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The interstitial WebView is reused across showings, so it may still be attached
                // to a layout from an earlier one.
                if (GameADzoneInterstitialAd.getInstance().interstitialAdWebView.getParent() != null)
                {
                    ((ViewGroup) GameADzoneInterstitialAd.getInstance().interstitialAdWebView.getParent()).removeView(GameADzoneInterstitialAd.getInstance().interstitialAdWebView);
                    WebViewLayout.addView(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, params);
                }
                else
                {
                    WebViewLayout.addView(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, params);
                }
                GameADzoneActivity.this.addContentView(WebViewLayout, params);
                WebViewLayout.invalidate();
            }

        }
        catch (Exception e)
        {
            // Any failure, such as a missing WebView, is printed and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy()
    {

        // Reset the ad state and notify listeners.
        if (GameADzone.getInstance().adsActivityType == 1)
        {
            // The type is reset before the listener runs, so the interstitial block below cannot
            // also run for the same close.
            GameADzone.getInstance().adsActivityType = 0;
            if (GameADzoneMoreApp.getInstance().moreAppListener != null)
            {
                GameADzoneMoreApp.getInstance().moreAppListener.onMoreAppAdClosed();
            }
        }

        if (GameADzone.getInstance().adsActivityType == 2)
        {
            GameADzone.getInstance().adsActivityType = 0;
            GameADzone.sdkLog("Interstitial", "GameADzone Closed");
            if (GameADzoneInterstitialAdListener.interstitialListener != null)
            {
                GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdClosed();
            }
            // Resetting the network to "NoUrl" before LoadInterstitialAd starts a fresh request
            // for the next showing.
            GameADzoneInterstitialAd.getInstance().interstitialAdNetwork = "NoUrl";
            GameADzoneInterstitialAd.getInstance().LoadInterstitialAd();
        }

        // The ad-specific cleanup above runs before the platform's own destroy.
        super.onDestroy();

    }

    /**
     * Called when your activity's starts.
     */
    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Called when your activity's stops.
     */
    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Called when your activity's pause.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Called when your activity's resume.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
