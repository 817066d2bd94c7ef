package com.galranix.movies.utils;

import android.content.Context;
import android.graphics.Bitmap;

import d.a.a.n;
import d.a.a.o;
import d.a.a.w.p;

public class VolleyManager {
    private static VolleyManager instance;
    private o requestQueue;
    private static Context appContext;

    public VolleyManager(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();

        new d.a.a.w.k(requestQueue,
                new d.a.a.w.k.a_2() {
                    private b.e.e_2<String, Bitmap>
                            cache = new b.e.e_2<>(20);
                });
    }

    /**
     * The first call builds the instance. Later calls return it and ignore their context argument.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public o getRequestQueue() {
        // The queue is created on first use with the application context. The constructor calls
        // this, so the queue exists after construction.
        if (requestQueue == null) {
            requestQueue = p.a(
                    appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(n<T> req) {
        getRequestQueue().a(req);
    }
}
