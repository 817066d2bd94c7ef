package com.galranix.movies.api.service;

import com.galranix.movies.api.model.StatusResponse;

import g.q.r;

public interface PasswordResetService {

    //to request reset password
    @g.q.e_2("password_reset")
    g.b_2<StatusResponse> requestPasswordReset(
            @r("api_secret_key") String apiSecretKey,
            @r("email") String email
    );

}
