/*
 * Runs the whole SDK once inside Robolectric, as a small game would. GameActivity starts the SDK
 * and registers listeners that append what they hear to one shared buffer. run then plays the ad
 * server's pages by calling the JavaScript interfaces found on each ad's WebView, and plays the
 * game by calling GameAdzoneCocos2dx. After each job, step prints what was seen plus what the
 * listeners heard, then empties the buffer, so each printed line covers only that job. The helpers
 * read Robolectric shadows: a WebView's last address and headers, a named interface, the next
 * started intent, and queued main-thread work.
 */
package com.sdk.gameadzone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.time.Duration;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: a small Cocos2d-x game's part (its activity, its listeners, its C++ calls into
 * GameAdzoneCocos2dx) and the ad server's pages' part (calls on the interfaces that each WebView holds),
 * going through every job of the SDK and printing what the SDK did. Run: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame
{
    /**
     * GOOD_UNIT is used wherever an AdMob banner or rectangle should fill.
     */
    static final String GOOD_UNIT = "ca-app-pub-3940256099942544/6300978111";
    /**
     * BAD_UNIT is used wherever the AdMob load must fail so that the SDK falls back to its own ad;
     * BannerTest finds it again in the fallback's headers.
     */
    static final String BAD_UNIT = "banner-unit-typo";

    /** The game's activity, as a Cocos2d-x AppActivity starts the SDK and sets the listeners. */
    public static class GameActivity extends Activity
    {
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // The SDK is initialised with the game's key before any listener is set;
            // DataAccessTest expects this key back from getUniqueKey.
            GameADzone.InitializeSDK(this, "example-game-key");
            // Every listener only appends its event text, with the error code or the reward's
            // amount and type where given, so tests can compare the whole sequence as one string.
            GameADzoneBannerAdListener.setBannerListener(new GameADzoneBannerAdListener.BannerListener()
            {
                public void onBannerAdLoaded() { heard("banner loaded"); }
                public void onBannerFailedToLoad() { heard("banner failed"); }
            });
            GameADzoneInterstitialAdListener.setInterstitialListener(new GameADzoneInterstitialAdListener.InterstitialListener()
            {
                public void onInterstitialAdClosed() { heard("interstitial closed"); }
                public void onInterstitialFailedToLoad(int errorCode) { heard("interstitial failed " + errorCode); }
                public void onInterstitialAdLoaded() { heard("interstitial loaded"); }
                public void onInterstitialAdOpened() { heard("interstitial opened"); }
            });
            GameAdzoneRewardAdListener.setRewardVideoListener(new GameAdzoneRewardAdListener.RewardVideoListener()
            {
                public void onRewardAdLoaded() { heard("reward loaded"); }
                public void onRewardAdFailedToLoad(int error) { heard("reward failed " + error); }
                public void onUserEarnedReward(RewardItem item) { heard("earned " + item.getAmount() + " " + item.getType()); }
            });
            GameADzoneMoreApp.setMoreAppListener(new GameADzoneMoreApp.MoreAppListener()
            {
                public void onMoreAppAdFailedToLoad(int errorCode) { heard("more apps failed " + errorCode); }
                public void onMoreAppAdOpened() { heard("more apps opened"); }
                public void onMoreAppAdClosed() { heard("more apps closed"); }
            });
        }
    }

    /**
     * Static, so every listener and every test in the package shares this one buffer.
     */
    static final StringBuilder heard = new StringBuilder();

    static void heard(String what)
    {
        // Entries are joined by a comma and a space, so a load and then a failure read "banner
        // loaded, banner failed".
        heard.append(heard.length() == 0 ? "" : ", ").append(what);
    }

    static void step(String job, String what)
    {
        // The heard part is printed only when something was heard. The buffer is emptied after
        // every step, so listener output never carries into the next job's line.
        System.out.println("[" + job + "] " + what + (heard.length() > 0 ? "; listeners heard: " + heard : ""));
        heard.setLength(0);
    }

    static String loaded(WebView view)
    {
        // The headers are copied into a TreeMap so they print sorted by name, giving the same text
        // on each run.
        return shadowOf(view).getLastLoadedUrl() + " " + new TreeMap<>(shadowOf(view).getLastAdditionalHttpHeaders());
    }

    static Object page(WebView view, String name)
    {
        // Returns the object that the SDK added to the WebView under that JavaScript name, the
        // same object a page script would call.
        return shadowOf(view).getJavascriptInterface(name);
    }

    static void idle()
    {
        // Runs the tasks already due on the main looper, which is where posted callbacks are
        // delivered in these tests. Tasks posted with a delay need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String opened(Activity activity)
    {
        // getNextStartedActivity takes the intent off the queue, so each call reads the next
        // started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with a component prints its short class name. A browser intent has none, so it
        // prints its action followed by its data.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    /** Android starts the activity that the SDK asked for: build it from the intent it sent. */
    static ActivityController<GameADzoneActivity> launch(Activity game)
    {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Robolectric does not start the activity the SDK asked for. The intent is taken instead,
        // and setup() builds GameADzoneActivity and runs it through create, start and resume.
        return Robolectric.buildActivity(GameADzoneActivity.class, intent).setup();
    }

    static String child(ViewGroup layout)
    {
        // Names the class of the layout's last child, or "nothing" when the layout is empty.
        return layout.getChildCount() == 0 ? "nothing" : layout.getChildAt(layout.getChildCount() - 1).getClass().getSimpleName();
    }

    @Test
    public void run()
    {
        // Loads the native library that the Cocos2d-x bridge calls into.
        System.loadLibrary("cocos2dcpp");
        // Runs the androidx startup provider so that ProcessLifecycleOwner is set up before the
        // game starts; the app-open job reads its state.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Logging is turned on so that the SDK's log lines exist when the app-open job reads them
        // from ShadowLog.
        GameADzone.getInstance().logEnable = true;
        // setup() runs GameActivity.onCreate, so from here the SDK is initialised and every
        // listener is set.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = game.get();
        GameADzone sdk = GameADzone.getInstance();

        // 1. Start
        WebView gazcall = sdk.GameADzoneAPI;
        step("start", "gazcall WebView loaded " + shadowOf(gazcall).getLastLoadedUrl() + " with android="
                + page(gazcall, "android").getClass().getSimpleName() + ", API=" + page(gazcall, "API").getClass().getSimpleName());
        // A second InitializeSDK with another key: the step prints whether the gazcall WebView is
        // still the same object, and which key DataAccess now holds.
        GameADzone.InitializeSDK(activity, "second-key");
        step("start", "second InitializeSDK: same WebView " + (sdk.GameADzoneAPI == gazcall) + ", key " + DataAccess.UniqueKey);

        // 2. Device and app facts
        DataAccess facts = (DataAccess) page(gazcall, "android");
        step("facts", "packages " + facts.getPackageName() + ", model " + facts.getDeviceModel() + ", OS " + facts.getDeviceOSVersion()
                + ", " + facts.getDeviceLanguage() + "/" + facts.getDeviceCountry() + ", version " + facts.getAppVersionCode() + " "
                + facts.getAppVersionName() + ", app " + facts.getAppPackageName() + ", " + facts.getOreintation() + " "
                + facts.getwidth() + "x" + facts.getHeight() + "dp, sdk " + facts.getSdkVersion() + ", key " + facts.getUniqueKey());
        step("facts", "advertising id " + facts.getDeviceId() + ", limit tracking " + facts.getLimitAdTracking()
                + ", referrer " + facts.getReferrerSource() + " (no Play services on this host)");

        // 3. Server set-up: the gazcall page hands each ad type its address
        GameADzoneServer api = (GameADzoneServer) page(gazcall, "API");
        // Each ad type gets its address in turn; the steps after print the address and sorted
        // headers that each ad WebView last loaded.
        api.onBannerRequest("https://ads.example/banner");
        api.onInterstitialRequest("https://ads.example/interstitial");
        api.onRectangleRequest("https://ads.example/rectangle");
        api.onRewardedRequest("https://ads.example/rewarded");
        api.onIconAdRequest("https://ads.example/icon");
        api.onOverlayAdRequest("https://ads.example/overlay");
        api.onAppOpenAdRequest("https://ads.example/appopen");
        step("server", "banner WebView loaded " + loaded(GameADzoneBanner.getInstance().gameADzoneBannerWebView));
        step("server", "interstitial WebView loaded " + loaded(GameADzoneInterstitialAd.getInstance().interstitialAdWebView));
        step("server", "rectangle WebView loaded " + loaded(GameADzoneRectangle.getInstance().gameADzoneRectangleView));
        step("server", "rewarded WebView loaded " + loaded(GameAdzoneRewardedAd.getInstance().RewardedView));
        step("server", "icon WebView loaded " + loaded(GameADzoneIconAd.getInstance().IconAdWebView));
        step("server", "overlay WebView loaded " + loaded(GameADzoneOverlayAd.getInstance().AlertAppView));
        step("server", "app-open WebView loaded " + loaded(GameADzoneAppOpenAd.getInstance().AppOpenAdWebView));

        // 5. Banner: an AdMob unit with a typo fails and falls back to the SDK's own banner
        ((GameADzoneBannerServer) page(GameADzoneBanner.getInstance().gameADzoneBannerWebView, "Banner")).onBannerAdnetwork("Admob", BAD_UNIT, "1");
        // After idling, the banner WebView is read again from the singleton rather than reused
        // from before the fallback.
        idle();
        WebView bannerView = GameADzoneBanner.getInstance().gameADzoneBannerWebView;
        step("banner", "AdMob failed, banner WebView loaded " + loaded(bannerView));
        GameADzoneBannerServer banner = (GameADzoneBannerServer) page(bannerView, "Banner");
        // The page reports a price and then a load, and bannerAdBottom places the layout. The step
        // checks the layout's parent to see that it was added to the game's content.
        banner.onBannerGameADzoneCPC("0.02");
        banner.onBannerAdLoaded();
        GameAdzoneCocos2dx.bannerAdBottom();
        step("banner", "loaded, layout shows " + child(GameADzoneBanner.getInstance().bannerViewLayout) + ", isLoaded " + GameADzoneBanner.isLoaded()
                + ", added to the game's content: " + (GameADzoneBanner.getInstance().bannerViewLayout.getParent() != null));
        banner.onBannerAdClicked("https://ads.example/banner-click");
        // A click starts a browser intent, which opened reads off the game's activity.
        step("banner", "clicked, opened " + opened(activity));
        // A good unit now fills an AdMob view into the layout, and the page's failure after that
        // clears isLoaded.
        banner.onBannerAdnetwork("Admob", GOOD_UNIT, "2");
        idle();
        step("banner", "AdMob unit filled, layout shows " + child(GameADzoneBanner.getInstance().bannerViewLayout));
        banner.onBannerAdFailedToLoad("no fill", 3);
        step("banner", "failed, isLoaded " + GameADzoneBanner.isLoaded());

        // 6. Interstitial: the SDK's own ad in GameADzoneActivity
        GameADzoneInterstitialAdServer interstitial = (GameADzoneInterstitialAdServer) page(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "Interstitial");
        // A failure followed by a load leaves the interstitial ready, so interstitialAd() asks for
        // GameADzoneActivity and launch starts it.
        interstitial.onInterstitialonAdFailedToLoad("no fill", 3);
        interstitial.onInterstitialAdLoaded();
        GameAdzoneCocos2dx.interstitialAd();
        ActivityController<GameADzoneActivity> adActivity = launch(activity);
        step("interstitial", "Show() started GameADzoneActivity showing " + child((ViewGroup) GameADzoneInterstitialAd.getInstance().interstitialAdWebView.getParent()));
        // The page closes the ad and the activity is torn down; the step prints the next request
        // the interstitial WebView loaded.
        interstitial.onInterstitialAdClosed();
        adActivity.pause().stop().destroy();
        step("interstitial", "closed by its page, next request " + loaded(GameADzoneInterstitialAd.getInstance().interstitialAdWebView));
        // The interface is fetched again from the interstitial WebView the singleton now holds
        // before the AdMob network is named.
        interstitial = (GameADzoneInterstitialAdServer) page(GameADzoneInterstitialAd.getInstance().interstitialAdWebView, "Interstitial");
        interstitial.onInterstitialAdnetwork("Admob", "ca-app-pub-3940256099942544/1033173712", "");
        idle();
        GameADzoneInterstitialAd.Show();
        // Idling lets the AdMob interstitial's show and dismissal run before the next request is
        // printed.
        idle();
        step("interstitial", "AdMob interstitial shown and closed, next request " + loaded(GameADzoneInterstitialAd.getInstance().interstitialAdWebView));

        // 7. Rectangle
        ((GameADzoneRectangleServer) page(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "RectangleBanner")).onRectangleAdnetwork("Admob", BAD_UNIT, "300");
        // As with the banner, the failing unit leads to a fallback request that the step prints.
        idle();
        step("rectangle", "AdMob failed, rectangle WebView loaded " + loaded(GameADzoneRectangle.getInstance().gameADzoneRectangleView));
        GameADzoneRectangleServer rectangle = (GameADzoneRectangleServer) page(GameADzoneRectangle.getInstance().gameADzoneRectangleView, "RectangleBanner");
        rectangle.onRectangleBannerAdLoaded();
        // The step checks that the rectangle layout is centred and has a parent on screen.
        GameAdzoneCocos2dx.showRectangleBanner(2);
        step("rectangle", "loaded, isLoaded " + GameADzoneRectangle.isLoaded() + ", layout shows " + child(GameADzoneRectangle.getInstance().rectangleViewLayout)
 + " centred " + (GameADzoneRectangle.getInstance().rectangleViewLayout.getGravity() == Gravity.CENTER) + ", on screen " + (GameADzoneRectangle.getInstance().rectangleViewLayout.getParent() != null));
        rectangle.onRectangleAdnetwork("Admob", GOOD_UNIT, "300");
        idle();
        // The AdMob rectangle fills first, and the hide call then sets the layout to GONE.
        GameAdzoneCocos2dx.rectangleBannerHide();
        step("rectangle", "AdMob rectangle filled, layout shows " + child(GameADzoneRectangle.getInstance().rectangleViewLayout)
                + ", hidden " + (GameADzoneRectangle.getInstance().rectangleViewLayout.getVisibility() == View.GONE));

        // 8. Rewarded: the page names an AdMob unit (native callbacks print to stderr)
        GameAdzoneRewardedServer rewarded = (GameAdzoneRewardedServer) page(GameAdzoneRewardedAd.getInstance().RewardedView, "RewardAds");
        rewarded.onRewardsAdsAdnetwork("Admob", BAD_UNIT, "");
        // The unit with a typo leaves the rewarded ad not loaded; the well-formed unit after it
        // loads once the main looper is idled.
        idle();
        step("rewarded", "typo in the unit, isLoaded " + GameAdzoneRewardedAd.isLoaded());
        rewarded.onRewardsAdsAdnetwork("Admob", "ca-app-pub-3940256099942544/5224354917", "");
        idle();
        step("rewarded", "isLoaded " + GameAdzoneRewardedAd.isLoaded());
        GameAdzoneCocos2dx.RewardVideoAD();
        // Idling runs the rewarded show and its dismissal, after which the rewarded WebView has
        // made its next request.
        idle();
        step("rewarded", "shown and dismissed, next request " + loaded(GameAdzoneRewardedAd.getInstance().RewardedView));

        // 9. Icon
        GameADzoneIconAdServer icon = (GameADzoneIconAdServer) page(GameADzoneIconAd.getInstance().IconAdWebView, "Icon");
        icon.onIconAdLoaded();
        GameAdzoneCocos2dx.showIconAd(10, 20, 96, 96);
        step("icon", "isIconLoaded " + GameAdzoneCocos2dx.isIconLoaded() + ", on screen " + (GameADzoneIconAd.getInstance().IconAdWebView.getParent() != null));
        icon.onIconAdClicked("https://ads.example/icon-click");
        // Besides the browser intent, the step prints what the icon WebView loaded after the
        // click.
        step("icon", "clicked, opened " + opened(activity) + ", reloaded " + loaded(GameADzoneIconAd.getInstance().IconAdWebView));

        // 10. Overlay
        GameADzoneOverlayAdServer overlay = (GameADzoneOverlayAdServer) page(GameADzoneOverlayAd.getInstance().AlertAppView, "Alert");
        overlay.onOverlayAdLoaded();
        GameAdzoneCocos2dx.ShowAlertAD();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is read from ShadowDialog, and its context's theme is compared with
        // R.style.Theme_Dialog.
        step("overlay", "isAlertLoaded " + GameAdzoneCocos2dx.isAlertLoaded() + ", dialog showing " + dialog.isShowing()
                + " with theme R.style.Theme_Dialog " + (((android.view.ContextThemeWrapper) dialog.getContext()).getThemeResId() == R.style.Theme_Dialog));
        overlay.onOverlayAdClicked("https://ads.example/overlay-click");
        // Called on the test's main thread, runOnUiThread dismisses the dialog at once, so no idle
        // is needed before the dialog is checked.
        overlay.onOverlayAdClosed();
        step("overlay", "clicked, opened " + opened(activity) + "; closed, dialog showing " + dialog.isShowing());

        // 11. More apps: asked for before the server gave an address, then after
        GameAdzoneCocos2dx.moreApps();
        step("more apps", "before the server gave an address");
        api.onMoreAppRequest("https://ads.example/moreapps");
        GameAdzoneCocos2dx.moreApps();
        adActivity = launch(activity);
        WebView moreApps = GameADzoneMoreApp.getInstance().GameADzoneMoreAppView;
        step("more apps", "Show() started GameADzoneActivity, progress showing " + GameADzoneActivity.progress.isShowing() + ", page " + loaded(moreApps));
        // Progress 100 is reported through the WebView's chrome client, as a finished page load
        // would; the step then prints whether the progress indicator still shows.
        shadowOf(moreApps).getWebChromeClient().onProgressChanged(moreApps, 100);
        GameADzoneMoreAppServer moreAppPage = (GameADzoneMoreAppServer) page(moreApps, "MoreApp");
        moreAppPage.onMoreAppClicked("https://ads.example/more-click");
        step("more apps", "page loaded, progress showing " + GameADzoneActivity.progress.isShowing() + "; clicked, opened " + opened(activity));
        // The page's close finishes GameADzoneActivity, and the controller then completes its
        // teardown.
        moreAppPage.onMoreAppClosed();
        adActivity.pause().stop().destroy();
        step("more apps", "closed by its page");

        // 12. App open: fetched on this start, shown on the next
        ((GameADzoneAppOpenAdServer) page(GameADzoneAppOpenAd.getInstance().AppOpenAdWebView, "AppOpenAds")).onAppOpenAdsAdnetwork("Admob", "ca-app-pub-3940256099942544/3419835294", "AppOpen");
        // The app-open ad is fetched on this start; the step prints the process lifecycle state
        // and whether the ad is loaded.
        idle();
        step("app open", "process " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState() + ", fetched, isLoaded " + GameADzoneAppOpenAd.isLoaded());
        game.pause().stop();
        // ProcessLifecycleOwner reports the process stopped only after a short delay, so a second
        // of looper time is run. The log is cleared afterwards, so the first AppOpenAd line read
        // below comes from the game's return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowLog.clear();
        game.start().resume();
        idle();
        step("app open", "game left and came back: " + ShadowLog.getLogsForTag("AppOpenAd").get(0).msg
                + " Shown and dismissed, next fetched, isLoaded " + GameADzoneAppOpenAd.isLoaded());

        // 13. The rest of the Cocos2d-x bridge
        GameAdzoneCocos2dx.bannerAdTop();
        GameAdzoneCocos2dx.hideBanner();
        step("cocos2dx", "bannerHeight " + GameAdzoneCocos2dx.bannerHeight() + ", banner hidden "
                + (GameADzoneBanner.getInstance().bannerViewLayout.getVisibility() == View.GONE));

        // 14. Logging
        ShadowLog.clear();
        // logEnable gates sdkLog, so of these two calls only the second writes a line.
        sdk.logEnable = false;
        GameADzone.sdkLog("Example", "quiet");
        sdk.logEnable = true;
        GameADzone.sdkLog("Example", "heard");
        step("logging", "lines written: " + ShadowLog.getLogsForTag("Example").size() + " of 2 (logEnable was off for one)");

        // 4. Offline set-up: the server says it is inactive, the SDK reads assets/GameADzone.json
        api.onServerInactive();
        idle();
        step("offline", "serverActive " + sdk.serverActive + ", banner shows " + child(GameADzoneBanner.getInstance().bannerViewLayout)
                + ", interstitial loaded " + GameADzoneInterstitialAd.isLoaded() + ", rewarded loaded " + GameAdzoneRewardedAd.isLoaded()
                + ", native unit " + GameADzoneNativeAd.adunit + ", app open loaded " + GameADzoneAppOpenAd.isLoaded());
    }
}
