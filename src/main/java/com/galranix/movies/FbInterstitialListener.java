/*
 * Receives Audience Network interstitial callbacks for the ad built in AdLoadTask. On load it
 * hides the progress and shows the ad. On dismissal or error it starts the target intent and
 * finishes the target activity. The remaining callbacks are required by the interface and do
 * nothing.
 */
package com.galranix.movies;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

class FbInterstitialListener implements InterstitialAdExtendedListener {

    final InterstitialAd interstitialAd;
    final AdLoadTask adLoadTask;

    FbInterstitialListener(AdLoadTask adLoadTask, InterstitialAd interstitialAd) {
        this.adLoadTask = adLoadTask;
        this.interstitialAd = interstitialAd;
    }

    /**
     * Nothing happens on display; navigation waits until the user dismisses the ad.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Starting before finish keeps the new screen in the same task as the one being closed.
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No ad will appear on this path, so the progress is hidden before moving straight on.
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * This and the rewarded callbacks below are required by InterstitialAdExtendedListener and are
     * left empty for an interstitial.
     */
    @Override
    public void onInterstitialActivityDestroyed() {

    }
    @Override
    public void onRewardedAdServerSucceeded() {

    }
    @Override
    public void onRewardedAdServerFailed() {

    }
    @Override
    public void onRewardedAdCompleted() {

    }
}
