/*
 * Checks that sdkLog writes only after logEnable is set, reading entries back by tag from
 * Robolectric's ShadowLog.
 */
package com.sdk.gameadzone;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest
{
    @Test
    public void sdkLogWritesOnlyWhenEnabled()
    {
        GameADzone.sdkLog("Banner", "quiet");
        assertTrue(ShadowLog.getLogsForTag("Banner").isEmpty());
        GameADzone.getInstance().logEnable = true;
        GameADzone.sdkLog("Banner", "heard");
        assertEquals("heard", ShadowLog.getLogsForTag("Banner").get(0).msg);
    }
}
