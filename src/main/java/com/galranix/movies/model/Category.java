/*
 * A plain holder of seven string fields, reused for different kinds of list item. Callers fill
 * only the fields they need, and the rest stay null. id and slug have setters but no getters.
 */
package com.galranix.movies.model;

/**
 * One item of a list: a movie, a genre, a slider entry or a server. url carries the display name.
 */
public class Category {

    private String id;
    private String name;
    /**
     * Holds the displayed title in GenreFragment, HomeCardAdapter and SliderAdapter, but a link
     * for the server items built in AdaptersTest.
     */
    private String url;
    private String imageUrl;
    private String slug;
    private String subtitle;
    private String summary;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
