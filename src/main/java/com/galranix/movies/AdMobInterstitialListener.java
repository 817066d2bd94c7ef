package com.galranix.movies;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * onAdClosed() and onAdFailedToLoad(int) both continue to the target activity. onAdLoaded() hides
 * the progress and calls interstitialAd.show().
 */
class AdMobInterstitialListener extends AdListener {
    final InterstitialAd interstitialAd;
    final AdLoadTask adLoadTask;


    AdMobInterstitialListener(AdLoadTask adLoadTask, InterstitialAd interstitialAd) {
        this.adLoadTask = adLoadTask;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Unlike onAdClosed(), this path also hides the progress before moving on.
        super.onAdFailedToLoad(i);
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        interstitialAd.show();
    }
}
