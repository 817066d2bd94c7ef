package com.galranix.movies.api.service;

import com.galranix.movies.api.model.UserModel;

import retrofit2.http.Query;

public interface SignupService {

    //to signup with email
    @retrofit2.http.GET("signup")
    retrofit2.Call<UserModel> signup(@Query("api_secret_key") String apiSecretKey, @Query("email") String email, @Query("password") String password, @Query("name") String name);

}
