/*
 * Declares a form-encoded POST to deactivate_account carrying four fields: user id, password,
 * reason and secret key. The reply is read as DataResponse.
 */
package com.galranix.movies.api.service;

import com.galranix.movies.api.model.DataResponse;

import retrofit2.http.POST;

public interface DeactivateAccountService {

    //to deactivate account
    @retrofit2.http.FormUrlEncoded
    @POST("deactivate_account")
    retrofit2.Call<DataResponse> deactivateAccount(
            @retrofit2.http.Field("id") String userId,
            @retrofit2.http.Field("password") String password,
            @retrofit2.http.Field("reason") String reason,
            @retrofit2.http.Field("api_secret_key") String apiSecretKey
    );

}
