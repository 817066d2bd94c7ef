/*
 * Holds one process-wide Volley RequestQueue behind a lazily created singleton. getInstance
 * creates the manager on first use. The constructor builds the queue through getRequestQueue,
 * which uses the application context taken from the stored Context. addToRequestQueue then sends
 * each request through that same queue.
 */
package com.galranix.movies.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    public VolleyManager(Context context) {
        // appContext is static and overwritten by every constructor call. getRequestQueue needs it
        // set before the queue is first created.
        appContext = context;
        requestQueue = getRequestQueue();

        new com.android.volley.toolbox.ImageLoader(requestQueue,
                new com.android.volley.toolbox.ImageLoader.ImageCache() {
                    private androidx.collection.LruCache<String, Bitmap>
                            cache = new androidx.collection.LruCache<>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    /**
     * synchronized keeps two threads from creating separate instances. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the application context rather than the passed context, so
            // it is not tied to one screen's lifecycle.
            requestQueue = Volley.newRequestQueue(
                    appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
