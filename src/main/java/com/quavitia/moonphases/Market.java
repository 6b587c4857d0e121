package com.quavitia.moonphases;

import android.content.Context;

public class Market {

    /**
     * The store page of this app in the given market. Rating and buying both happen on that page,
     * so rate changes nothing.
     */
    public static String getMarketAppUrl(Context context, MarketType marketType, boolean rate) {
        String packageName = context.getPackageName();
        switch (marketType) {
            case Amazon:
                return "amzn://apps/android?p=" + packageName;
            case SlideMe:
                return "sam://details?bundleId=" + packageName;
            default:
                return "market://details?id=" + packageName;
        }
    }
}
