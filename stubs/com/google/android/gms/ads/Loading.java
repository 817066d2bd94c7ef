// Stand-in helper for Google Mobile Ads' ad loading: no ad server here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

/** Answers a load on the main looper after the call returns: a non-empty ad unit id succeeds. */
final class Loading {
    private boolean pending, loaded;

    boolean loaded() { return loaded; }

    /** Does nothing while a load is pending; on success runs first (if any); the listener is read when the answer runs. */
    void load(String adUnitId, Supplier<AdListener> listener, Runnable first) {
        if (pending) return;
        pending = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            pending = false;
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded && first != null) first.run();
            AdListener l = listener.get();
            if (l == null) return;
            if (loaded) l.onAdLoaded();
            else l.onAdFailedToLoad(3); // no fill
        });
    }
}
