/*
 * Tests the API page's callbacks that steer the SDK. Each ad type's request call loads its own web
 * view with the given address, registers a page object under its own name and sends the app key
 * header, while more apps only stores its address. An inactive server switches the formats to
 * AdMob units, and loadJson does nothing while the server is active.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class ServerTest extends SdkTest
{
    /**
     * Checks the last loaded address, a page object under the given name, and "example-game-key"
     * in the Appunique-Key header of that load.
     */
    static void assertPage(WebView view, String url, String name)
    {
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertNotNull(page(view, name));
        assertEquals("example-game-key", header(view, "Appunique-Key"));
    }

    @Test
    public void eachAdTypeGetsItsAddressAndLoads()
    {
        api.onBannerRequest("https://a/banner");
        api.onInterstitialRequest("https://a/interstitial");
        api.onRectangleRequest("https://a/rectangle");
        api.onRewardedRequest("https://a/rewarded");
        api.onIconAdRequest("https://a/icon");
        api.onOverlayAdRequest("https://a/overlay");
        api.onAppOpenAdRequest("https://a/appopen");
        api.onMoreAppRequest("https://a/more");
        assertPage(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "https://a/banner", "Banner");
        assertPage(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "https://a/interstitial", "Interstitial");
        assertPage(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "https://a/rectangle", "RectangleBanner");
        assertPage(GameAdzoneRewardedAd.getInstance().RewardedView, "https://a/rewarded", "RewardAds");
        assertPage(GameADzoneIconAd.getInstance().IconAdWebView, "https://a/icon", "Icon");
        assertPage(GameADzoneOverlayAd.getInstance().AlertAppView, "https://a/overlay", "Alert");
        assertPage(GameADzoneAppOpenAd.getInstance().AppOpenAdWebView, "https://a/appopen", "AppOpenAds");
        // More apps is not loaded here: it keeps the address for when it is opened, with errorCode
        // left at 0.
        assertEquals("https://a/more", GameADzoneMoreApp.getInstance().moreAppRequestUrl);
        assertEquals(0, GameADzoneMoreApp.getInstance().errorCode);
        assertTrue(GameADzone.getInstance().serverActive);
    }

    @Test
    public void inactiveServerTurnsToTheBundledAdUnits()
    {
        api.onServerInactive();
        idle();
        assertFalse(GameADzone.getInstance().serverActive);
        assertTrue(GameADzoneBanner.getInstance().bannerViewLayout.getChildAt(0) instanceof AdView);
        assertEquals("Admob", GameADzoneInterstitialAd.getInstance().interstitialAdNetwork);
        assertTrue(GameADzoneRectangle.isLoaded());
        assertTrue(GameAdzoneRewardedAd.isLoaded());
        assertTrue(GameADzoneAppOpenAd.isLoaded());
        assertTrue(GameADzoneNativeAd.isAdAvailable);
        assertEquals("ca-app-pub-3940256099942544/2247696110", GameADzoneNativeAd.adunit);
        // Rectangle, app open and native ads load without a listener event; only banner,
        // interstitial and reward appear, in that order.
        assertEquals("banner loaded, interstitial loaded, reward loaded", heard.toString());
    }

    @Test
    public void loadJsonDoesNothingWhileTheServerIsActive()
    {
        // Banner and the AdMob banner view stay null, so loadJson returned before building
        // anything.
        GameADzone.getInstance().loadJson();
        idle();
        assertNull(GameADzone.getInstance().Banner);
        assertNull(GameADzoneBannerAdmob.getInstance().admobBannerView);
    }
}
