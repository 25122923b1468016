/*
 * Wraps Resources.getIdentifier so a resource id can be found from its name at run time.
 */
package com.cyvalia.meteor_neutrino_boost.lone.utils;

import android.content.res.Resources;

public class IHelperManager {

    /**
     * Resolves a resource id by name; 0 when the package has no such resource.
     */
    public static int getIconResId(Resources res, String name, String type, String packageName) {
        return res.getIdentifier(name, type, packageName);
    }
}
