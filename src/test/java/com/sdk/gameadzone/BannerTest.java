/*
 * Drives the banner through its page's callbacks as the ad server would. requested() sends a
 * banner address through the gazcall API and returns the Banner interface found on the banner
 * WebView. Each test then checks the layout, the started browser intent and what ExampleGame's
 * listeners heard.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class BannerTest extends SdkTest
{
    GameADzoneBannerServer requested()
    {
        api.onBannerRequest("https://ads.example/banner");
        // The interface is looked up after the request, on whatever banner WebView the singleton
        // holds at that point.
        return (GameADzoneBannerServer) page(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "Banner");
    }

    @Test
    public void ownBannerLoadsShowsHidesAndOpensItsClick()
    {
        GameADzoneBannerServer page = requested();
        page.onBannerGameADzoneCPC("0.02");
        page.onBannerAdLoaded();
        assertTrue(GameADzoneBanner.isLoaded());
        assertSame(GameADzoneBanner.getInstance().gameADzoneBannerWebView, GameADzoneBanner.getInstance().bannerViewLayout.getChildAt(0));
        // The listener has already heard the load with no idling, since this callback is made on
        // the test's main thread.
        assertEquals("banner loaded", heard.toString());

        GameADzoneBanner.Hidden();
        assertEquals(View.GONE, GameADzoneBanner.getInstance().bannerViewLayout.getVisibility());
        // Hidden sets the layout to GONE, and showView returns a view that is VISIBLE again.
        assertEquals(View.VISIBLE, GameADzoneBanner.showView().getVisibility());

        page.onBannerAdClicked("https://ads.example/click");
        // A banner click starts a browser view intent whose data is the clicked address.
        Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("https://ads.example/click", click.getDataString());

        // A failure after a load clears isLoaded, and its text is appended after the earlier one,
        // giving "banner loaded, banner failed".
        page.onBannerAdFailedToLoad("no fill", 0);
        assertFalse(GameADzoneBanner.isLoaded());
        assertEquals("banner loaded, banner failed", heard.toString());
    }

    @Test
    public void pageFailureReachesListenerOnMainThread() throws Exception
    {
        GameADzoneBannerServer page = requested();
        fromBridge(() -> page.onBannerAdFailedToLoad("offline", 0));
        // Nothing is heard until the main looper runs its queued work, so a failure reported from
        // the bridge reaches the listener by way of the main thread.
        assertEquals("", heard.toString());
        idle();
        assertEquals("banner failed", heard.toString());
    }

    @Test
    public void admobBannerFallsBackToOwnWithCountedHeadersAndFillsWithItsSize()
    {
        GameADzoneBannerServer page = requested();
        // Two failing units, first named Admob and then Adx, each fall back to the SDK's own
        // banner. The fallback request numbers the failed units in headers: Admob-1 holds the
        // first and Admob-2 the second. The listeners hear nothing for these failures.
        page.onBannerAdnetwork("Admob", BAD_UNIT, "b1");
        idle();
        page.onBannerAdnetwork("Adx", "other-typo", "b2");
        idle();
        WebView fallback = GameADzoneBanner.getInstance().gameADzoneBannerWebView;
        assertEquals(BAD_UNIT, header(fallback, "Admob-1"));
        assertEquals("other-typo", header(fallback, "Admob-2"));
        assertEquals("", heard.toString());

        page.onBannerAdnetwork("Admob", "ca-app-pub-1/2", "b3");
        idle();
        // A well-formed unit fills: the layout's first child becomes an AdView, the network is
        // recorded as Admob, and the listener hears a load.
        assertTrue(GameADzoneBanner.getInstance().bannerViewLayout.getChildAt(0) instanceof AdView);
        assertEquals("Admob", GameADzoneBanner.getInstance().bannerAdNetwork);
        assertEquals("banner loaded", heard.toString());
        // A further request after the AdMob fill sends the filled size as headers, 320 by 50.
        GameADzoneBanner.getInstance().LoadBannerAd();
        assertEquals("320", header(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "admobWidth"));
        assertEquals("50", header(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "admobHeight"));
    }
}
