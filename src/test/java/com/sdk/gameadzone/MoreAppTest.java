/*
 * Opens more apps from the Cocos call and follows it: the request address loads in a web view
 * inside GameADzoneActivity with a progress indicator showing, full progress hides it, a click
 * opens the link, and the page's close finishes the activity and reports closed.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MoreAppTest extends SdkTest
{
    @Test
    public void moreAppsOpensWithProgressAndClosesFromItsPage()
    {
        api.onMoreAppRequest("https://ads.example/more");
        GameAdzoneCocos2dx.moreApps();
        ActivityController<GameADzoneActivity> moreApps = launch(activity);
        assertTrue(GameADzoneActivity.progress.isShowing());
        WebView view = GameADzoneMoreApp.getInstance().GameADzoneMoreAppView;
        assertEquals("https://ads.example/more", shadowOf(view).getLastLoadedUrl());
        assertNotNull(view.getParent());
        assertEquals("more apps opened", heard.toString());

        // Reaching 100 through the web view's chrome client is what hides the progress indicator.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(GameADzoneActivity.progress.isShowing());
        GameADzoneMoreAppServer page = (GameADzoneMoreAppServer) page(view, "MoreApp");
        page.onMoreAppClicked("https://ads.example/app");
        assertEquals("https://ads.example/app", shadowOf(activity).getNextStartedActivity().getDataString());

        page.onMoreAppClosed();
        assertTrue(moreApps.get().isFinishing());
        moreApps.pause().stop().destroy();
        assertEquals("more apps opened, more apps closed", heard.toString());
    }
}
