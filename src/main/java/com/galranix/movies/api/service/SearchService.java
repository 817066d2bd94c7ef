/*
 * Declares a GET to search with the secret key and the query text "q"; the reply is read into
 * SearchModel's three result lists.
 */
package com.galranix.movies.api.service;

import com.galranix.movies.api.model.SearchModel;

import retrofit2.http.Query;

public interface SearchService {

    //to search items
    @retrofit2.http.GET("search")
    retrofit2.Call<SearchModel> search(@Query("api_secret_key") String apiSecretKey, @Query("q") String query);

}
