/* Stand-in for the Google Mobile Ads SDK 19.x API (not served by any registry here): only what the SDK calls. */
package com.google.android.gms.ads;

public class AdRequest
{
    private AdRequest() {}

    public static class Builder
    {
        /** Test devices only matter to the real ad server. */
        public Builder addTestDevice(String deviceId)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
