/*
 * Loads and shows Admob rewarded ads for the SDK and keeps the single loaded ad in mRewardedAd.
 * AdmobRewardADLoad starts a load on the UI thread. Its callbacks set GameAdzoneRewardedAd's
 * isAdAvailable and notify the listener in GameAdzoneRewardAdListener, and on cocos2dx they also
 * call the native hooks. RewardAdShow shows the held ad, and the full-screen callback clears it
 * once shown. When the ad is dismissed or fails to show, the callback starts the next load,
 * through the web mediation while serverActive is true and directly through Admob otherwise.
 */
package com.sdk.gameadzone;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Admob Rewarded Ads
 * Used For Reward Ads
 */

public class GameADzoneRewardedAdmob {
    private final static String TAG = "Reward";

    /**
     * Holds the loaded ad shared by the load callbacks and RewardAdShow. It is null before a load,
     * after a handled failed load, and once the ad has been shown.
     */
    static RewardedAd mRewardedAd;

    private static GameADzoneRewardedAdmob  gameADzoneRewardedAdmobInstance=null;
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static GameADzoneRewardedAdmob  getInstance()
    {
        if(gameADzoneRewardedAdmobInstance ==null){
            gameADzoneRewardedAdmobInstance =new GameADzoneRewardedAdmob();
        }
        return gameADzoneRewardedAdmobInstance;
    }

    /**
     * These native methods are called only when platform matches "cocos2dx", each with the same
     * fixed argument.
     */
    public static native void GameADzoneOnRewardADLoaded(String sceneName);

    public static native void GameADzoneOnUserEarnedReward(String sceneName);

    public static native void GameADzoneOnRewardAdFailedToLoad(String sceneName);

    /**
     * Runs on the UI thread, and rewardadid is the ad unit id passed to RewardedAd.load. Each
     * handled result updates GameAdzoneRewardedAd's isAdAvailable and notifies the registered
     * listener if one is set.
     */
    public void AdmobRewardADLoad(final String rewardadid) {

        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                GameADzone.sdkLog(TAG,"Admob Request");

                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(GameADzone.getInstance().hostActivity, rewardadid,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                // Failures are handled only while serverActive is true; otherwise
                                // the flag, mRewardedAd and the listener are left as they were.
                                if(GameADzone.getInstance().serverActive) {
                                    GameAdzoneRewardedAd.getInstance().isAdAvailable = false;


                                    if(GameADzone.getInstance().platform.matches("cocos2dx")) {
                                        GameADzoneOnRewardAdFailedToLoad("123");
                                    }


                                    GameADzone.sdkLog(TAG, "Admob FailedToLoad");
                                    mRewardedAd = null;

                                    if (GameAdzoneRewardAdListener.rewardVideoListener != null) {
                                        GameAdzoneRewardAdListener.rewardVideoListener.onRewardAdFailedToLoad(loadAdError.getCode());
                                    }
                                }
                            }

                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                mRewardedAd = rewardedAd;
                                GameADzone.sdkLog(TAG, "onAdLoaded");
                                GameAdzoneRewardedAd.getInstance().isAdAvailable = true;


                                if(GameADzone.getInstance().platform.matches("cocos2dx")) {
                                    GameADzoneOnRewardADLoaded("123");
                                }

                                if (GameAdzoneRewardAdListener.rewardVideoListener != null) {
                                    GameAdzoneRewardAdListener.rewardVideoListener.onRewardAdLoaded();
                                }

                                // The callback is attached to each newly loaded ad, so every shown
                                // ad starts another load when it closes.
                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {


                                        // With serverActive the next ad goes back through the web
                                        // mediation in LoadRewarded; without it, Admob is asked
                                        // directly for the unit id held in GameADzone.Rewarded.
                                        if(GameADzone.getInstance().serverActive){
                                            GameADzone.sdkLog(TAG, "Ad was dismissed.");

                                            GameAdzoneRewardedAd.getInstance().LoadRewarded();
                                        }else{
                                            getInstance().AdmobRewardADLoad(GameADzone.getInstance().Rewarded);
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        GameADzone.sdkLog(TAG, "Ad failed to show.");
                                        GameAdzoneRewardedAd.getInstance().isAdAvailable = false;
                                        mRewardedAd = null;
                                        // Reuses the dismiss path so that a failed show still
                                        // starts the next load.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Don't forget to set the ad reference to null so you
                                        // don't show the ad a second time.
                                        GameADzone.sdkLog(TAG, "Ad was shown.");
                                        // Clearing the reference here makes RewardAdShow do
                                        // nothing until the next onAdLoaded, because it checks
                                        // mRewardedAd rather than isAdAvailable.
                                        mRewardedAd = null;
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Shows the ad only if one is held; otherwise it only logs, and no listener callback fires.
     * The reward callback forwards the RewardItem to the listener and, on cocos2dx, calls the
     * native reward hook.
     */
    public void RewardAdShow() {

        if (mRewardedAd != null) {
            mRewardedAd.show(GameADzone.getInstance().hostActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    if(GameADzone.getInstance().platform.matches("cocos2dx")){
                        GameADzoneOnUserEarnedReward("123");
                    }

                    GameADzone.sdkLog(TAG, "The user earned the reward.");
                    if (GameAdzoneRewardAdListener.rewardVideoListener != null) {
                        GameAdzoneRewardAdListener.rewardVideoListener.onUserEarnedReward(rewardItem);
                    }

                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }

}
