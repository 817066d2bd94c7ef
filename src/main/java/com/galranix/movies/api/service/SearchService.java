package com.galranix.movies.api.service;

import com.galranix.movies.api.model.SearchModel;

import g.q.r;

public interface SearchService {

    //to search items
    @g.q.e_2("search")
    g.b_2<SearchModel> search(@r("api_secret_key") String apiSecretKey, @r("q") String query);

}
