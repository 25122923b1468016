// Stand-in for Google's ads SDK (not served here): initialisation has nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty here; the SDK's initialize starts the ads runtime for the given application id.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
