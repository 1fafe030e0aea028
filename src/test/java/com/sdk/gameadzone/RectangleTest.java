/*
 * Exercises the rectangle banner. A failed AdMob unit hands the slot to the served web page, which
 * becomes the layout's first child and is hidden or shown through the layout's visibility; a
 * filling AdMob unit then replaces it as the only child. A second test maps Cocos positions 1 to 6
 * onto layout gravities.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class RectangleTest extends SdkTest
{
    GameADzoneRectangleServer requested()
    {
        api.onRectangleRequest("https://ads.example/rectangle");
        return (GameADzoneRectangleServer) page(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "RectangleBanner");
    }

    @Test
    public void admobFailureFallsBackToOwnRectangleThenAdmobFills()
    {
        GameADzoneRectangleServer page = requested();
        // BAD_UNIT fails to load, so the web view reloads with the failed unit in the Admob-1
        // header, and its page object is fetched again afterwards.
        page.onRectangleAdnetwork("Admob", BAD_UNIT, "300");
        idle();
        assertEquals(BAD_UNIT, header(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "Admob-1"));
        page = (GameADzoneRectangleServer) page(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "RectangleBanner");
        page.onRectangleBannerAdLoaded();
        assertTrue(GameADzoneRectangle.isLoaded());
        RelativeLayout layout = GameADzoneRectangle.getInstance().rectangleViewLayout;
        assertSame(GameADzoneRectangle.getInstance().gameADzoneRectangleView, layout.getChildAt(0));

        GameADzoneRectangle.Hidden();
        assertEquals(View.GONE, layout.getVisibility());
        GameADzoneRectangle.show();
        assertEquals(View.VISIBLE, layout.getVisibility());

        // "ca-app-pub-1/2" has the ca-app-pub-digits/digits form that fills, so an AdView becomes
        // the single child in place of the web view.
        page.onRectangleAdnetwork("Admob", "ca-app-pub-1/2", "300");
        idle();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
        page.onRectangleBannerAdFailedToLoad("no fill", 3);
        assertFalse(GameADzoneRectangle.isLoaded());
    }

    @Test
    public void cocosPositionsOneToSix()
    {
        requested().onRectangleBannerAdLoaded();
        // Indexed by position minus 1: position 2 is CENTER, 3 bottom centre, 4 and 6 top left and
        // top right, and 1 and 5 both top centre.
        int[] gravities = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT};
        RelativeLayout layout = GameADzoneRectangle.getInstance().rectangleViewLayout;
        for (int position = 1; position <= 6; position++)
        {
            GameAdzoneCocos2dx.showRectangleBanner(position);
            assertNotNull(layout.getParent());
            assertEquals(gravities[position - 1], layout.getGravity());
        }
        GameAdzoneCocos2dx.rectangleBannerHide();
        assertEquals(View.GONE, layout.getVisibility());
    }
}
