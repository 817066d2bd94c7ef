/*
 * Declares a form-encoded POST to signup carrying the secret key, email, password and name. The
 * reply is read as UserModel.
 */
package com.galranix.movies.api.service;

import com.galranix.movies.api.model.UserModel;

import retrofit2.http.Field;

public interface SignupService {

    //to signup with email
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("signup")
    retrofit2.Call<UserModel> signup(@Field("api_secret_key") String apiSecretKey, @Field("email") String email, @Field("password") String password, @Field("name") String name);

}
