/*
 * Describes one movie or series entry as Gson reads it from JSON. All ten fields are strings.
 */
package com.galranix.movies.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Serializable {

    @SerializedName("videos_id")
    @Expose
    private String videosId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * The release value is kept as raw text; no date parsing happens here.
     */
    @SerializedName("release")
    @Expose
    private String release;
    @SerializedName("runtime")
    @Expose
    private String runtime;
    /**
     * The series flag arrives as a string, not a boolean, so callers must compare its text; Gson
     * leaves it null if the key is missing.
     */
    @SerializedName("is_tvseries")
    @Expose
    private String isTvSeries;
    @SerializedName("video_quality")
    @Expose
    private String videoQuality;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("poster_url")
    @Expose
    private String posterUrl;

    /**
     * Getters exist for only six fields: id, title, release, series flag, quality and thumbnail.
     * Description, slug, runtime and poster URL are reachable only through toString.
     */
    public String getIsTvSeries() {
        return isTvSeries;
    }

    public String getRelease() {
        return release;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getVideosId() {
        return videosId;
    }

    /**
     * The output is labelled "CommonModel" rather than VideoModel and lists all ten fields, so log
     * lines show that label.
     */
    @Override
    public String toString() {
        return "CommonModel{" +
                "videosId='" + videosId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", slug='" + slug + '\'' +
                ", release='" + release + '\'' +
                ", runtime='" + runtime + '\'' +
                ", isTvseries='" + isTvSeries + '\'' +
                ", videoQuality='" + videoQuality + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                '}';
    }
}
