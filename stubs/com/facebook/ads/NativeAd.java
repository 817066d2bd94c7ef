// Stand-in for the Audience Network SDK's native ad: no ad server here, so fixed texts.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private final Loading loading = new Loading();
    private NativeAdListener listener;
    private View adView;
    private MediaView mediaView;
    private AdIconView iconView;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) { this.placementId = placementId; }
    public void setAdListener(NativeAdListener listener) { this.listener = listener; }
    public void loadAd() { loading.load(this, placementId, () -> listener); }

    /**
     * This only stores the views, whereas the real SDK also registers them for click and
     * impression tracking.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        this.adView = adView;
        this.mediaView = mediaView;
        this.iconView = iconView;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() { registerViewForInteraction(null, null, null, null); }
    /**
     * Fixed texts here, where the real SDK returns the loaded ad's assets.
     */
    public String getAdvertiserName() { return "Advertiser"; }
    public String getAdBodyText() { return "Ad text"; }
    public String getAdSocialContext() { return "Social context"; }
    public boolean hasCallToAction() { return true; }
    public String getAdCallToAction() { return "Learn more"; }
    public String getSponsoredTranslation() { return "Sponsored"; }
}
