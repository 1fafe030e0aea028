/*
 * Loads the overlay ad, then shows it: its web view becomes the content of a dialog themed with
 * R.style.Theme_Dialog, a click opens the clicked link, the page's close dismisses the dialog, and
 * a later failed load makes the Cocos query answer "NO".
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OverlayTest extends SdkTest
{
    @Test
    public void overlayShowsInThemedDialogAndClosesFromItsPage()
    {
        GameADzoneOverlayAd.getInstance().LoadOverlayAd("https://ads.example/overlay");
        GameADzoneOverlayAdServer page = (GameADzoneOverlayAdServer) page(GameADzoneOverlayAd.getInstance().AlertAppView, "Alert");
        page.onOverlayAdLoaded();
        assertEquals("YES", GameAdzoneCocos2dx.isAlertLoaded());
        assertEquals(2, GameADzoneOverlayAd.getInstance().GameADzoneOverlayadRequest);

        GameAdzoneCocos2dx.ShowAlertAD();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.Theme_Dialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        // The web view's root being the dialog window's decor view shows it sits inside this
        // dialog.
        assertSame(GameADzoneOverlayAd.getInstance().AlertAppView.getRootView(), dialog.getWindow().getDecorView());

        page.onOverlayAdClicked("https://ads.example/overlay-click");
        assertEquals("https://ads.example/overlay-click", shadowOf(activity).getNextStartedActivity().getDataString());
        page.onOverlayAdClosed();
        assertFalse(dialog.isShowing());

        page.onOverlayAdFailedToLoad("no fill", 3);
        assertEquals("NO", GameAdzoneCocos2dx.isAlertLoaded());
    }
}
