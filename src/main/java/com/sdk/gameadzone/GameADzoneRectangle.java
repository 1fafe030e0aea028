/*
 * Manages the rectangle ad slot: a RelativeLayout container that the host app places, and a
 * WebView that loads the ad page. initializeRectangleView must run first, because show and Hidden
 * do nothing and showView returns null while the container is null. LoadRectangleAd rebuilds the
 * WebView on the UI thread and sizes it to 300 by 250 dp. Its request carries key, device and
 * request-count headers plus every header that GameADzoneRectangleAdmob collected after AdMob
 * failures. removeRectangle detaches both the AdMob view and the WebView from their parents.
 */
package com.sdk.gameadzone;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class GameADzoneRectangle {
	private static GameADzoneRectangle gameADzoneRectangleAdViewInstance;
	WebView gameADzoneRectangleView;
	/**
	 * Loaded as-is by LoadRectangleAd, so "NoUrl" is passed to the WebView if no URL was set.
	 */
	String gameadzoneRequestStr = "NoUrl";
	/**
	 * Holds "No" or "AdMob" and is written by GameADzoneRectangleAdmob on AdMob failure or
	 * success.
	 */
	String rectangleAdNetwork = "No";
	RelativeLayout rectangleViewLayout;
	int rectangleRefesh, rectangleRefeshValue;
	/**
	 * Written by GameADzoneRectangleAdmob: true when an AdMob ad loads, false when one fails.
	 */
	boolean isAdAvailable = false;
	/**
	 * Sent as the GameADzoneadRequest header in decimal text.
	 */
	public int GameADzonerectangleadRequest = 1;

	private GameADzoneRectangle() {}
	
	
	public static GameADzoneRectangle getInstance() {
		if (gameADzoneRectangleAdViewInstance == null) {
			gameADzoneRectangleAdViewInstance = new GameADzoneRectangle();
		}
		return gameADzoneRectangleAdViewInstance;

	}
    public static boolean isLoaded()
    {
        return getInstance().isAdAvailable;
    }
	public static void show() {

		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (getInstance().rectangleViewLayout != null)
					getInstance().rectangleViewLayout.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * GONE, unlike INVISIBLE, also frees the layout space the container took.
	 */
	public static void Hidden() {

		if (GameADzone.getInstance().hostActivity != null)
			GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
				public void run() {
					if (getInstance().rectangleViewLayout != null)
						getInstance().rectangleViewLayout.setVisibility(View.GONE);

				}
			});

	}

    public static RelativeLayout showView()
    {
        if (getInstance().rectangleViewLayout != null)
        {
            // Detaches the container from any current parent, because Android refuses to add a
            // view that already has one and the caller will add it elsewhere.
            if(getInstance().rectangleViewLayout.getParent() != null)
                ((ViewGroup)getInstance().rectangleViewLayout.getParent()).removeView(getInstance().rectangleViewLayout);
            getInstance().rectangleViewLayout.setVisibility(View.VISIBLE);
            return getInstance().rectangleViewLayout;
        }
        else{
            return null;
        }
    }
	/**
	 * Creates the container only once, so later calls keep the same layout and the views already
	 * added to it.
	 */
	void initializeRectangleView() {
		if (rectangleViewLayout == null)
			rectangleViewLayout = new RelativeLayout(GameADzone.getInstance().hostActivity);

	}

	/**
	 * Load the GameADzone rectangle ad into a webview
	 */
	void LoadRectangleAd() {
		GameADzone.sdkLog("Rectangle", "RectangleAd Request");
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The old WebView is destroyed only if it is detached; an attached one is simply
				// dropped from the field.
				if (gameADzoneRectangleView != null && gameADzoneRectangleView.getParent() == null)
					gameADzoneRectangleView.destroy();
				GameADzoneRectangle.getInstance().gameADzoneRectangleView = new WebView(
						GameADzone.getInstance().hostActivity);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.getSettings().setJavaScriptEnabled(true);
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("Appunique-Key", DataAccess.UniqueKey);
				hashMap.put("Device-Id", DataAccess.DeviceId);
				hashMap.put("GameADzoneadRequest", Integer.toString(getInstance().GameADzonerectangleadRequest));
				// Each AdMob failure adds an "Admob-n" entry. For example, after two failures this
				// request also carries Admob-1 and Admob-2 with the failed ad unit ids.
				if (GameADzoneRectangleAdmob.getInstance().AdmobRectangleextraHeaders.size() > 0) {
					for (Map.Entry<String, String> entry : GameADzoneRectangleAdmob.getInstance().AdmobRectangleextraHeaders
							.entrySet())
						hashMap.put(entry.getKey(), entry.getValue());
				}
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.getSettings()
						.setJavaScriptCanOpenWindowsAutomatically(true);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.loadUrl(gameadzoneRequestStr, hashMap);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.setScrollContainer(false);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.addJavascriptInterface(new GameADzoneRectangleServer(), "RectangleBanner");
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.setBackgroundColor(Color.TRANSPARENT);
				// The MATCH_PARENT values are overwritten just below with fixed pixel sizes.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				// Converts dp to pixels, with the +0.5 rounding to nearest before the int cast
				// truncates. At density 2.0 that gives 600 by 500 px; at density 1.5, 450.5 and
				// 375.5 become 450 by 375 px.
				float scale = GameADzone.getInstance().hostActivity.getResources().getDisplayMetrics().density;
				params.width = (int) (300 * scale + 0.5f);// set width 300dp
				params.height = (int) (250 * scale + 0.5f);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView.setLayoutParams(params);
				GameADzoneRectangle.getInstance().gameADzoneRectangleView
						.setWebViewClient(new WebViewClient() {
							// Only defers to the base class, so load errors change no state here.
							@Override
							public void onReceivedError(WebView view, WebResourceRequest request,
									WebResourceError error) {
								super.onReceivedError(view, request, error);
							}
						});
			}
		});
	}

	/**
	 * remove GameADzone Rectangle webview
	 */
	void removeGameADzoneRectangle() {
		// Only detaches the WebView; it stays in the field and is not destroyed.
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (gameADzoneRectangleView != null) {
					if (gameADzoneRectangleView.getParent() != null)
						((ViewGroup) gameADzoneRectangleView.getParent()).removeView(gameADzoneRectangleView);
				}
			}
		});
	}

	/**
	 * remove Rectangle Ad
	 */
	void removeRectangle() {

		// Both called methods post their own runnables, so the AdMob view is detached first and
		// the WebView second, each on a later pass of the UI thread.
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameADzoneRectangleAdmob.getInstance().removeAdmobRectangle();
				removeGameADzoneRectangle();
			}
		});
	}
}
