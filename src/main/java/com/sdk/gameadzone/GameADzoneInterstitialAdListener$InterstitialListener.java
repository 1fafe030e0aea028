package com.sdk.gameadzone;

public interface GameADzoneInterstitialAdListener$InterstitialListener
{
	void onInterstitialAdClosed();
	void onInterstitialFailedToLoad( int errorCode);
	void onInterstitialAdLoaded();
	void onInterstitialAdOpened();
}
