/*
 * Chooses and starts an interstitial ad on the main thread, then hands off to the next screen. The
 * value of AdConfig.adNetwork picks the path: "fb" loads an Audience Network interstitial, "ad"
 * loads a Google Mobile Ads interstitial, and any other value opens the target screen at once. The
 * listener attached to each ad shows it once it loads. On close or failure it starts targetIntent
 * and finishes targetActivity. The listeners reach all three fields through this task.
 */
package com.galranix.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import com.galranix.movies.utils.AdConfig;

/**
 * Posted to the main-looper handler by InterAdsLoadActivity.startActivityAfterAds, so every ad SDK
 * call below runs on the UI thread.
 */
class AdLoadTask implements Runnable {
    /**
     * The loading screen whose adsProgress the listeners hide once an ad loads or fails.
     */
    final InterAdsLoadActivity adsActivity;
    final Activity targetActivity;
    final Intent targetIntent;

    AdLoadTask(InterAdsLoadActivity adsActivity, Activity targetActivity, Intent targetIntent) {
        this.adsActivity = adsActivity;
        this.targetActivity = targetActivity;
        this.targetIntent = targetIntent;
    }

    @Override
    public void run() {
        // AdConfig.adNetwork must be non-null here, since equals is called on it directly.
        if (AdConfig.adNetwork.equals("fb")) {
            AudienceNetworkAds.initialize(targetActivity);
            InterstitialAd interstitialAd = new InterstitialAd(targetActivity, AdConfig.fbInterstitialPlacementId);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            // The listener gets this task, not the activity, so its callbacks can read
            // targetActivity, targetIntent and adsActivity together.
            interstitialAd.setAdListener(new FbInterstitialListener(this,interstitialAd));
            interstitialAd.loadAd();
        } else if (AdConfig.adNetwork.equals("ad")) {
            com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(targetActivity);
            interstitialAd.setAdUnitId(AdConfig.adMobInterstitialUnitId);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            // Consent status is read once and reused for both request builders below.
            consent.sdk.core.ConsentInfo.ConsentStatus consentStatus = consent.sdk.core.ConsentInfo.getConsentStatus();
            // For NON_PERSONALIZED consent, the AdMobAdapter extras carry npa=1, which asks for
            // non-personalized ads. Every other status sends a plain request.
            if (consentStatus == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            }
            interstitialAd.loadAd(adBuilder.build());
            // When interstitialAd.isLoaded() returns false, a fresh request is built with the same
            // consent extra.
            if (!interstitialAd.isLoaded()) {
                adBuilder = new AdRequest.Builder();
                if (consentStatus == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("npa", "1");
                    adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                interstitialAd.loadAd(adBuilder.build());
            }
            // From here on, AdMobInterstitialListener shows the ad on load and moves to the target
            // screen on close or failure.
            interstitialAd.setAdListener(new AdMobInterstitialListener(this,interstitialAd));
        } else {
            // Reached for any value other than "fb" or "ad"; the caller already handles "off", so
            // no ad is requested.
            targetActivity.startActivity(targetIntent);
            targetActivity.finish();
        }
    }
}
