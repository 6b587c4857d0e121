/*
 * Points the buy and rate preferences at the store this build targets, but only when that store's
 * app is installed. isMarketAppInstalled maps the build's MarketType to a store package and falls
 * back to the Google Play package for any other type. A preference that is missing from the screen
 * is left alone.
 */
package com.quavitia.moonphases;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.quavitia.common.AppUtils;

import simon.sander.moonphases.BuildConfig;

public class PreferenceHelper {

	private static boolean isMarketAppInstalled(Context c, MarketType marketType) {
		String storePackage = "com.android.vending";
		switch (marketType) {
		case Amazon:
			storePackage = "com.amazon.venezia";
			break;
		case SlideMe:
			storePackage = "com.slideme.sam.manager";
			break;
		}

		return AppUtils.packageExists(c, storePackage);
	}

	public static void setUrlOfBuyOption(Context c, final PreferenceScreen settings) {
		PreferenceCategory adCategory = (PreferenceCategory) settings.findPreference("MSG_ADS_CAT");
		Preference defBuy = settings.findPreference("BUY_THIS_APP");

		MarketType marketType = BuildConfig.MARKET_TYPE;
		if (defBuy != null && isMarketAppInstalled(c, marketType)) {
			// Google Play builds with the ads category present drop the buy entry rather than
			// linking it; every other case opens the store URL requested with false, while the
			// rate entry passes true.
			if (marketType == MarketType.GooglePlay && adCategory != null) {
				adCategory.removePreference(defBuy);
			} else {
				String url = Market.getMarketAppUrl(c, marketType, false);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				defBuy.setIntent(i);
			}
		}
	}

	public static void setUrlOfRateOption(Context c, final PreferenceScreen settings) {
		Preference defRate = settings.findPreference("RATE");

		MarketType marketType = BuildConfig.MARKET_TYPE;
		if (defRate != null && isMarketAppInstalled(c, marketType)) {
			String url = Market.getMarketAppUrl(c, marketType, true);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			defRate.setIntent(i);
		}
	}

}
