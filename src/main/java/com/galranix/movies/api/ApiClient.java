package com.galranix.movies.api;

import e.x;

import g.m;

public class ApiClient {

    private static m retrofit = null;

    public static m getRetrofit() {

        e.h0.a_2 interceptor = new e.h0.a_2();
        // request and response bodies carry passwords and keys, so they are not logged
        interceptor.a(e.h0.a_2.a_3.NONE);
        x.b_2 client = new x.b_2();
        client.a(interceptor);

        x okHttpClient = client.a();
        if (retrofit == null) {
            m.b_2 builder = new m.b_2();
            builder.a("https://streaming-api.example/api/");
            builder.a(g.p.a.a_2.a());
            builder.a(okHttpClient);
            retrofit = builder.a();
        }

        return retrofit;
    }
}
