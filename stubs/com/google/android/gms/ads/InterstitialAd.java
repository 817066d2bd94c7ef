// Stand-in for Google Mobile Ads' interstitial ad: no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Loading loading = new Loading();
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { loading.load(adUnitId, () -> listener, null); }
    /** Whether the last load succeeded (false while one is pending). */
    public boolean isLoaded() { return loading.loaded(); }
    /** Shows the ad: if loaded, reports it closed. */
    public void show() { if (loading.loaded() && listener != null) listener.onAdClosed(); }
}
