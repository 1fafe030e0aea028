package com.sdk.gameadzone;

public class GameADzoneInterstitialAdListener
{
	public static GameADzoneInterstitialAdListener$InterstitialListener interstitialListener;

	//==============================================================================================
	//	set callback interface
	//==============================================================================================

	public static void setInterstitialListener(GameADzoneInterstitialAdListener$InterstitialListener listener)
	{
		if (interstitialListener != null)
		{
			interstitialListener = null;
		}
			interstitialListener = listener;
	}
}
