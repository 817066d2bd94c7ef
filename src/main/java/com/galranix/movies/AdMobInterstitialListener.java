package com.galranix.movies;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * a() and onAdFailedToLoad(int) both continue to the target activity. d() hides the progress and calls
 * interstitialAd.c().
 */
class AdMobInterstitialListener extends AdListener {
    final InterstitialAd interstitialAd;
    final AdLoadTask adLoadTask;


    AdMobInterstitialListener(AdLoadTask adLoadTask, InterstitialAd interstitialAd) {
        this.adLoadTask = adLoadTask;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void a() {
        super.a();
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Unlike a(), this path also hides the progress before moving on.
        super.onAdFailedToLoad(i);
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        adLoadTask.targetActivity.startActivity(adLoadTask.targetIntent);
        adLoadTask.targetActivity.finish();
    }

    @Override
    public void d() {
        super.d();
        adLoadTask.adsActivity.adsProgress.setVisibility(View.GONE);
        interstitialAd.c();
    }
}
