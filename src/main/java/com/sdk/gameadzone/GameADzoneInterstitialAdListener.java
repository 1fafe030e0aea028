/*
 * Holds one app-wide callback that the interstitial code notifies on the UI thread when an ad
 * loads, fails, opens or closes. A new listener replaces the previous one, and passing null clears
 * it.
 */
package com.sdk.gameadzone;

public class GameADzoneInterstitialAdListener
{
	/**
	 * Public and static; each caller shown checks it for null before notifying.
	 */
	public static InterstitialListener interstitialListener;

	//==============================================================================================
	//	set callback interface
	//==============================================================================================

	public static void setInterstitialListener(InterstitialListener listener)
	{
		if (interstitialListener != null)
		{
			interstitialListener = null;
		}
			interstitialListener = listener;
	}

	/**
	 * Implemented by the app; AdMob drives all four calls, while the page bridge drives only
	 * loaded and failed.
	 */
	public interface InterstitialListener
	{
		void onInterstitialAdClosed();
		void onInterstitialFailedToLoad( int errorCode);
		void onInterstitialAdLoaded();
		void onInterstitialAdOpened();
	}
}
