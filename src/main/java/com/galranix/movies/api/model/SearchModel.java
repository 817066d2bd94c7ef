/*
 * Groups search results by kind: series and movies as VideoModel lists, live channels as
 * TvChannelModel lists.
 */
package com.galranix.movies.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also needs its element types to be Serializable; VideoModel
 * and TvChannelModel both are.
 */
public class SearchModel implements Serializable {
    /**
     * The lists start as null and are replaced only when the JSON contains their key, so each
     * getter can return null rather than an empty list.
     */
    @SerializedName("tvseries")
    @Expose
    private List<VideoModel> tvSeries = null;
    @SerializedName("movie")
    @Expose
    private List<VideoModel> movie = null;
    @SerializedName("tv_channels")
    @Expose
    private List<TvChannelModel> tvChannels = null;

    public List<VideoModel> getMovie() {
        return movie;
    }

    public List<TvChannelModel> getTvChannels() {
        return tvChannels;
    }

    public List<VideoModel> getTvSeries() {
        return tvSeries;
    }

    @Override
    public String toString() {
        return "SearchModel{" +
                "movie=" + movie +
                ", tvseries=" + tvSeries +
                ", tvChannels=" + tvChannels +
                '}';
    }
}
