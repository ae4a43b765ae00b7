// Stand-in for Google Mobile Ads, an ad service that is not served here: only the members the
// app calls. Nothing is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the real initialize.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
