/*
 * Holds SDK-wide state as a lazily created singleton: the host activity, the API WebView, ad unit
 * ids, the logging switch and the current ad-activity type. InitializeSDK stores the activity and
 * unique key, sets up the banner and rectangle views, then builds a JavaScript-enabled WebView on
 * the UI thread that exposes DataAccess as "android" and GameADzoneServer as "API" to the loaded
 * page. loadJson is a local path used only when serverActive is false: it reads ad unit ids from a
 * bundled asset and starts the AdMob requests directly.
 */
package com.sdk.gameadzone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GameADzone
{

    @SuppressLint("StaticFieldLeak")
    private static GameADzone gameADzoneInstance;

    private GameADzone()
    {
    }

    /**
     * Singleton method
     */
    public static GameADzone getInstance()
    {
        if (gameADzoneInstance == null)
        {
            gameADzoneInstance = new GameADzone();
        }
        return gameADzoneInstance;
    }

    /**
     * Writes at error level only when logEnable is true, and always returns null.
     */
    public static GameADzone sdkLog(String tag, String log)
    {
        if (GameADzone.getInstance().logEnable)
        {
            Log.e(tag, log);
        }
        return null;
    }

    /**
     * Opens an ad's click address in a browser.
     */
    static void openInBrowser(String url)
    {
        // Clearing the component and selector below leaves no explicit target, so the system picks
        // a browsable app for the URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setData(Uri.parse(url));
        browserIntent.setComponent(null);
        browserIntent.setSelector(null);
        getInstance().hostActivity.startActivity(browserIntent);
    }

    /**
     * host activity
     */
    Activity hostActivity = null;

    WebView GameADzoneAPI;

    String Banner, Interstitial, Native, Appopen, Rectangle, Rewarded;

    public static GameADzoneAppOpenManager gameADzoneAppOpenManager;

    /**
     * Returns null if the asset cannot be opened or read; loadJson then fails inside its catch for
     * NullPointerException.
     */
    public static String loadJSONFromAsset()
    {
        String json = null;
        try
        {
            InputStream is = getInstance().hostActivity.getAssets().open("GameADzone.json");
            // The whole asset is read in one call into a buffer sized by available().
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * While true, loadJson does nothing.
     */
    boolean serverActive = true;
    String platform;

    /**
     * The null check on GameADzoneAPI makes later calls no-ops once the WebView exists. The
     * activity and unique key are stored before DataAccess is built, because its setters read
     * both.
     */
    public static void InitializeSDK(Activity activity, String UniqueKey)
    {
        try
        {
            if (getInstance().GameADzoneAPI == null)
            {
                getInstance().platform = "cocos2dx";
                getInstance().hostActivity = activity;
                DataAccess.UniqueKey = UniqueKey;

                GameADzoneBanner.getInstance().initializeBannerView();
                GameADzoneRectangle.getInstance().initializeRectangleView();


                // WebViews must be created and configured on the UI thread, so this runs there and
                // GameADzoneAPI is set only once the runnable has run.
                getInstance().hostActivity.runOnUiThread(new Runnable()
                {
                    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
                    @Override
                    public void run()
                    {

                        getInstance().GameADzoneAPI = new WebView(getInstance().hostActivity);
                        getInstance().GameADzoneAPI.getSettings().setJavaScriptEnabled(true);
                        // The page sees DataAccess as window.android and GameADzoneServer as
                        // window.API.
                        getInstance().GameADzoneAPI.addJavascriptInterface(new DataAccess(getInstance().hostActivity), "android");
                        getInstance().GameADzoneAPI.addJavascriptInterface(new GameADzoneServer(), "API");
                        getInstance().GameADzoneAPI.loadUrl("https://" + "api.adsdk.example/apis/gazcall");
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 0 means no SDK activity is showing; GameADzoneActivity treats 1 as the more-apps page and 2
     * as an interstitial.
     */
    int adsActivityType = 0;

    public boolean logEnable = false;


    public void loadJson()
    {
        try
        {
            if (!getInstance().serverActive)
            {
                // Each getString throws JSONException if its key is missing, which stops all the
                // later requests.
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                getInstance().Banner = obj.getString("Banner");
                getInstance().Interstitial = obj.getString("Interstitial");
                getInstance().Rectangle = obj.getString("Rectangle");
                getInstance().Rewarded = obj.getString("Rewarded");
                getInstance().Native = obj.getString("Native");
                getInstance().Appopen = obj.getString("Appopen");


                GameADzoneBannerAdmob.getInstance().admobBannerRequest(getInstance().Banner);
                GameADzoneInterstitialAdmob.getInstance().AdMobInterstitialRequest(getInstance().Interstitial);
                GameADzoneRectangleAdmob.getInstance().admobRectangleRequest(getInstance().Rectangle);
                GameADzoneRewardedAdmob.getInstance().AdmobRewardADLoad(getInstance().Rewarded);
                GameADzoneNativeAd.isAdAvailable = true;
                GameADzoneNativeAd.adunit = getInstance().Native;
                GameADzoneAppOpenAd.getInstance().AdmobadUnit = getInstance().Appopen;
                getInstance().hostActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Stores the manager on GameADzoneAppOpenAdServer, the field that
                        // GameADzoneAppOpenAd.show reads, not on this class's field of the same
                        // name.
                        GameADzoneAppOpenAdServer.gameADzoneAppOpenManager = new GameADzoneAppOpenManager(getInstance().hostActivity.getApplication());
                    }
                });
            }
        }
        catch (JSONException | NullPointerException excJSON)
        {
            excJSON.printStackTrace();
        }
    }
}
