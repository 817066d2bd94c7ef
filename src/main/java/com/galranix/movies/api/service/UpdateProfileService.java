/*
 * Declares a multipart POST to update_profile in which each text value is a separate RequestBody
 * part.
 */
package com.galranix.movies.api.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpdateProfileService {

    //to update profile
    @Multipart
    @POST("update_profile")
    retrofit2.Call<ResponseBody> updateProfile(
            @Part("id") RequestBody userId,
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("password") RequestBody password,
            @Part("api_secret_key") RequestBody apiSecretKey,
            @Part MultipartBody.Part image
    );

}
