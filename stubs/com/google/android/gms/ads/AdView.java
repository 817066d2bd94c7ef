// Stand-in for Google Mobile Ads' banner ad view: no ad server here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Loading loading = new Loading();
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) { super(context); }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    /** Loads an ad. */
    public void loadAd(AdRequest request) { loading.load(adUnitId, () -> null, null); }
}
