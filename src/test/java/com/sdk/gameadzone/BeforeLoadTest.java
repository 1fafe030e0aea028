/*
 * Checks calls made before any ad has loaded or any address has arrived. The Cocos2d-x show calls
 * start no activity, open no dialog and place no rectangle, and more apps reports failure code 1.
 * The ads also run with every listener set to null, and nothing is heard.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BeforeLoadTest extends SdkTest
{
    @Test
    public void showingBeforeAnythingLoadedDoesNothing()
    {
        GameAdzoneCocos2dx.interstitialAd();
        GameAdzoneCocos2dx.RewardVideoAD();
        GameAdzoneCocos2dx.ShowAlertAD();
        GameAdzoneCocos2dx.showIconAd(0, 0, 10, 10);
        GameAdzoneCocos2dx.showRectangleBanner(1);
        // The main looper is idled so that any work the show calls posted has run before the
        // checks.
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(GameADzoneRectangle.getInstance().rectangleViewLayout.getParent());
        assertEquals("NO", GameAdzoneCocos2dx.isIconLoaded());
        // With no banner loaded, bannerHeight is the text "0" and isIconLoaded is "NO".
        assertEquals("0", GameAdzoneCocos2dx.bannerHeight());
        assertEquals("", heard.toString());
    }

    @Test
    public void moreAppsWithoutAnAddressFailsWithCodeOne()
    {
        GameAdzoneCocos2dx.moreApps();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("more apps failed 1", heard.toString());
    }

    @Test
    public void adsWorkWithoutListeners()
    {
        // All four listeners are cleared, so every callback below runs with a null listener; the
        // final check expects nothing heard.
        GameADzoneBannerAdListener.setBannerListener(null);
        GameADzoneInterstitialAdListener.setInterstitialListener(null);
        GameAdzoneRewardAdListener.setRewardVideoListener(null);
        GameADzoneMoreApp.setMoreAppListener(null);
        api.onBannerRequest("https://ads.example/banner");
        GameADzoneBannerServer banner = (GameADzoneBannerServer) page(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "Banner");
        banner.onBannerAdLoaded();
        banner.onBannerAdFailedToLoad("no fill", 3);
        api.onInterstitialRequest("https://ads.example/interstitial");
        GameADzoneInterstitialAdServer interstitial = (GameADzoneInterstitialAdServer) page(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "Interstitial");
        interstitial.onInterstitialonAdFailedToLoad("no fill", 3);
        interstitial.onInterstitialAdLoaded();
        GameADzoneInterstitialAd.Show();
        // Show asked for GameADzoneActivity; launch builds it from that intent, and it is then
        // taken through pause, stop and destroy.
        launch(activity).pause().stop().destroy();
        // A unit with a typo first and then a well-formed one; after idling, the rewarded ad
        // reports loaded.
        GameADzoneRewardedAdmob.getInstance().AdmobRewardADLoad(BAD_UNIT);
        GameADzoneRewardedAdmob.getInstance().AdmobRewardADLoad("ca-app-pub-1/2");
        idle();
        GameAdzoneRewardedAd.Show();
        GameADzoneMoreApp.Show();
        idle();
        assertTrue(GameAdzoneRewardedAd.isLoaded());
        // The banner ends not loaded because its last page callback was a failure.
        assertFalse(GameADzoneBanner.isLoaded());
        assertEquals("", heard.toString());
    }
}
