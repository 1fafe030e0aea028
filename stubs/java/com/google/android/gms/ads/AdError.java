/* Stand-in for the Google Mobile Ads SDK 19.x API (not served by any registry here): only what the SDK calls. */
package com.google.android.gms.ads;

public class AdError
{
    private final int code;

    public AdError(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
