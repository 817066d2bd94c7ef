/*
 * Shared helpers for the Robolectric tests: one stub backend for the whole process, with
 * AdConfig.serverUrl pointed at it, and a polling wait that runs queued main-thread work.
 */
package com.galranix.movies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galranix.movies.utils.AdConfig;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.StubBackend;

/** Starts the stub backend once, points the app at it, and idles the main looper until a condition holds. */
public class TestSupport {
    private static StubBackend backend;

    public static synchronized StubBackend backend() {
        if (backend == null) {
            // Started at most once; later calls reuse it.
            backend = new StubBackend(AdConfig.apiKey).start();
        }
        AdConfig.serverUrl = backend.url();
        // Sets up Picasso's content provider so image loading has a context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return backend;
    }

    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Running queued main-looper tasks lets network callbacks posted to the main thread
            // take effect between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more, so a caller sees its final state even after the 10 s
        // deadline.
        return condition.getAsBoolean();
    }
}
