package com.galranix.movies.api.service;

import com.galranix.movies.api.model.DataResponse;

import g.q.m;

public interface DeactivateAccountService {

    //to deactivate account
    @g.q.d_2
    @m("deactivate_account")
    g.b_2<DataResponse> deactivateAccount(
            @g.q.b_2("id") String userId,
            @g.q.b_2("password") String password,
            @g.q.b_2("reason") String reason,
            @g.q.b_2("api_secret_key") String apiSecretKey
    );

}
