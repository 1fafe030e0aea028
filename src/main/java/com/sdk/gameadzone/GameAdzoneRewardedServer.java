/*
 * Receives the winning reward network from the mediation page as the RewardAds JavaScript object.
 * For exactly "Admob" or "Adx", it starts an Admob rewarded load on the UI thread with the unit id
 * auid.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

//Gameadzone Rewarded mediation
public class GameAdzoneRewardedServer {
    @JavascriptInterface
    public void onRewardsAdsAdnetwork(String adNetwork, final String auid,String width) {
        GameADzone.sdkLog("Win-Reward"," "+adNetwork+" = "+auid);

        if (adNetwork.matches("Admob") || adNetwork.matches("Adx")) {
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameADzoneRewardedAdmob.getInstance().AdmobRewardADLoad(auid);
                }
            });
        }
    }
}
