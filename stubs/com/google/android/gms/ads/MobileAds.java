// Stand-in for Google Mobile Ads' initializer: does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initializes the SDK. */
    public static void initialize(Context context) {}
}
