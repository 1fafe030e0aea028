/*
 * Loads an overlay ad page into a single WebView and shows it inside a centered, transparent
 * Dialog on the host activity. LoadOverlayAd drops any earlier WebView. It then builds a new one
 * on the UI thread with script enabled, requests urlStr with key, device and request-count
 * headers, and exposes a GameADzoneOverlayAdServer to script as "Alert". Show also runs on the UI
 * thread and wraps that WebView in a fresh Dialog, but only while isAdAvailable is true and the
 * activity is not finishing. Nothing in this class sets isAdAvailable to true.
 */
package com.sdk.gameadzone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

public class GameADzoneOverlayAd {
	 /**
	  * Created lazily by getInstance and shared by every static method here.
	  */
	 private static GameADzoneOverlayAd gameADzoneOverlayAdInstance;
	 WebView AlertAppView;
	/**
	 * Gates both Show and isLoaded.
	 */
	boolean isAdAvailable = false;
	/**
	 * Replaced by a new Dialog on every successful Show call.
	 */
	Dialog nativeDialog = null;
	/**
	 * Sent as the GameADzoneadRequest header in decimal text, so the default 1 goes out as "1".
	 */
	public int GameADzoneOverlayadRequest = 1;

	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private GameADzoneOverlayAd() {}
	
	public static void Show()
	{
		GameADzone.sdkLog("OverlayAds", "OverlayAds Show");
	 // The try only covers posting the runnable; exceptions thrown inside run happen later on the
	 // UI thread and are not caught here.
	 try{
		 GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable(){
			 public void run(){
				 if(!GameADzone.getInstance().hostActivity.isFinishing())	 
					 if(getInstance().isAdAvailable){
						 	

						 	// A view can have only one parent, and Android throws if a view that
						 	// already has one is added again, so the WebView is detached from the
						 	// previous dialog's container first. removeAllViews clears every child
						 	// of that parent, not just this view.
						 	if(getInstance().AlertAppView.getParent() != null)
						 		((ViewGroup)getInstance().AlertAppView.getParent()).removeAllViews();
							getInstance().nativeDialog = new Dialog(GameADzone.getInstance().hostActivity,R.style.Theme_Dialog);
							getInstance().nativeDialog.setContentView(getInstance().AlertAppView);
							// Cancelling the dialog triggers no extra work; it simply closes.
							getInstance().nativeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
								public void onCancel(DialogInterface dialog) {
								}
							});
							// The window attributes are read, changed and written back, because
							// editing the returned object alone does not reposition the dialog.
							WindowManager.LayoutParams params = getInstance().nativeDialog.getWindow().getAttributes();
							params.gravity = Gravity.CENTER ;
							getInstance().nativeDialog.getWindow().setAttributes(params);
							getInstance().nativeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							getInstance().nativeDialog.show();					 
					 }
				}
		 });
		}
	 catch(Exception ex){
		 ex.printStackTrace();
	   }
		
	}
	
	
	public static GameADzoneOverlayAd getInstance()
	{
		if(gameADzoneOverlayAdInstance == null)
		{
			gameADzoneOverlayAdInstance = new GameADzoneOverlayAd();
		}
		return gameADzoneOverlayAdInstance;
	}
	public static boolean isLoaded()
    {
        return getInstance().isAdAvailable;
    }
	/**
	 * Load Native Alert Ad and Add to webview
	 */
	void LoadOverlayAd(final String urlStr)
	{
		GameADzone.sdkLog("OverlayAds", "OverlayAds Request");
		// The old view is dropped from the field at once, but it is destroyed only when it has no
		// parent, so a view still inside an open dialog is left alone.
		if(getInstance().AlertAppView!= null) {
			if(AlertAppView.getParent() == null)
				GameADzone.getInstance().hostActivity.runOnUiThread(AlertAppView::destroy);
			AlertAppView = null;
		}
		 try{  
		 GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable()
         {
       	  public void run(){
    			// Assigned only when this runnable runs, so AlertAppView stays null between
    			// dropping the old view and this point.
    			getInstance().AlertAppView = new WebView(GameADzone.getInstance().hostActivity);
    			getInstance().AlertAppView.getSettings().setJavaScriptEnabled(true);
    			HashMap<String, String> hashMap = new HashMap<>();
    		    hashMap.put("Appunique-Key", DataAccess.UniqueKey);
    		    hashMap.put("Device-Id", DataAccess.DeviceId);
    		    hashMap.put("GameADzoneadRequest", Integer.toString(getInstance().GameADzoneOverlayadRequest));
    		    getInstance().AlertAppView.setBackgroundColor(Color.TRANSPARENT);
    			getInstance().AlertAppView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    			getInstance().AlertAppView.loadUrl(urlStr,hashMap);
    			getInstance().AlertAppView.setScrollContainer(false);
    			// Page script reaches the GameADzoneOverlayAdServer object under the name "Alert".
    			getInstance().AlertAppView.addJavascriptInterface(new GameADzoneOverlayAdServer(),"Alert");
    			getInstance().AlertAppView.setWebViewClient(new WebViewClient(){
    				
    				// Only defers to the base class, so a load error leaves isAdAvailable
    				// unchanged.
    				@Override
    	            public void onReceivedError(WebView view, WebResourceRequest request,WebResourceError error) {
    	                super.onReceivedError(view, request, error);
    	            }
    	        });
       		}
    	});
    	 }catch(Exception ex){
    		 ex.printStackTrace();
    	 }
		
	}
}
