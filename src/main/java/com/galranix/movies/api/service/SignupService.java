package com.galranix.movies.api.service;

import com.galranix.movies.api.model.UserModel;

import g.q.r;

public interface SignupService {

    //to signup with email
    @g.q.e_2("signup")
    g.b_2<UserModel> signup(@r("api_secret_key") String apiSecretKey, @r("email") String email, @r("password") String password, @r("name") String name);

}
