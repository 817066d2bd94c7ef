/*
 * Declares a GET to password_reset that sends the secret key and an email as query parameters and
 * reads the reply as StatusResponse.
 */
package com.galranix.movies.api.service;

import com.galranix.movies.api.model.StatusResponse;

import retrofit2.http.Query;

public interface PasswordResetService {

    //to request reset password
    @retrofit2.http.GET("password_reset")
    retrofit2.Call<StatusResponse> requestPasswordReset(
            @Query("api_secret_key") String apiSecretKey,
            @Query("email") String email
    );

}
