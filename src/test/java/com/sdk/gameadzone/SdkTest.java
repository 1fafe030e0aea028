package com.sdk.gameadzone;

import android.app.Activity;
import android.webkit.WebView;

import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the example's game, as Android would, for each test; the pages are played through ExampleGame's helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest
{
    static
    {
        System.loadLibrary("cocos2dcpp");
    }

    ActivityController<ExampleGame.GameActivity> game;
    Activity activity;
    GameADzoneServer api;

    @Before
    public void startGame() throws Exception
    {
        // Robolectric keeps the SDK's singletons between the tests of a class: each test starts a fresh SDK.
        for (Class<?> type : new Class<?>[] {GameADzone.class, GameADzoneBanner.class, GameADzoneBannerAdmob.class,
                GameADzoneInterstitialAd.class, GameADzoneInterstitialAdmob.class, GameADzoneRectangle.class,
                GameADzoneRectangleAdmob.class, GameAdzoneRewardedAd.class, GameADzoneRewardedAdmob.class,
                GameADzoneIconAd.class, GameADzoneOverlayAd.class, GameADzoneMoreApp.class, GameADzoneAppOpenAd.class})
        {
            for (Field field : type.getDeclaredFields())
            {
                if (field.getType() == type)
                {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        GameADzoneRewardedAdmob.mRewardedAd = null;
        ExampleGame.heard.setLength(0);
        Robolectric.setupContentProvider(InitializationProvider.class);
        game = Robolectric.buildActivity(ExampleGame.GameActivity.class).setup();
        activity = game.get();
        api = (GameADzoneServer) ExampleGame.page(GameADzone.getInstance().GameADzoneAPI, "API");
    }

    /** Calls a page's method as WebView does, from its own bridge thread. */
    static void fromBridge(Runnable call) throws InterruptedException
    {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    static String header(WebView view, String name)
    {
        return org.robolectric.Shadows.shadowOf(view).getLastAdditionalHttpHeaders().get(name);
    }
}
