/*
 * Plays the icon ad through its page: a loaded report makes the Cocos query answer "YES",
 * showIconAd positions the web view, a click opens the clicked link and reloads the request
 * address, and a failed load turns the answer to "NO" and detaches the view.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Test;

public class IconTest extends SdkTest
{
    @Test
    public void iconLoadsShowsAndReloadsOnClick()
    {
        api.onIconAdRequest("https://ads.example/icon");
        GameADzoneIconAdServer page = (GameADzoneIconAdServer) page(GameADzoneIconAd.getInstance().IconAdWebView, "Icon");
        page.onIconAdLoaded();
        assertTrue(GameADzoneIconAd.isLoaded());
        assertEquals("YES", GameAdzoneCocos2dx.isIconLoaded());

        // Of the four arguments, 10 and 20 must become the left and top margins and 64 the height;
        // 96 is not asserted.
        GameAdzoneCocos2dx.showIconAd(10, 20, 96, 64);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) GameADzoneIconAd.getInstance().IconAdWebView.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(64, params.height);

        page.onIconAdClicked("https://ads.example/icon-click");
        assertEquals("https://ads.example/icon-click", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("https://ads.example/icon", shadowOf(GameADzoneIconAd.getInstance().IconAdWebView).getLastLoadedUrl());

        page.onIconAdFailedToLoad("no fill", 3);
        assertEquals("NO", GameAdzoneCocos2dx.isIconLoaded());
        assertNull(GameADzoneIconAd.loadView().getParent());
    }
}
