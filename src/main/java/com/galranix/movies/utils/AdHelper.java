/*
 * Shows a non-cancelable loading dialog, loads a full-screen interstitial from Facebook Audience
 * Network or AdMob, and starts the given intent once the ad is closed or fails to load. Both entry
 * points share one pattern. The network is chosen by a string from AdConfig, and the load result
 * arrives through a listener. That listener dismisses the dialog, then either shows the ad or
 * starts the intent. showAdThenLaunch does this on every call. showAdIfDue first counts calls in
 * the shared AdConfig.adCounter and tries an ad only when the count reaches AdConfig.adInterval.
 */
package com.galranix.movies.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.galranix.freemovies2020.R;

public class AdHelper {

    // Shows an interstitial from the configured ad network, then launches the intent
    public static void showAdThenLaunch(Context context, Intent intent) {
        // The dialog blocks input while the ad loads. Every branch dismisses it before showing the
        // ad or starting the intent, so the user is never left behind it.
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ads, null);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();

        // equals is called on directAdNetwork, so it must be non-null. Only the exact values "fb"
        // and "ad" try an ad; any other value falls through to a direct launch.
        if (AdConfig.directAdNetwork.equals("fb")) {
            // The Audience Network SDK is initialized before the interstitial is built, on each
            // call.
            com.facebook.ads.AudienceNetworkAds.initialize(context);
            com.facebook.ads.InterstitialAd interstitial =
                    new com.facebook.ads.InterstitialAd(context, AdConfig.fbInterstitialId);
            com.facebook.ads.AdSettings.addTestDevice("dc6ab4d4-39e6-4ec3-b8cf-114aebe9de52");
            // On error the intent starts at once. On load the ad is shown, and the intent starts
            // from onInterstitialDismissed after the user closes it. The dialog was already
            // dismissed in onAdLoaded.
            interstitial.setAdListener(new InterstitialAdExtendedListener() {
                @Override public void onError(Ad ad, AdError adError) {
                    dialog.dismiss();
                    context.startActivity(intent);
                }
                @Override public void onAdLoaded(Ad ad) {
                    dialog.dismiss();
                    interstitial.show();
                }
                @Override public void onAdClicked(Ad ad) {}
                @Override public void onLoggingImpression(Ad ad) {}
                @Override public void onInterstitialDismissed(Ad ad) {
                    context.startActivity(intent);
                }
                @Override public void onInterstitialDisplayed(Ad ad) {}
                @Override public void onInterstitialActivityDestroyed() {}
                @Override public void onRewardedAdCompleted() {}
                @Override public void onRewardedAdServerSucceeded() {}
                @Override public void onRewardedAdServerFailed() {}
            });
            interstitial.loadAd();

        } else if (AdConfig.directAdNetwork.equals("ad")) {
            com.google.android.gms.ads.InterstitialAd ad =
                    new com.google.android.gms.ads.InterstitialAd(context);
            ad.setAdUnitId(AdConfig.admobInterstitialId);
            // The consent status is read once and used for both the first request and the retry,
            // so they ask for the same personalization.
            consent.sdk.core.ConsentInfo.ConsentStatus adPersonalization = consent.sdk.core.ConsentInfo.getConsentStatus();
            AdRequest.Builder builder = new AdRequest.Builder();
            // Adding "npa"="1" through AdMobAdapter asks AdMob for non-personalized ads. It is
            // added only when consent.sdk.core.ConsentInfo.getConsentStatus() returned NON_PERSONALIZED.
            if (adPersonalization == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            ad.loadAd(builder.build());
            // isLoaded is checked right after the first loadAd call. If it reports false, a second
            // request is built with the same npa rule and loaded on the same InterstitialAd.
            if (!ad.isLoaded()) {
                AdRequest.Builder retryBuilder = new AdRequest.Builder();
                if (adPersonalization == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    retryBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                ad.loadAd(retryBuilder.build());
            }
            // On load the ad is shown and the intent waits for onAdClosed. On failure the intent
            // starts at once, so a failed load never blocks navigation.
            ad.setAdListener(new AdListener() {
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                    dialog.dismiss();
                    ad.show();
                }
                @Override public void onAdClosed() {
                    super.onAdClosed();
                    context.startActivity(intent);
                }
                @Override public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    dialog.dismiss();
                    context.startActivity(intent);
                }
            });

        } else {
            // Any other ad network value: launch directly
            dialog.dismiss();
            context.startActivity(intent);
        }
    }

    // Shows an interstitial once the click counter reaches the configured interval,
    // otherwise launches the intent directly
    public static void showAdIfDue(Context context, Intent intent) {
        // The counter lives in AdConfig and persists across calls. With adInterval 3, calls 1 and
        // 2 launch directly and call 3 tries an ad.
        AdConfig.adCounter += 1;
        if (AdConfig.adCounter >= AdConfig.adInterval) {
            Dialog dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ads, null);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            // This uses intervalAdNetwork, not directAdNetwork, so the two entry points can use
            // different networks. It must also be non-null.
            if (AdConfig.intervalAdNetwork.equals("fb")) {
                com.facebook.ads.AudienceNetworkAds.initialize(context);
                com.facebook.ads.InterstitialAd interstitial =
                        new com.facebook.ads.InterstitialAd(context, AdConfig.fbInterstitialId);
                com.facebook.ads.AdSettings.addTestDevice("a0c05ffe-78bb-4440-99c1-619ca1f3dd7f");
                interstitial.setAdListener(new InterstitialAdExtendedListener() {
                    @Override public void onError(Ad ad, AdError adError) {
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                    @Override public void onAdLoaded(Ad ad) {
                        dialog.dismiss();
                        interstitial.show();
                        // The counter is reset only when an ad actually loads. After an error it
                        // stays at or above adInterval, so the next call tries again.
                        AdConfig.adCounter = 0;
                    }
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}
                    @Override public void onInterstitialDismissed(Ad ad) {
                        context.startActivity(intent);
                    }
                    @Override public void onInterstitialDisplayed(Ad ad) {}
                    @Override public void onInterstitialActivityDestroyed() {}
                    @Override public void onRewardedAdCompleted() {}
                    @Override public void onRewardedAdServerSucceeded() {}
                    @Override public void onRewardedAdServerFailed() {}
                });
                interstitial.loadAd();

            } else if (AdConfig.intervalAdNetwork.equals("ad")) {
                com.google.android.gms.ads.InterstitialAd ad =
                        new com.google.android.gms.ads.InterstitialAd(context);
                ad.setAdUnitId(AdConfig.admobInterstitialId);
                consent.sdk.core.ConsentInfo.ConsentStatus adPersonalization = consent.sdk.core.ConsentInfo.getConsentStatus();
                AdRequest.Builder builder = new AdRequest.Builder();
                if (adPersonalization == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                ad.loadAd(builder.build());
                if (!ad.isLoaded()) {
                    AdRequest.Builder retryBuilder = new AdRequest.Builder();
                    if (adPersonalization == consent.sdk.core.ConsentInfo.ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        retryBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }
                    ad.loadAd(retryBuilder.build());
                }
                ad.setAdListener(new AdListener() {
                    @Override public void onAdLoaded() {
                        super.onAdLoaded();
                        dialog.dismiss();
                        ad.show();
                        // This resets the counter on a successful load, so the next adInterval
                        // calls launch directly.
                        AdConfig.adCounter = 0;
                    }
                    @Override public void onAdClosed() {
                        super.onAdClosed();
                        context.startActivity(intent);
                    }
                    @Override public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // The counter is not reset here. The next call will still be at or past
                        // the interval and will attempt another ad.
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                });

            } else {
                // Any other ad network value: launch directly
                dialog.dismiss();
                context.startActivity(intent);
            }

        } else {
            // Interval not reached yet: launch directly
            context.startActivity(intent);
        }
    }
}
