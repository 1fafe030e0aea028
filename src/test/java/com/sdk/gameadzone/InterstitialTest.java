/*
 * Covers the interstitial's own web ad and its AdMob fallbacks. Each test drives the page object's
 * callbacks as the served page would and reads listener events from heard, which collects them in
 * order. idle() lets posted main-thread work run before the next check.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class InterstitialTest extends SdkTest
{
    /**
     * Hands the API page an interstitial address and returns the object the new web view answers
     * to under the name "Interstitial".
     */
    GameADzoneInterstitialAdServer requested()
    {
        api.onInterstitialRequest("https://ads.example/interstitial");
        return (GameADzoneInterstitialAdServer) page(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "Interstitial");
    }

    @Test
    public void ownAdShowsInActivityAndNextLoadsAfterItCloses()
    {
        GameADzoneInterstitialAdServer page = requested();
        page.onInterstitialAdLoaded();
        assertTrue(GameADzoneInterstitialAd.isLoaded());
        WebView shown = GameADzoneInterstitialAd.getInstance().interstitialAdWebView;
        GameAdzoneCocos2dx.interstitialAd();
        // The ad is shown inside a GameADzoneActivity, so that started activity is launched before
        // checking that the web view has a parent.
        ActivityController<GameADzoneActivity> ad = launch(activity);
        assertNotNull(shown.getParent());
        assertEquals("interstitial loaded, interstitial opened", heard.toString());

        page.onInterstitialAdClosed();
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
        assertEquals("interstitial loaded, interstitial opened, interstitial closed", heard.toString());
        WebView next = GameADzoneInterstitialAd.getInstance().interstitialAdWebView;
        assertNotSame(shown, next);
        assertEquals("https://ads.example/interstitial", shadowOf(next).getLastLoadedUrl());
        // The replacement web view sends 2 in the GameADzoneadRequest header, and adsActivityType
        // is back to 0 once the activity is gone.
        assertEquals("2", header(next, "GameADzoneadRequest"));
        assertEquals(0, GameADzone.getInstance().adsActivityType);
    }

    @Test
    public void failedLoadReachesListenerOnMainThreadWithItsCode() throws Exception
    {
        GameADzoneInterstitialAdServer page = requested();
        // The failure comes from a separate thread named like WebView's bridge thread; heard stays
        // empty until idle(), so the listener runs on the main looper and receives code 3.
        fromBridge(() -> page.onInterstitialonAdFailedToLoad("no fill", 3));
        assertFalse(GameADzoneInterstitialAd.isLoaded());
        assertEquals("", heard.toString());
        idle();
        assertEquals("interstitial failed 3", heard.toString());
    }

    @Test
    public void offlineAdmobAdClosedReachesListener()
    {
        GameADzone.getInstance().serverActive = false;
        GameADzone.getInstance().loadJson();
        idle();
        heard.setLength(0);
        GameADzoneInterstitialAd.Show();
        idle();
        assertEquals("interstitial opened, interstitial closed, interstitial loaded", heard.toString());
    }

    @Test
    public void admobFailureFallsBackThenAdmobAdShows()
    {
        GameADzoneInterstitialAdServer page = requested();
        // BAD_UNIT fails to load, so the served interstitial takes over and its reload carries the
        // failed unit in the Admob-1 header.
        page.onInterstitialAdnetwork("Admob", BAD_UNIT, "");
        idle();
        assertEquals(BAD_UNIT, header(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "Admob-1"));

        page.onInterstitialAdnetwork("Adx", "ca-app-pub-1/2", "");
        idle();
        assertEquals("Admob", GameADzoneInterstitialAd.getInstance().interstitialAdNetwork);
        GameADzoneInterstitialAd.Show();
        idle();
        // No activity starts because the AdMob interstitial shows it; after its opened and closed
        // events, interstitialAdNetwork reads "NoUrl".
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("interstitial loaded, interstitial opened, interstitial closed", heard.toString());
        assertEquals("NoUrl", GameADzoneInterstitialAd.getInstance().interstitialAdNetwork);
    }
}
