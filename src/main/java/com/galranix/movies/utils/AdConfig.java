package com.galranix.movies.utils;

/**
 * The app's ad and server settings. Ad networks are "off" until set; the URL getters build the
 * backend's addresses from serverUrl and apiKey.
 */
public class AdConfig {

    public static String serverUrl = "https://streaming-api.example/api/";
    public static String apiKey = "movies-api-key";

    public static String adNetwork = "off";
    public static String directAdNetwork = "off";
    public static String intervalAdNetwork = "off";
    public static String nativeAdType = "off";
    public static String adType = "off";

    public static String fbInterstitialPlacementId = "";
    public static String fbInterstitialId = "";
    public static String fbNativeId = "";
    public static String fbBannerPlacementId = "";
    public static String adMobInterstitialUnitId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String admobBannerUnitId = "";

    public static int adCounter = 0;
    public static int adInterval = 3;

    public static String updateFlag = "n";
    public static String appPackageId = "com.galranix.freemovies2020";

    public static String popupEnabled = "n";
    public static String popupIconUrl = null;
    public static String popupTitle = "";
    public static String popupVersion = "";
    public static String popupDescription = "";
    public static String popupPackageName = "";

    private String url(String endpoint) {
        return serverUrl + endpoint + "?api_secret_key=" + apiKey;
    }

    public String getSliderUrl() {
        return url("slider");
    }

    public String getGenreUrl() {
        return url("all_genre");
    }

    public String getLatestMoviesUrl() {
        return url("latest_movies");
    }

    /**
     * Already carries a query, so callers append "&&limit=..&&page=..".
     */
    public String getPopularMoviesUrl() {
        return url("popular_movies");
    }

    /**
     * Ends with "page=", so a page number can be appended.
     */
    public String getMoviesUrl() {
        return url("movies") + "&&page=";
    }
}
