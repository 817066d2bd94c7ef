/*
 * Describes one live TV channel in search results. Its id, name and poster URL are kept as strings
 * exactly as the JSON sends them.
 */
package com.galranix.movies.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TvChannelModel implements Serializable {
    /**
     * The id is a string, so callers compare or pass it as text, not as a number.
     */
    @SerializedName("live_tv_id")
    @Expose
    private String liveTvId;
    @SerializedName("tv_name")
    @Expose
    private String tvName;
    @SerializedName("poster_url")
    @Expose
    private String posterUrl;

    public String getLiveTvId() {
        return liveTvId;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTvName() {
        return tvName;
    }
}
