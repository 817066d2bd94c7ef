// Stand-in for Google Mobile Ads' ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    /** The ad was loaded. */
    public void onAdLoaded() {}
}
