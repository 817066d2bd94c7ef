// Stand-in helper for the Audience Network SDK's ad loading: no ad server here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

/** Answers a load on the main looper after the call returns: a non-empty placement id succeeds. */
final class Loading {
    private boolean pending, loaded;

    boolean loaded() { return loaded; }

    /** Does nothing while a load is pending; the listener is read when the answer runs. */
    void load(Ad ad, String placementId, Supplier<? extends AdListener> listener) {
        if (pending) return;
        pending = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            pending = false;
            loaded = placementId != null && !placementId.isEmpty();
            AdListener l = listener.get();
            if (l == null) return;
            if (loaded) l.onAdLoaded(ad);
            else l.onError(ad, new AdError(1001, "No fill"));
        });
    }
}
