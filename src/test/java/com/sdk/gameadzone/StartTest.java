/*
 * Starts the SDK on a bare activity and checks its API web view: it loads the gazcall address with
 * DataAccess under "android" and the server object under "API", and the banner and rectangle
 * layouts exist. A second InitializeSDK with another activity and key changes nothing: the same
 * web view, the first activity and the first key remain.
 */
package com.sdk.gameadzone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void initializeLoadsGazcallWithBothInterfacesOnce()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameADzone.InitializeSDK(activity, "KEY");
        WebView api = GameADzone.getInstance().GameADzoneAPI;
        assertEquals("https://api.adsdk.example/apis/gazcall", shadowOf(api).getLastLoadedUrl());
        assertTrue(shadowOf(api).getJavascriptInterface("android") instanceof DataAccess);
        assertTrue(shadowOf(api).getJavascriptInterface("API") instanceof GameADzoneServer);
        assertNotNull(GameADzoneBanner.getInstance().bannerViewLayout);
        assertNotNull(GameADzoneRectangle.getInstance().rectangleViewLayout);

        GameADzone.InitializeSDK(Robolectric.buildActivity(Activity.class).setup().get(), "OTHER");
        assertSame(api, GameADzone.getInstance().GameADzoneAPI);
        assertSame(activity, GameADzone.getInstance().hostActivity);
        assertEquals("KEY", DataAccess.UniqueKey);
    }
}
