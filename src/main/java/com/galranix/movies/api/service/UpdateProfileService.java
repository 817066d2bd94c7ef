package com.galranix.movies.api.service;

import e.b0;
import e.d0;
import e.w;

import g.q.j;
import g.q.m;
import g.q.o;

public interface UpdateProfileService {

    //to update profile
    @j
    @m("update_profile")
    g.b_2<d0> updateProfile(
            @o("id") b0 userId,
            @o("name") b0 name,
            @o("email") b0 email,
            @o("password") b0 password,
            @o("api_secret_key") b0 apiSecretKey,
            @o w.b_2 image
    );

}
