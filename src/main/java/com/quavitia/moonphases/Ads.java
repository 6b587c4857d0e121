/*
 * Drives ad display through the Google Mobile Ads SDK and builds the navigation drawer's menu
 * entries. A fresh banner is created on each showBanner call and placed in the activity's banner
 * container. Interstitials share one static field: showInterstitial starts a load whose callback
 * stores the ad, then shows whatever that field already holds. The full-screen callbacks clear the
 * field on dismissal or failure, so a dismissed ad is not shown again.
 */
package com.quavitia.moonphases;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quavitia.moonphases.activities.DrawerAdapterItem;

import java.util.ArrayList;

import simon.sander.moonphases.R;

public class Ads {
    /**
     * Holds the latest loaded interstitial, or null. The load callbacks, the setter and the
     * full-screen callbacks write it, and showInterstitial reads it.
     */
    private static InterstitialAd mInterstitialAd;

    static void setInterstitialAd(InterstitialAd interstitialAd) {
        Ads.mInterstitialAd = interstitialAd;
    }

    public static ArrayList<DrawerAdapterItem> getDrawerItems(final Context context){
        // Builds an anonymous ArrayList subclass whose instance initializer adds eight entries in
        // this fixed order, each a label resolved through context and an icon resource id.
        return new ArrayList<DrawerAdapterItem>(){{
            add(new DrawerAdapterItem(
                    context.getString(R.string.menu_pick_a_date),
                    R.drawable.ic_action_date));
            add(new DrawerAdapterItem(
                    context.getString(R.string.today),
                    R.drawable.ic_action_today));
            add(new DrawerAdapterItem(
                    context.getString(R.string.menu_next_full),
                    R.drawable.ic_action_next_full_moon));
            add(new DrawerAdapterItem(
                    context.getString(R.string.menu_next_new),
                    R.drawable.ic_action_next_new_moon));
            add(new DrawerAdapterItem(
                    context.getString(R.string.menu_zodiac),
                    R.drawable.ic_action_zodiac));
            add(new DrawerAdapterItem(
                    context.getString(R.string.menu_plant),
                    R.drawable.ic_action_leaf));
            add(new DrawerAdapterItem(
                    context.getString(R.string.preferences_rate_title),
                    R.drawable.ic_action_toggle_star));
            add(new DrawerAdapterItem(
                    context.getString(R.string.show_support_ad),
                    R.drawable.ic_action_advertising));
        }};
    }

    private static void initializeBanner(Activity activity, int bannerId, String adUnitId, AdSize adSize) {
        BaseAdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        // The view with bannerId must be a LinearLayout or the cast throws ClassCastException;
        // clearing it first keeps repeated calls from stacking banners.
        ViewGroup adContainerView = (LinearLayout) activity.findViewById(bannerId);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public static void showBanner(Activity activity, AdSize adSize) {
        String adUnitId = activity.getString(R.string.admob_banner);
        // Both the ad unit id and the container id come from app resources, so the calling
        // activity's layout needs a view with R.id.banner.
        int bannerId = R.id.banner;
        initializeBanner(activity, bannerId, adUnitId, adSize);
    }

    public static void showInterstitial(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // load runs asynchronously and its callbacks fire later, so the checks below see an ad
        // from an earlier load or from setInterstitialAd, not from this request. On a first call
        // this typically just logs that no ad is ready.
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("FirebaseCrashlytics", loadAdError.toString());
                                mInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                Log.i("FirebaseCrashlytics", "onAdLoaded");
                        }
                });

        // The full-screen callback is attached just before showing, to whichever ad is stored at
        // this moment.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("FirebaseCrashlytics", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d("FirebaseCrashlytics", "Ad dismissed fullscreen content.");
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    Log.e("FirebaseCrashlytics", "Ad failed to show fullscreen content.");
                    // A failed show also drops the reference, so the next call waits for a new
                    // load rather than retrying this ad.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("FirebaseCrashlytics", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("FirebaseCrashlytics", "Ad showed fullscreen content.");
                }
            });
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
