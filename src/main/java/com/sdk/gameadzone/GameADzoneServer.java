/*
 * JavaScript callbacks by which the set-up page hands each ad type its request address, each
 * logged under the tag API first. Most calls store the address on that type's singleton and then
 * start its load. The overlay call passes the address straight into its load. The more-apps call
 * only stores the address and resets the error code, so nothing loads until the game asks for more
 * apps. onServerInactive switches to the offline set-up instead: it marks the server inactive and
 * runs loadJson.
 */
package com.sdk.gameadzone;

import android.webkit.JavascriptInterface;

/**
 * Added to the gazcall WebView as "API": the page hands each ad type its request address.
 */
class GameADzoneServer
{
    @JavascriptInterface
    public void onBannerRequest(String url)
    {
        GameADzone.sdkLog("API", "Banner " + url);
        // The address is stored before the load call that follows it, so that load has this
        // request's address.
        GameADzoneBanner.getInstance().bannerRequestStr = url;
        GameADzoneBanner.getInstance().LoadBannerAd();
    }

    @JavascriptInterface
    public void onInterstitialRequest(String url)
    {
        GameADzone.sdkLog("API", "Interstitial " + url);
        GameADzoneInterstitialAd.getInstance().interstitialRequestStr = url;
        GameADzoneInterstitialAd.getInstance().LoadInterstitialAd();
    }

    @JavascriptInterface
    public void onRectangleRequest(String url)
    {
        GameADzone.sdkLog("API", "Rectangle " + url);
        GameADzoneRectangle.getInstance().gameadzoneRequestStr = url;
        GameADzoneRectangle.getInstance().LoadRectangleAd();
    }

    @JavascriptInterface
    public void onRewardedRequest(String url)
    {
        GameADzone.sdkLog("API", "Rewarded " + url);
        GameAdzoneRewardedAd.getInstance().RewardRequestStr = url;
        GameAdzoneRewardedAd.getInstance().LoadRewarded();
    }

    @JavascriptInterface
    public void onIconAdRequest(String url)
    {
        GameADzone.sdkLog("API", "IconAd " + url);
        GameADzoneIconAd.getInstance().IconAdRequest = url;
        GameADzoneIconAd.getInstance().LoadIconAds();
    }

    @JavascriptInterface
    public void onAppOpenAdRequest(String url)
    {
        GameADzone.sdkLog("API", "AppOpenAd " + url);
        GameADzoneAppOpenAd.getInstance().AppOpenAdRequestStr = url;
        GameADzoneAppOpenAd.getInstance().LoadAppOpenAd();
    }

    @JavascriptInterface
    public void onOverlayAdRequest(String url)
    {
        GameADzone.sdkLog("API", "OverlayAd " + url);
        // Unlike the other ad types, the overlay takes its address as an argument rather than
        // through a field.
        GameADzoneOverlayAd.getInstance().LoadOverlayAd(url);
    }

    @JavascriptInterface
    public void onMoreAppRequest(String url)
    {
        GameADzone.sdkLog("API", "MoreApp " + url);
        GameADzoneMoreApp.getInstance().moreAppRequestUrl = url;
        // A zero error code clears the failure that a more-apps show without an address reports;
        // BeforeLoadTest expects code 1 there.
        GameADzoneMoreApp.getInstance().errorCode = 0;
    }

    @JavascriptInterface
    public void onServerInactive()
    {
        GameADzone.sdkLog("API", "Server inactive");
        // The flag is cleared before loadJson runs, the same order AppOpenOfflineTest follows when
        // it starts the offline set-up itself.
        GameADzone.getInstance().serverActive = false;
        GameADzone.getInstance().loadJson();
    }
}
