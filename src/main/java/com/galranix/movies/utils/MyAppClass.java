package com.galranix.movies.utils;

/**
 * App-wide flags. adsEnabled is the verdict of the application-ID check; nothing else sets it.
 */
public class MyAppClass {

    public static boolean adsEnabled = false;

    public static boolean hideImages = false;

    public static boolean popupShown = false;
}
