/*
 * Supplies the address of the start page bundled in the app's assets; the constructor keeps none
 * of its arguments.
 */
package com.cyvalia.meteor_neutrino_boost.lone.utils;

import com.cyvalia.meteor_neutrino_boost.MainActivity;

public class ILoadManager {

    public static final String LOCAL_URL = "file:///android_asset/index.html";

    public ILoadManager(MainActivity activity, IManager manager) {
    }

    public String getLocalUrl() {
        return LOCAL_URL;
    }
}
