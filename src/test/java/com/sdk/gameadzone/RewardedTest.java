/*
 * Checks the rewarded ad on the AdMob path: a filling unit marks it loaded, the Cocos call shows
 * it and one reward is reported, the AdMob ad is dropped and a fresh web view reloads the request
 * address; a failing unit reports code 1.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

public class RewardedTest extends SdkTest
{
    GameAdzoneRewardedServer requested()
    {
        api.onRewardedRequest("https://ads.example/rewarded");
        return (GameAdzoneRewardedServer) page(GameAdzoneRewardedAd.getInstance().RewardedView, "RewardAds");
    }

    @Test
    public void admobRewardLoadsIsEarnedAndTheNextIsRequested()
    {
        requested().onRewardsAdsAdnetwork("Admob", "ca-app-pub-1/2", "");
        idle();
        assertTrue(GameAdzoneRewardedAd.isLoaded());
        WebView first = GameAdzoneRewardedAd.getInstance().RewardedView;

        GameAdzoneCocos2dx.RewardVideoAD();
        idle();
        assertEquals("reward loaded, earned 1 reward", heard.toString());
        assertNull(GameADzoneRewardedAdmob.mRewardedAd);
        assertNotSame(first, GameAdzoneRewardedAd.getInstance().RewardedView);
        assertEquals("https://ads.example/rewarded", shadowOf(GameAdzoneRewardedAd.getInstance().RewardedView).getLastLoadedUrl());
    }

    @Test
    public void failedLoadIsReportedWithItsCode()
    {
        requested().onRewardsAdsAdnetwork("Adx", BAD_UNIT, "");
        idle();
        assertFalse(GameAdzoneRewardedAd.isLoaded());
        // Code 1 is the invalid-request code the ad loader gives for a unit id not of the
        // ca-app-pub-digits/digits form.
        assertEquals("reward failed 1", heard.toString());
    }
}
