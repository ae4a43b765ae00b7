// Stand-in for Google Mobile Ads, an ad service that is not served here: only the members the
// app calls. The banner is a plain solid strip; loading an ad fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Fetches nothing, unlike the real loadAd.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
