/*
 * Requests an AdMob medium-rectangle ad into a single AdView and hands the result to
 * GameADzoneRectangle. On success it marks the rectangle as available, asks for both views to be
 * detached and adds the AdView to the rectangle container. On failure, and only while
 * GameADzone.serverActive is true, it marks the rectangle unavailable and records the failed ad
 * unit id under a numbered header. It then falls back to the web rectangle through
 * LoadRectangleAd, which sends those headers along.
 */
package com.sdk.gameadzone;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

class GameADzoneRectangleAdmob {
	AdView admobRectangleView;
	/**
	 * Only ever grows, so every header name built from it is new within the process.
	 */
	int AdmobRectangleRequestcount = 0;
	/**
	 * Never cleared here, so every earlier failed ad unit id keeps being sent with later web
	 * rectangle requests.
	 */
	HashMap<String, String> AdmobRectangleextraHeaders = new HashMap<>();
	
	
	private static GameADzoneRectangleAdmob gameADzoneRectangleAdmobInstance;

	private GameADzoneRectangleAdmob() {}

	public static GameADzoneRectangleAdmob getInstance() {
		if (gameADzoneRectangleAdmobInstance == null) {
			gameADzoneRectangleAdmobInstance = new GameADzoneRectangleAdmob();
		}
		return gameADzoneRectangleAdmobInstance;

	}

	/**
	 * Load Admob Rectangle Ad
	 */
	void admobRectangleRequest(final String rectangleId) {
	    GameADzone.sdkLog("Rectangle", "Admob Request");
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Same pattern as the WebView: the old AdView is destroyed only when it has no
				// parent.
				if (admobRectangleView != null && admobRectangleView.getParent() == null)
					admobRectangleView.destroy();
				GameADzoneRectangleAdmob.getInstance().admobRectangleView = new AdView(
						GameADzone.getInstance().hostActivity);
				GameADzoneRectangleAdmob.getInstance().admobRectangleView.setAdUnitId(rectangleId);
				GameADzoneRectangleAdmob.getInstance().admobRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				// The builder registers one device id for test ads before building the request.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

				GameADzoneRectangleAdmob.getInstance().admobRectangleView.loadAd(adRequest);
				GameADzoneRectangleAdmob.getInstance().admobRectangleView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						super.onAdFailedToLoad(adError);
						// Without serverActive the failure is ignored: no state changes and no
						// fallback request is made.
						if (GameADzone.getInstance().serverActive) {
						   GameADzone.sdkLog("Rectangle","Admob Failed");
							GameADzoneRectangle.getInstance().isAdAvailable = false;
							GameADzoneRectangle.getInstance().rectangleAdNetwork = "No";
							GameADzoneRectangleAdmob.getInstance().AdmobRectangleRequestcount++;
							// For example, the first failure raises the count to 1 and stores the
							// ad unit id under "Admob-1".
							GameADzoneRectangleAdmob.getInstance().AdmobRectangleextraHeaders.put(
									"Admob-" + GameADzoneRectangleAdmob.getInstance().AdmobRectangleRequestcount,
									rectangleId);
							GameADzoneRectangle.getInstance().LoadRectangleAd();
						}
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						GameADzone.sdkLog("Rectangle", "Admob Loaded");
						GameADzoneRectangle.getInstance().isAdAvailable = true;
						GameADzoneRectangle.getInstance().removeRectangle();
						GameADzoneRectangle.getInstance().rectangleAdNetwork = "AdMob";
						// rectangleViewLayout must already exist, which means
						// initializeRectangleView has to have run before an ad loads.
						GameADzoneRectangle.getInstance().rectangleViewLayout
								.addView(GameADzoneRectangleAdmob.getInstance().admobRectangleView);
					}
				});
			}
		});
	}

	/**
	 * Only detaches the AdView from its parent; the field keeps it and it is not destroyed.
	 */
	void removeAdmobRectangle() {
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (admobRectangleView != null) {
					if (admobRectangleView.getParent() != null)
						((ViewGroup) admobRectangleView.getParent()).removeView(admobRectangleView);
				}
			}
		});
	}
}
