package com.appodeal.gdx;

/**
 * Stand-in for the Appodeal ad SDK, which is not on Maven Central. It holds only the calls that
 * MyGame makes; there is no ad network here, so no ad is ever loaded or shown.
 */
public class GdxAppodeal {

    public static void disableLocationPermissionCheck() {
    }

    public static void disableNetwork(String network) {
    }

    public static void initialize(String appKey, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static void show(int adTypes) {
    }
}
