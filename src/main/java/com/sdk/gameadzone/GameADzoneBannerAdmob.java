/*
 * Requests AdMob smart banners through a lazily created singleton and falls back to the web banner
 * when they fail. admobBannerRequest, reached from the page's network callback, builds a new
 * AdView on the UI thread. On load it records the ad size for later web requests, puts the view
 * into the shared banner layout and notifies the listener. On failure, only while the server is
 * active, it records the unit as "Admob-N", marks the banner unavailable and starts
 * GameADzoneBanner.LoadBannerAd.
 */
package com.sdk.gameadzone;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

public class GameADzoneBannerAdmob {
    private  static GameADzoneBannerAdmob gameADzoneBannerAdmobInstance;
    AdView admobBannerView;
    /**
     * Size of the last loaded AdMob banner in dp and in pixels, 0 until one loads; the counter
     * numbers the failed units in the header map.
     */
    int admobHeight=0,admobWidth=0,admobHeightPixels=0,admobWidthPixels=0,AdmobBanneradRequestcount=0;
    /**
     * Keys run "Admob-1", "Admob-2" and so on, each with the failed ad unit ID as its value; the
     * entries are copied into each later web banner request.
     */
    HashMap<String, String> AdmobBannerextraHeaders = new HashMap<>();

    private GameADzoneBannerAdmob() { }

    public static GameADzoneBannerAdmob getInstance() {
        if (gameADzoneBannerAdmobInstance == null) {
            gameADzoneBannerAdmobInstance = new GameADzoneBannerAdmob();
        }
        return gameADzoneBannerAdmobInstance;
    }
    void admobBannerRequest(final String bannerId) {
        GameADzone.sdkLog("Banner", "Admob Request");
        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {
                // A previous AdView without a parent is destroyed before the new one replaces it;
                // one still attached to the layout is left as it is.
                if(GameADzoneBannerAdmob.getInstance().admobBannerView!=null && GameADzoneBannerAdmob.getInstance().admobBannerView.getParent()==null){
                    GameADzoneBannerAdmob.getInstance().admobBannerView.destroy();
                }
                GameADzoneBannerAdmob.getInstance().admobBannerView =new AdView(GameADzone.getInstance().hostActivity);
                GameADzoneBannerAdmob.getInstance().admobBannerView.setAdUnitId(bannerId);
                GameADzoneBannerAdmob.getInstance().admobBannerView.setAdSize(AdSize.SMART_BANNER);
                AdRequest request = new AdRequest.Builder().build();
                GameADzoneBannerAdmob.getInstance().admobBannerView.loadAd(request);
                GameADzoneBannerAdmob.getInstance().admobBannerView.setAdListener(new  AdListener(){
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);

                        // The fallback runs only when GameADzone reports its server active;
                        // otherwise the failure changes nothing and the listener is not told.
                        if(GameADzone.getInstance().serverActive) {
                            GameADzoneBannerAdmob.getInstance().AdmobBanneradRequestcount++;
                            // On the second failure, for example, the count becomes 2 and key
                            // "Admob-2" maps to this unit ID.
                            AdmobBannerextraHeaders.put("Admob-"+GameADzoneBannerAdmob.getInstance().AdmobBanneradRequestcount,bannerId);
                            GameADzoneBanner.getInstance().isAdAvailable=false;
                            GameADzoneBanner.getInstance().bannerAdNetwork="No";
                            GameADzone.sdkLog("Banner", "Admob FailedToLoad");
                            GameADzoneBanner.getInstance(). LoadBannerAd();
                        }

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // The loaded size is stored in dp and in pixels for the host activity's
                        // screen, and these values go out as headers on the next web banner
                        // request.
                        GameADzoneBannerAdmob.getInstance().admobWidth=GameADzoneBannerAdmob.getInstance().admobBannerView.getAdSize().getWidth();
                        GameADzoneBannerAdmob.getInstance().admobHeight=GameADzoneBannerAdmob.getInstance().admobBannerView.getAdSize().getHeight();
                        GameADzoneBannerAdmob.getInstance().admobWidthPixels=GameADzoneBannerAdmob.getInstance().admobBannerView.getAdSize().getWidthInPixels(GameADzone.getInstance().hostActivity);
                        GameADzoneBannerAdmob.getInstance().admobHeightPixels=GameADzoneBannerAdmob.getInstance().admobBannerView.getAdSize().getHeightInPixels(GameADzone.getInstance().hostActivity);



                        GameADzoneBanner.getInstance().isAdAvailable=true;
                        // removeBanner is asked to detach earlier banner views, then this AdView
                        // goes into the shared layout, which initializeBannerView must already
                        // have created.
                        GameADzoneBanner.getInstance().removeBanner();
                        GameADzoneBanner.getInstance().bannerAdNetwork="Admob";
                        GameADzoneBanner.getInstance().bannerViewLayout.addView(GameADzoneBannerAdmob.getInstance().admobBannerView);
                        if(GameADzoneBannerAdListener.BannerListener!=null){
                            GameADzoneBannerAdListener.BannerListener.onBannerAdLoaded();
                        }

                    }
                });
            }
        });
    }

    /**
     * Detaches the AdView on the UI thread without destroying it; once it has no parent, the next
     * admobBannerRequest destroys it.
     */
    void removeAdmobBanner() {

        GameADzone.getInstance().hostActivity.runOnUiThread(new Runnable() {
            public void run() {

                if(GameADzoneBannerAdmob.getInstance().admobBannerView!=null){
                    if( GameADzoneBannerAdmob.getInstance().admobBannerView.getParent()!=null){
                        ((ViewGroup) GameADzoneBannerAdmob.getInstance().admobBannerView.getParent()).removeView(GameADzoneBannerAdmob.getInstance().admobBannerView);
                    }

                }



            }
        });


    }

}
