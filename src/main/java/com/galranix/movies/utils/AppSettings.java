/*
 * Mutable static settings shared across the app. The defaults are a vertical layout, autoplay off,
 * ads disabled, debug mode on and genres shown.
 */
package com.galranix.movies.utils;

public class AppSettings {

    public static String layoutType = "vertical";

    public static boolean autoPlay;

    public static  boolean adsEnabled = false;

    public static boolean debugMode = true;

    public static boolean showGenres = true;
}
