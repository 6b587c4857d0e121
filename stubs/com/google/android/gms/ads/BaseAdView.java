// Stand-in for the Google Mobile Ads SDK's BaseAdView (an ad service, not rebuilt): the banner is
// a plain empty view, and a load finds no ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public abstract class BaseAdView extends View {
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    /** Without an ad the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "No ad to fill " + adUnitId + " (" + adSize + ")");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
