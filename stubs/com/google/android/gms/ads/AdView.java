/*
 * Stand-in for the ad service's banner AdView: a plain placeholder so the app's code runs. It is
 * not the ad library. Layouts inflate it as an empty FrameLayout, and loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No banner is delivered, so the view stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
