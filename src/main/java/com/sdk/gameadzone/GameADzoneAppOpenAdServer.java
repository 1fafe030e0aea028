/*
 * Page-facing bridge for app-open ads: when a script reports that Admob or Adx won, it saves the
 * ad unit and builds a new GameADzoneAppOpenManager on the UI thread, replacing any earlier one.
 * Reports from other networks are logged only.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

public class GameADzoneAppOpenAdServer
{
    public static GameADzoneAppOpenManager gameADzoneAppOpenManager;

    @JavascriptInterface
    public void onAppOpenAdsAdnetwork(String adnetwork, String adUnit, String adtype)
    {
        GameADzone.sdkLog("Win-AppOpenAd", " " + adnetwork + " = " + adUnit);


        // Both patterns are plain words, so matches needs an exact, case-sensitive "Admob" or
        // "Adx".
        if (adnetwork.matches("Admob") || adnetwork.matches("Adx"))
        {
            GameADzoneAppOpenAd.getInstance().AdmobadUnit = adUnit;
            GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    gameADzoneAppOpenManager = new GameADzoneAppOpenManager(GameADzone.getInstance().hostActivity.getApplication());
                }
            });

        }
    }
}
