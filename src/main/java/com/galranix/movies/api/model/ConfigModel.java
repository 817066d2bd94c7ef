/*
 * Holds the server configuration as Gson maps it from JSON: a menu string and four feature flags,
 * exposed through read-only getters.
 */
package com.galranix.movies.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigModel {

    /**
     * Kept as a raw string; any structure inside it is left for the caller to interpret.
     */
    @SerializedName("menu")
    @Expose
    private String menu;
    /**
     * When a key is missing from the JSON, the field keeps its Java default, so each flag reads
     * false.
     */
    @SerializedName("program_guide_enable")
    @Expose
    private boolean programGuideEnable;
    @SerializedName("mandatory_login")
    @Expose
    private boolean mandatoryLogin;
    @SerializedName("genre_visible")
    @Expose
    private boolean genreVisible;
    @SerializedName("country_visible")
    @Expose
    private boolean countryVisible;

    public String getMenu() {
        return menu;
    }

    public boolean isCountryVisible() {
        return countryVisible;
    }

    public boolean isGenreVisible() {
        return genreVisible;
    }

    public boolean isMandatoryLogin() {
        return mandatoryLogin;
    }

    public boolean isProgramGuideEnable() {
        return programGuideEnable;
    }
}
