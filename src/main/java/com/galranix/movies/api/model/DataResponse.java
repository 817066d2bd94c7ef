/*
 * Wraps a JSON reply whose only mapped key is "data", read as a string that is null when the key
 * is absent.
 */
package com.galranix.movies.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
