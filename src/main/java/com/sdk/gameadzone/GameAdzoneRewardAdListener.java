package com.sdk.gameadzone;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward Ad Listener
 * <p>
 * This class defines the callbacks to which you may listen if you are interested
 * in getting called back when the Mobile ads Sdk has a Reward Ad available to show, or when
 * a Reward Ad fails to load.
 */
public class GameAdzoneRewardAdListener {

    /**
     * You may add a reward interstitial video listener to your code.
     * Use GameAdzoneRewardAdListener.setRewardVideoListener(reward video listener);
     * Below are different methods which you can override
     * onRewardAdLoaded( ) : Call when Reward Video is loaded
     * onRewardAdFailedToLoad( int error ) : Call when Reward Video is failed to loaded
     * onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem item) : Call when user successfully reward
     */

    public static RewardVideoListener rewardVideoListener;

    public interface RewardVideoListener {

        void onRewardAdLoaded();

        void onRewardAdFailedToLoad(int error);

        void onUserEarnedReward(RewardItem item);

    }

    public static void setRewardVideoListener(RewardVideoListener rewardVideoListener) {

        if (GameAdzoneRewardAdListener.rewardVideoListener != null) {
            GameAdzoneRewardAdListener.rewardVideoListener = null;
        }
        GameAdzoneRewardAdListener.rewardVideoListener = rewardVideoListener;
    }
}
