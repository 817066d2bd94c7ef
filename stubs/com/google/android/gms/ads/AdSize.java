// Stand-in for Google Mobile Ads' banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size. */
    public static final AdSize BANNER = new AdSize();
    private AdSize() {}
}
