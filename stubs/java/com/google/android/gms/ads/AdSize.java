/* Stand-in for the Google Mobile Ads SDK 19.x API (not served by any registry here): only what the SDK calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** An ad's size in dp; the smart banner spans the display's width. */
public final class AdSize
{
    private static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return width == FULL_WIDTH ? Math.round(metrics.widthPixels / metrics.density) : width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidthInPixels(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context)
    {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
