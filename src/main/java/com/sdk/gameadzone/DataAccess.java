/*
 * Collects device, app, install-referrer and installed-app details into fields and returns them
 * through JavascriptInterface getters, so a WebView page that registers this object can read them.
 * The constructor runs each setter in turn, and most setters read the host activity from the
 * GameADzone singleton, so that activity must be set before an instance is built. The advertising
 * ID, the ad-tracking flag and the referrer details arrive later, from a background thread or a
 * service callback, and keep their defaults until then. Static fields such as the device ID,
 * unique key, orientation, screen size and package list are shared by every instance and read
 * directly by other classes.
 */
package com.sdk.gameadzone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.Locale;

public class DataAccess
{

    /**
     * Used for the advertising ID lookup and the referrer client; the other setters use the host
     * activity instead.
     */
    final Context mContext;


    /**
     * Callers pass the host activity, and GameADzone.getInstance().hostActivity must already hold
     * it because several setters read it from there, not from this context.
     */
    public DataAccess(Context context)
    {
        this.mContext = context;
        // Returns at once; the referrer fields stay at "NoValue", 0 or false until the connection
        // callback runs.
        setInstallReferrer();
        setAllPackageNames();
        setDeviceId();
        setDeviceModel();
        setDeviceOSVersion();
        setDeviceLanguage();
        setDeviceCountry();
        setAppVersionCode();
        setAppVersionName();
        setAppPackageName();
        setOreintation();
        setScreenSize();
    }

    /**
     * Appends to a static builder that is never cleared, so each call adds the full list again.
     * The string always starts with a comma, e.g. ",com.a.game,com.b.app".
     */
    public static void setAllPackageNames()
    {

        // Throws NullPointerException if the SDK has not been initialized with a host activity.
        Activity mActivity = GameADzone.getInstance().hostActivity;
        // skip system apps, collect the rest
        final List<ApplicationInfo> packages =
                mActivity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo app : packages)
        {

            // A non-zero FLAG_SYSTEM bit marks a preinstalled app, which is left out of the list.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
            {
                continue;
            }
            installedPackageNames.append(",").append(app.packageName);
        }
    }


    private void setAppPackageName()
    {
        Log.e("setAppPackageName",
                GameADzone.getInstance().hostActivity.getPackageName());
        // The package name of the host app itself, not of any installed app.
        AppPackageName = GameADzone.getInstance().hostActivity.getPackageName();
    }


    private void setAppVersionCode()
    {

        try
        {
            PackageInfo info = GameADzone.getInstance().hostActivity.getPackageManager()
                    .getPackageInfo(GameADzone.getInstance().hostActivity.getPackageName()
                            , 0);
            // If the lookup fails, the catch below leaves the default of 1 in place.
            AppVersionCode = info.versionCode;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

    }


    private void setAppVersionName()
    {
        try
        {
            PackageInfo info = GameADzone.getInstance().hostActivity.getPackageManager()
                    .getPackageInfo(GameADzone.getInstance().hostActivity.getPackageName()
                            , 0);
            AppVersionName = info.versionName;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void setDeviceCountry()
    {
        // getDisplayCountry returns a localized name such as "United States", not a code such as
        // "US".
        DeviceCountry = Locale.getDefault().getDisplayCountry();
    }


    /**
     * Google Play services' advertising ID lookup blocks, so it runs on its own thread, and this
     * method returns before DeviceId is set.
     */
    private void setDeviceId()
    {

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {

                    AdvertisingIdClient.Info adInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                    final String id = adInfo.getId();
                    // DeviceId is static and read by ad loaders, which send "NoValue" if they run
                    // before this assignment.
                    DeviceId = id;
                    Log.e("ContentValues", id);
                    // Left false if the lookup throws, because the catch block sets nothing.
                    LimitAdTracking = adInfo.isLimitAdTrackingEnabled();
                }
                catch (Exception e)
                {
                    // Unrecoverable error connecting to Google Play services (e.g.,
                    // the old version of the service doesn't support getting AdvertisingId).
                }
            }
        }).start();

    }


    private void setDeviceLanguage()
    {

        // Like the country, this is a display name in the current locale, e.g. "English" rather
        // than "en".
        DeviceLanguage = Locale.getDefault().getDisplayLanguage();
    }


    private void setDeviceModel()
    {

        DeviceModel = Build.MODEL;

    }


    private void setDeviceOSVersion()
    {

        DeviceOSVersion = Build.VERSION.RELEASE;

    }


    /**
     * Results arrive asynchronously through the listener; any exception while building or
     * connecting is printed and the referrer fields keep their defaults.
     */
    private void setInstallReferrer()
    {
        // Create Referrer Client

        try
        {
            referrerClient = InstallReferrerClient.newBuilder(mContext).build();
            // The listener runs once the Play Store referrer service answers; only an OK response
            // fills the fields.
            referrerClient.startConnection(new InstallReferrerStateListener()
            {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode)
                {

                    switch (responseCode)
                    {


                        // Every field is filled from one ReferrerDetails response, so they either
                        // all change or all keep their defaults.
                        case InstallReferrerClient.InstallReferrerResponse.OK:

                            try
                            {
                                // Install Referrer data connection established
                                ReferrerDetails response = referrerClient.getInstallReferrer();


                                ReferrerSource = response.getInstallReferrer();
                                GooglePlayInstantParam = response.getGooglePlayInstantParam();
                                InstallBeginTimestampSeconds = response.getInstallBeginTimestampSeconds();
                                InstallBeginTimestampServerSeconds = response.getInstallBeginTimestampServerSeconds();
                                ReferrerClickTimestampSeconds = response.getReferrerClickTimestampSeconds();
                                ReferrerClickTimestampServerSeconds = response.getReferrerClickTimestampServerSeconds();
                                InstallVersion = response.getInstallVersion();
                                // The connection is closed only after a successful read; on a
                                // RemoteException it stays open.
                                referrerClient.endConnection();


                            }
                            catch (RemoteException e)
                            {
                                e.printStackTrace();
                            }
                            break;


                        // Any other response code, such as service unavailable or feature not
                        // supported, leaves the defaults.
                        default:
                            break;


                    }
                }


                @Override
                public void onInstallReferrerServiceDisconnected()
                {
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Compares the raw pixel size of the whole display. With a square display neither branch runs,
     * so Oreintation keeps its earlier value ("NoValue" at first).
     */
    public static void setOreintation()
    {
        // Resources.getSystem() reports the device display, not the window of the host activity.
        Resources resources = Resources.getSystem();
        int deviceWidth = resources.getDisplayMetrics().widthPixels;
        int deviceheight = resources.getDisplayMetrics().heightPixels;
        if (deviceWidth > deviceheight)
        {
            Oreintation = "landscape";

        }
        else if (deviceWidth < deviceheight)
        {
            Oreintation = "portrait";
        }
    }

    public static void setScreenSize()
    {
        Activity mActivity = GameADzone.getInstance().hostActivity;

        DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

        // Converts pixels to dp by dividing by density; e.g. 1080 px at density 2.75 gives 392.7
        // dp.
        float heightDp = displayMetrics.heightPixels / displayMetrics.density;
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;

        // The cast drops the fraction, so 392.7 becomes 392.
        Width = (int) widthDp;
        height = (int) heightDp;
    }

    /**
     * Static so the ad loaders can send it as the Device-Id header; filled by the background
     * lookup in setDeviceId.
     */
    public static String DeviceId = "NoValue";
    /**
     * Set by GameADzone.InitializeSDK and sent by the ad loaders as the Appunique-Key header.
     */
    public static String UniqueKey = "NoValue";

    private static int Width;
    private static int height;
    private String SdkVersion = "GAZAndroid_1.0";
    boolean LimitAdTracking = false;

    /**
     * Nothing shown here changes it, so pages always read "reOpen".
     */
    private static String isFirstOpen = "reOpen";

    private String DeviceOSVersion = "NoValue";
    private String DeviceModel = "NoValue";
    private String DeviceLanguage = "NoValue";
    private String DeviceCountry = "NoValue";
    private int AppVersionCode = 1;
    private String AppVersionName = "NoValue";
    private String AppPackageName = "NoValue";
    public static String Oreintation = "NoValue";

    // Referer
    String InstallVersion = "NoValue";
    String ReferrerSource = "NoValue";
    long ReferrerClickTimestampSeconds = 0;
    long InstallBeginTimestampSeconds = 0;
    boolean GooglePlayInstantParam = false;
    long ReferrerClickTimestampServerSeconds = 0;
    long InstallBeginTimestampServerSeconds = 0;


    /**
     * Static, so repeated DataAccess instances append to the same list.
     */
    private static StringBuilder installedPackageNames = new StringBuilder();

    InstallReferrerClient referrerClient;


    /**
     * Returns the comma-joined list of non-system installed apps, not the host package;
     * getAppPackageName gives that.
     */
    @JavascriptInterface
    public String getPackageName()
    {

        return installedPackageNames.toString();
    }


    @JavascriptInterface
    public String getReferrerSource()
    {

        return ReferrerSource;
    }


    @JavascriptInterface
    public String getSdkVersion()
    {
        return SdkVersion;
    }

    @JavascriptInterface
    public boolean getLimitAdTracking()
    {
        return LimitAdTracking;
    }

    @JavascriptInterface
    public int getwidth()
    {

        return Width;
    }

    @JavascriptInterface
    public int getHeight()
    {

        return height;
    }

    @JavascriptInterface
    public String getIsFirstOpen()
    {

        return isFirstOpen;
    }

    /**
     * Fixed answer; this getter and getFacebook always report "NO".
     */
    @JavascriptInterface
    public String getApplovin()
    {
        return "NO";
    }

    @JavascriptInterface
    public String getFacebook()
    {
        return "NO";
    }

    @JavascriptInterface
    public String getUniqueKey()
    {
        return UniqueKey;
    }


    @JavascriptInterface
    public String getDeviceModel()
    {
        return DeviceModel;
    }


    @JavascriptInterface
    public String getDeviceOSVersion()
    {
        return DeviceOSVersion;
    }


    @JavascriptInterface
    public String getDeviceId()
    {
        return DeviceId;
    }


    @JavascriptInterface
    public String getDeviceLanguage()
    {
        return DeviceLanguage;
    }

    @JavascriptInterface
    public String getDeviceCountry()
    {
        return DeviceCountry;
    }


    @JavascriptInterface
    public int getAppVersionCode()
    {
        return AppVersionCode;
    }


    @JavascriptInterface
    public String getAppVersionName()
    {
        return AppVersionName;
    }


    @JavascriptInterface
    public String getAppPackageName()
    {
        return AppPackageName;
    }


    /**
     * Returns "landscape", "portrait" or "NoValue", as set by setOreintation.
     */
    @JavascriptInterface
    public String getOreintation()
    {
        return Oreintation;
    }


    /**
     * Same value as getReferrerSource, offered under a second name.
     */
    @JavascriptInterface
    public String gameADzongetReferrerSource()
    {
        return ReferrerSource;
    }


    @JavascriptInterface
    public long gameADzonegetReferrerClickTimestampSeconds()
    {
        return ReferrerClickTimestampSeconds;
    }


    @JavascriptInterface
    public long gameADzonegetInstallBeginTimestampSeconds()
    {
        return InstallBeginTimestampSeconds;
    }


    @JavascriptInterface
    public boolean gameADzonegetGooglePlayInstantParam()
    {
        return GooglePlayInstantParam;
    }


    @JavascriptInterface
    public long gameADzonegetReferrerClickTimestampServerSeconds()
    {
        return ReferrerClickTimestampServerSeconds;
    }


    @JavascriptInterface
    public long gameADzonegetInstallBeginTimestampServerSeconds()
    {
        return InstallBeginTimestampServerSeconds;
    }


    public String gameADzonegetInstallVersion()
    {
        return InstallVersion;
    }

}
