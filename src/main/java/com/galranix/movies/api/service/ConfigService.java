package com.galranix.movies.api.service;

import com.galranix.movies.api.model.ConfigModel;

import g.q.r;

public interface ConfigService {

    //to fetch config
    @g.q.e_2("get_config")
    g.b_2<ConfigModel> fetchConfig(@r("api_secret_key") String apiSecretKey);

}
