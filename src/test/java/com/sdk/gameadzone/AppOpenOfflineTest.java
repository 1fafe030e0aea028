/*
 * Checks that after the offline set-up, which loadJson runs once serverActive is false, an
 * app-open ad is loaded. It also checks that showing that ad leaves the manager holding a
 * different ad object than the one fetched.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;

public class AppOpenOfflineTest extends SdkTest
{
    @Test
    public void showAfterOfflineSetUpReachesTheAd()
    {
        GameADzone.getInstance().serverActive = false;
        GameADzone.getInstance().loadJson();
        idle();
        assertTrue(GameADzoneAppOpenAd.isLoaded());
        AppOpenAd fetched = GameADzoneAppOpenAdServer.gameADzoneAppOpenManager.appOpenAd;

        GameADzoneAppOpenAd.show();
        idle();
        assertNotSame(fetched, GameADzoneAppOpenAdServer.gameADzoneAppOpenManager.appOpenAd);
    }
}
