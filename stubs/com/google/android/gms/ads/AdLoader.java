// Stand-in for Google Mobile Ads' native ad loader: no ad server here.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Loading loading = new Loading();
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /** On success hands a new native ad to its listener, then tells the ad listener. */
    public void loadAd(AdRequest request) {
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener n = builder.nativeListener;
        // The request is ignored and success depends only on a non-empty ad unit id, unlike the
        // real loader, which asks the ad server.
        loading.load(builder.adUnitId, () -> builder.listener,
                () -> { if (n != null) n.onUnifiedNativeAdLoaded(new UnifiedNativeAd()); });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
