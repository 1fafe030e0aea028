/*
 * Keeps one app open ad loaded and shows it when the app process comes to the foreground. The
 * constructor registers the object for per-activity callbacks, which keep currentActivity pointing
 * at the last activity started or resumed. It also registers as a process-lifecycle observer whose
 * ON_START handler calls showAdIfAvailable. fetchAd loads a portrait or landscape ad and records
 * its load time, and isAdAvailable accepts a loaded ad for four hours. Showing sets the static
 * isShowingAd flag through the content callback, dismissal clears the ad and fetches a
 * replacement, and load results are copied into the isAdAvailable flag of the GameADzoneAppOpenAd
 * singleton.
 */
package com.sdk.gameadzone;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads and shows app open ads, tracking the current activity and the process lifecycle. */
public class GameADzoneAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private final Application application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the loaded, not yet shown ad; null before the first load and again after dismissal,
     * which is what makes isAdAvailable return false.
     */
    AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Static, so the flag is shared by every instance; it is set only once the ad is actually on
     * screen, not when show is requested.
     */
    static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch when appOpenAd was last loaded; stays 0 until the first load
     * and is not reset on dismissal.
     */
    long loadTime = 0;

    /** Constructor. */
    public GameADzoneAppOpenManager(Application application) {
        this.application = application;
        // Activity callbacks arrive for every activity of the application, while the process
        // observer receives ON_START when the app as a whole becomes visible.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Age of the ad in milliseconds; an ad loaded 5 hours ago gives 18,000,000, which is not
        // below 3,600,000 × 4 = 14,400,000, so it counts as expired.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Utility method to check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // The null check is needed because loadTime keeps its old value after dismissal and would
        // still pass the age test.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** Request an ad. */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built per request; success stores the ad and its load time, while
        // failure only clears the singleton flag and leaves appOpenAd and loadTime as they were.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                GameADzoneAppOpenManager.this.appOpenAd = ad;
                GameADzoneAppOpenManager.this.loadTime = (new Date()).getTime();

                GameADzoneAppOpenAd.getInstance().isAdAvailable = true;

            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {

                GameADzoneAppOpenAd.getInstance().isAdAvailable = false;


            }
        };
        AdRequest request = getAdRequest();
        // matches needs the whole string to fit the regex, so only exactly "portrait" loads a
        // portrait ad; any other value, including "Portrait", loads landscape.
        if(DataAccess.Oreintation.matches("portrait")) {
            AppOpenAd.load(
                    this.application, GameADzoneAppOpenAd.getInstance().AdmobadUnit, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        }else{
            AppOpenAd.load(
                    this.application, GameADzoneAppOpenAd.getInstance().AdmobadUnit, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, this.loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // If no ad is ready, showAdIfAvailable starts a fetch, so the new ad can only appear on a
        // later return to the foreground.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, not only the current one; the next
        // start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {

        // Both started and resumed update the reference, so it follows the last activity brought
        // to the front.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {

            GameADzone.sdkLog ( "AppOpenAd", "Will show ad." );

            // The callback keeps the shared flag in step with what is on screen and requests the
            // next ad as soon as the current one is closed.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            GameADzoneAppOpenManager.this.appOpenAd = null;
                            GameADzoneAppOpenAd.getInstance().isAdAvailable = false;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // The ad is drawn over currentActivity, the last activity started or resumed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            GameADzone.sdkLog ( "AppOpenAd", "Can not show ad." );
            // When the ad was skipped only because one is already showing, appOpenAd is still set
            // and fresh, so fetchAd returns at once without a request.
            fetchAd();
        }

    }
}
