/*
 * Fills a banner holder according to AdConfig.adType: "fb" loads an Audience Network banner, "ad"
 * loads an AdMob banner, and any other value hides the holder. Each network's SDK is initialized
 * just before its banner is created, and the banner view is added to the holder once loading has
 * started.
 */
package com.galranix.movies.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AdsLoader {

    /**
     * Each call creates and adds a new banner, so calling it twice on the same holder adds two
     * banners.
     */
    public static void loadAds(Context context, RelativeLayout adHolder) {
        // Declared as a ViewGroup because the banner classes of both networks are ViewGroups,
        // which lets the code add either one at the end.
        ViewGroup adView;

        // Calls equals on adType, so a null adType throws NullPointerException instead of reaching
        // the hide branch.
        if (AdConfig.adType.equals("fb")) {
            // load FB ads
            AudienceNetworkAds.initialize(context);

            // Requests the fixed 50dp-high banner size for the placement id taken from AdConfig.
            adView = new AdView(context, AdConfig.fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice("a0c05ffe-78bb-4440-99c1-619ca1f3dd7f");
            ((AdView) adView).loadAd();
        } else if (AdConfig.adType.equals("ad")) {
            // load AdMob ads
            MobileAds.initialize(context);

            // The fully qualified name keeps AdMob's AdView apart from the Audience Network AdView
            // imported above.
            adView = new com.google.android.gms.ads.AdView(context);
            ((com.google.android.gms.ads.AdView) adView).setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            ((com.google.android.gms.ads.AdView) adView).setAdUnitId(AdConfig.admobBannerUnitId);

            com.google.android.gms.ads.AdRequest.Builder builder = new AdRequest.Builder();
            // When consent is non-personalized, the request sends the AdMob extra "npa" set to
            // "1", which asks AdMob for non-personalized ads. In every other case the request has
            // no extras.
            if (consent.sdk.core.ConsentInfo.getConsentStatus() == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            com.google.android.gms.ads.AdRequest adRequest = builder.build();

            ((com.google.android.gms.ads.AdView) adView).loadAd(adRequest);
        } else {
            // no ads should be loaded, so hide the ad banner ad view
            adHolder.setVisibility(View.GONE);
            // The early return is required because adView is never assigned in this branch and
            // cannot be added.
            return;
        }

        // add ad view to the ad container
        adHolder.addView(adView);
    }
}
