/*
 * Holds one static BannerListener, which the AdMob and web banner code notify on load or failure;
 * setting a new listener replaces the old one.
 */
package com.sdk.gameadzone;

public class GameADzoneBannerAdListener {
    public static GameADzoneBannerAdListener.BannerListener BannerListener;


    public static void setBannerListener(GameADzoneBannerAdListener.BannerListener listener) {
        if (null != BannerListener)
            BannerListener = null;

        BannerListener = listener;
    }

    public interface BannerListener {

        public void onBannerAdLoaded();
        public void onBannerFailedToLoad();

    }

}
