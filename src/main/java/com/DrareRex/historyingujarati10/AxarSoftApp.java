/*
 * Initializes the Mobile Ads SDK once at process start, passing the app ID read from string
 * resources.
 */
package com.DrareRex.historyingujarati10;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class AxarSoftApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.Addmob_App_id));
    }
}
