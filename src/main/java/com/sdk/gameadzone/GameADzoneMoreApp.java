/*
 * Keeps one shared instance that holds a WebView for a full-page app listing, its request URL, an
 * error code and a listener. createMorePage builds the WebView once on the host activity's UI
 * thread and requests the page with key and device headers. It also closes the progress dialog of
 * GameADzoneActivity once loading nears completion. Show opens GameADzoneActivity with
 * adsActivityType 1 only when a URL other than "NoUrl" is set and errorCode is 0. Otherwise Show
 * reports errorCode to the listener.
 */
package com.sdk.gameadzone;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.HashMap;

public class GameADzoneMoreApp {
	
	/**
	 * Created lazily by the first getInstance call and reused afterwards.
	 */
	private static GameADzoneMoreApp gameADzoneMoreAppInstance = null;
	WebView GameADzoneMoreAppView;
	MoreAppListener moreAppListener;
	/**
	 * "NoUrl" marks that no request URL has been set, and Show refuses to open while it remains.
	 */
	String moreAppRequestUrl = "NoUrl";
	/**
	 * Starts at 1, so Show takes the failure path until something sets it to 0.
	 */
	int errorCode = 1;
    /**
     * Makes sure the progress dialog is dismissed once per view, even though later progress
     * callbacks can also report 99 or 100.
     */
    boolean isMoreAppLoad = false;
	
	public static void Show()
	{
		// matches takes a regex, but "NoUrl" has no special characters, so this acts as an exact
		// string comparison.
		if(!getInstance().moreAppRequestUrl.matches("NoUrl") &&getInstance().errorCode == 0 )
			{
			try{
				GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() 
					{
						// Set before startActivity, so the value is already in place when the new
						// activity is created.
						GameADzone.getInstance().adsActivityType = 1;
						Intent intent = new Intent(GameADzone.getInstance().hostActivity,GameADzoneActivity.class);
						GameADzone.getInstance().hostActivity.startActivity(intent);
					}
				});
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			}
		else{
			// With no listener the failure is dropped silently; the code passed is whatever
			// errorCode currently holds, 1 by default.
			if(getInstance().moreAppListener != null)
			getInstance().moreAppListener.onMoreAppAdFailedToLoad(getInstance().errorCode);
			}	
	}
	public static GameADzoneMoreApp getInstance()
	{
		if(gameADzoneMoreAppInstance == null)
			gameADzoneMoreAppInstance = new GameADzoneMoreApp();
		
		return gameADzoneMoreAppInstance;
	}
	
	
	public static void setMoreAppListener(MoreAppListener moreAppListener)
	{
		if(getInstance().moreAppListener != null)
			getInstance().moreAppListener = null;
		getInstance().moreAppListener = moreAppListener;
	}
	
	void createMorePage()
	{
		// Checked on the calling thread, while the field is only assigned once the posted runnable
		// runs, so a second call made before that point would build another view.
		if(getInstance().GameADzoneMoreAppView == null)
		{
		
		GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable()
		{	
			public void run()
			{
				getInstance().GameADzoneMoreAppView = new WebView(GameADzone.getInstance().hostActivity);
				getInstance().GameADzoneMoreAppView.getSettings().setJavaScriptEnabled(true);
				getInstance().GameADzoneMoreAppView.setBackgroundColor(Color.TRANSPARENT);
				HashMap<String, String> hashMap = new HashMap<>();
	        	hashMap.put("Appunique-Key", DataAccess.UniqueKey);
	        	hashMap.put("Device-Id", DataAccess.DeviceId);
				getInstance().GameADzoneMoreAppView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				getInstance().GameADzoneMoreAppView.loadUrl(moreAppRequestUrl,hashMap);
				getInstance().GameADzoneMoreAppView.setScrollContainer(false);
				// Page script reaches a GameADzoneMoreAppServer object under the name "MoreApp".
				getInstance().GameADzoneMoreAppView.addJavascriptInterface(new GameADzoneMoreAppServer(),"MoreApp");
				getInstance().GameADzoneMoreAppView.setWebChromeClient(new WebChromeClient(){
					public void onProgressChanged(WebView view, int progress){
						GameADzoneActivity.progress.setProgress(progress);
						// For example, progress 45 only moves the bar, while the first report of
						// 99 or 100 also dismisses the dialog.
						if(progress >= 99)
							if(!isMoreAppLoad)
							{
								// isMoreAppLoad is set before dismiss, so if dismiss throws, the
								// exception is printed and no later callback tries again.
								try{
							isMoreAppLoad = true;
							GameADzoneActivity.progress.dismiss(); 
								}
								catch(Exception ex){
									ex.printStackTrace();
								}
							}
					}
				});
			}
		});
		}
		
	}
	
	/**
	 * Callbacks to the host app; of the three, only onMoreAppAdFailedToLoad is called from this
	 * class.
	 */
	public interface MoreAppListener
	{
		void onMoreAppAdFailedToLoad(int errorCode);
		void onMoreAppAdOpened();
		void onMoreAppAdClosed();
	}
}
