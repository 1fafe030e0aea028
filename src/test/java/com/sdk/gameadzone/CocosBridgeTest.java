/*
 * Fills the banner from an AdMob unit and checks the Cocos2d-x banner calls. Top and bottom set
 * the layout's gravity on the left edge, bannerHeight reports the filled height as text, and
 * hideBanner sets the layout to GONE.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;

public class CocosBridgeTest extends SdkTest
{
    @Test
    public void bannerPlacedTopOrBottomMeasuredAndHidden()
    {
        GameADzoneBannerAdmob.getInstance().admobBannerRequest("ca-app-pub-1/2");
        idle();
        RelativeLayout banner = GameADzoneBanner.getInstance().bannerViewLayout;
        GameAdzoneCocos2dx.bannerAdTop();
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        GameAdzoneCocos2dx.bannerAdBottom();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The height is read after idling the main looper, and it is expected to be "50" for the
        // filled banner.
        idle();
        assertEquals("50", GameAdzoneCocos2dx.bannerHeight());
        GameAdzoneCocos2dx.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
