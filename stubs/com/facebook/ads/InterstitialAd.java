// Stand-in for the Audience Network SDK's interstitial ad: no ad server here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final Loading loading = new Loading();
    private InterstitialAdExtendedListener listener;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }
    public void setAdListener(InterstitialAdExtendedListener listener) { this.listener = listener; }
    public void loadAd() { loading.load(this, placementId, () -> listener); }

    /** If loaded, reports the ad displayed, then dismissed. */
    public void show() {
        if (!loading.loaded() || listener == null) return;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
