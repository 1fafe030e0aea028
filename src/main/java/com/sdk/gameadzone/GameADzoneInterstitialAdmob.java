/*
 * Loads and shows AdMob interstitials on behalf of GameADzoneInterstitialAd.
 * AdMobInterstitialRequest builds a fresh InterstitialAd on the UI thread for the given unit. Its
 * listener reports load, open and close to GameADzoneInterstitialAd and the app listener. While
 * the server is active, a failure records the failed unit as a header and reloads the interstitial
 * page, which forwards that header. A close reloads through the server when it is active, or
 * otherwise requests AdMob again using GameADzone.Interstitial.
 */
package com.sdk.gameadzone;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

public class GameADzoneInterstitialAdmob
{
    private static GameADzoneInterstitialAdmob gazAdMobInterstitialInstance = null;
    /**
     * Replaced with a new object on every request; the previous ad is dropped.
     */
    InterstitialAd AdmobInterstitial;
    /**
     * Counts failures while the server is active and is never reset, so header keys keep growing:
     * Admob-1, Admob-2, and so on.
     */
    int AdmobInterstitialRequestcount = 0;
    /**
     * Maps each header key to a failed ad unit; LoadInterstitialAd copies every entry into its
     * request.
     */
    HashMap<String, String> AdmobInterstitialextraHeaders = new HashMap<>();
    private GameADzoneInterstitialAdmob() {

    }

    //==============================================================================================
    //static public instance of GameADzoneInterstitialAdmob singleton
    //==============================================================================================

    public static GameADzoneInterstitialAdmob getInstance()
    {
        if(gazAdMobInterstitialInstance == null)
        {
            gazAdMobInterstitialInstance = new GameADzoneInterstitialAdmob();
        }
        return gazAdMobInterstitialInstance;
    }


    void AdMobInterstitialRequest(String adUnit)
    {
        GameADzone.sdkLog("Interstitial", "Admob Request");
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because AdMob objects are created and used there.
                AdmobInterstitial = new InterstitialAd(GameADzone.getInstance().hostActivity);
                AdmobInterstitial.setAdUnitId(adUnit);
                AdRequest adRequest = new AdRequest.Builder().build();
                AdmobInterstitial.loadAd(adRequest);
                // Set in the same UI-thread task as loadAd, so the listener is in place before any
                // load result callback can run on that thread.
                AdmobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        GameADzone.sdkLog("Interstitial", "Admob Loaded");
                        // Routes Show to AdMobInterstitialShow for this ad.
                        GameADzoneInterstitialAd.getInstance().interstitialAdNetwork = "Admob";
                        GameADzoneInterstitialAd.getInstance().isAdAvailable = true;


                if (GameADzoneInterstitialAdListener.interstitialListener != null) {
                    GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdLoaded();

            }

                    }

                    @Override
                    public void onAdFailedToLoad( LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // With the server inactive, a failure changes nothing: no flag update, no
                        // retry, and the app listener is not told.
                        if(GameADzone.getInstance().serverActive) {
                            GameADzone.sdkLog("Interstitial", "Admob FailedToLoad");
                            GameADzoneInterstitialAd.getInstance().isAdAvailable = false;
                            GameADzoneInterstitialAd.getInstance().interstitialAdNetwork = "NoUrl";
                            // Example: the first failure on unit U gives count 1 and the header
                            // Admob-1 = U; adUnit is the value captured from this request call.
                            getInstance().AdmobInterstitialRequestcount += 1;
                            getInstance().AdmobInterstitialextraHeaders.put("Admob-" + (getInstance().AdmobInterstitialRequestcount), adUnit);
                            // Reloads the page so it can pick another winner, now seeing the
                            // failed units in the headers.
                            GameADzoneInterstitialAd.getInstance().LoadInterstitialAd();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                        // Only the AdMob path reports an opened ad to the app listener.
                        GameADzone.sdkLog("GameADzone Interstitial", "Admob Show");


                if (GameADzoneInterstitialAdListener.interstitialListener != null) {
                    GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdOpened();

            }

                    }

                    @Override
                    public void onAdClosed() {
                        GameADzone.sdkLog("Interstitial", "Admob Closed");
                        // Starts loading the next ad before telling the app. The server path
                        // clears the network and reloads the page, while the other path requests
                        // AdMob directly with the configured unit.
                        if(GameADzone.getInstance().serverActive) {
                            GameADzoneInterstitialAd.getInstance().interstitialAdNetwork = "NoUrl";
                            GameADzoneInterstitialAd.getInstance().LoadInterstitialAd();
                        }
                        else {
                            GameADzoneInterstitialAdmob.getInstance().AdMobInterstitialRequest(GameADzone.getInstance().Interstitial);
                        }


                // The app hears about the close only after the next load has been started.
                if (GameADzoneInterstitialAdListener.interstitialListener != null) {
                    GameADzoneInterstitialAdListener.interstitialListener.onInterstitialAdClosed();

            }
                    }
                });

            }
        });
    }

    void AdMobInterstitialShow()
    {
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Does nothing if no ad exists or it is not ready yet.
                if (AdmobInterstitial != null && AdmobInterstitial.isLoaded()) {
                    AdmobInterstitial.show();
                    // Reset after showing, so a second Show does nothing until a new ad loads.
                    GameADzoneInterstitialAd.getInstance().interstitialAdNetwork="NoUrl";
                }
            }
        });
    }
}
