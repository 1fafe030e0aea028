/* Stand-in for the Google Mobile Ads SDK 19.x API (not served by any registry here): only what the SDK calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * What the ad server would answer, decided by the input alone: an ad unit id of the form
 * ca-app-pub-&lt;digits&gt;/&lt;digits&gt; fills, any other fails with code 1 (invalid request).
 * Every answer is posted to the main looper, as the real SDK does.
 */
public final class AdStandIn
{
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdStandIn() {}

    public static void answer(String adUnitId, Runnable onFilled, Consumer<LoadAdError> onFailed)
    {
        boolean fills = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
        post(() -> {
            if (fills) onFilled.run();
            else onFailed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST));
        });
    }

    /** A full-screen ad: reports shown, then the reward (when there is one), then dismissed. */
    public static void showFullScreen(FullScreenContentCallback callback, Runnable reward)
    {
        if (callback != null) post(callback::onAdShowedFullScreenContent);
        if (reward != null) post(reward);
        if (callback != null) post(callback::onAdDismissedFullScreenContent);
    }

    static void post(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
