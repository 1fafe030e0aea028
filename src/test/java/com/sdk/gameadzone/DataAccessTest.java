/*
 * Checks what the DataAccess object, registered on the gazcall WebView under the name android,
 * reports to the page. Each value is compared with what the Robolectric host, the Locale default
 * and the example game's key give.
 */
package com.sdk.gameadzone;

import static com.sdk.gameadzone.ExampleGame.*;
import static org.junit.Assert.*;

import android.os.Build;

import java.util.Locale;

import org.junit.Test;

public class DataAccessTest extends SdkTest
{
    @Test
    public void reportsDeviceAndAppFacts()
    {
        DataAccess facts = (DataAccess) page(GameADzone.getInstance().GameADzoneAPI, "android");
        // The package list is expected with a leading comma before the one package on this host.
        assertEquals(",com.sdk.gameadzone", facts.getPackageName());
        assertEquals(Build.MODEL, facts.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, facts.getDeviceOSVersion());
        assertEquals(Locale.getDefault().getDisplayLanguage(), facts.getDeviceLanguage());
        assertEquals(Locale.getDefault().getDisplayCountry(), facts.getDeviceCountry());
        assertEquals(1, facts.getAppVersionCode());
        assertEquals("1.0", facts.getAppVersionName());
        assertEquals("com.sdk.gameadzone", facts.getAppPackageName());
        assertEquals("portrait", facts.getOreintation());
        // On this host's default screen the width is expected as 320 and the height as 470.
        assertEquals(320, facts.getwidth());
        assertEquals(470, facts.getHeight());
        assertEquals("GAZAndroid_1.0", facts.getSdkVersion());
        assertEquals("example-game-key", facts.getUniqueKey());
        // No Play Store or Play services on this host: the advertising id and referrer keep their defaults.
        assertEquals("NoValue", facts.getDeviceId());
        assertFalse(facts.getLimitAdTracking());
        assertEquals("NoValue", facts.getReferrerSource());
        assertEquals(0, facts.gameADzonegetInstallBeginTimestampSeconds());
    }
}
