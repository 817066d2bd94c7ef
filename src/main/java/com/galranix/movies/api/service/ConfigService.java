/*
 * Declares a Retrofit GET to get_config, resolved against the base URL. It sends the secret key as
 * a query parameter and reads the reply as ConfigModel.
 */
package com.galranix.movies.api.service;

import com.galranix.movies.api.model.ConfigModel;

import retrofit2.http.Query;

public interface ConfigService {

    //to fetch config
    @retrofit2.http.GET("get_config")
    retrofit2.Call<ConfigModel> fetchConfig(@Query("api_secret_key") String apiSecretKey);

}
