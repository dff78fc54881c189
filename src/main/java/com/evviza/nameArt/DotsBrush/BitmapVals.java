/*
 * Static helpers for the brush package. They convert dp to pixels in two different ways and map a
 * brush button's view ID to the drawable resource for that brush.
 */
package com.evviza.nameArt.DotsBrush;

import android.content.Context;
import android.view.View;

import com.evviza.R;

public class BitmapVals {
    /**
     * Scales by densityDpi/160 and keeps the fraction. For example, 480 dpi and 2dp give 6.0f.
     */
    static float dpToPixels(float dp, Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0f * dp;
    }

    /**
     * Scales by xdpi, the reported physical horizontal dpi, not by the density bucket, then
     * rounds. For example, xdpi 403.4 and 5dp give 12.6, which rounds to 13. This can differ from
     * dpToPixels on the same device.
     */
    static int dpToPixelsRounded(Context context, float dp) {
        return Math.round((context.getResources().getDisplayMetrics().xdpi / 160.0f) * dp);
    }

    /**
     * Each mbrushN ID maps to the mgN drawable with the same number. There are no cases for
     * mbrush2, 3, 4 or 8, so those IDs, and any ID that is not a brush button, fall through to the
     * default. A switch on R.id values compiles only while those IDs are constant expressions.
     */
    public static int getBrushDrawableId(View view) {
        int currentBrush;
        switch (view.getId()) {

            case R.id.mbrush1:
                currentBrush = R.drawable.mg1;
                break;
            case R.id.mbrush10:
                currentBrush = R.drawable.mg10;
                break;
            case R.id.mbrush11:
                currentBrush = R.drawable.mg11;
                break;
            case R.id.mbrush12:
                currentBrush = R.drawable.mg12;
                break;
            case R.id.mbrush13:
                currentBrush = R.drawable.mg13;
                break;
            case R.id.mbrush14:
                currentBrush = R.drawable.mg14;
                break;
            case R.id.mbrush15:
                currentBrush = R.drawable.mg15;
                break;
            case R.id.mbrush16:
                currentBrush = R.drawable.mg16;
                break;
            case R.id.mbrush17:
                currentBrush = R.drawable.mg17;
                break;
            case R.id.mbrush18:
                currentBrush = R.drawable.mg18;
                break;
            case R.id.mbrush19:
                currentBrush = R.drawable.mg19;
                break;
            case R.id.mbrush20:
                currentBrush = R.drawable.mg20;
                break;
            case R.id.mbrush21:
                currentBrush = R.drawable.mg21;
                break;
            case R.id.mbrush22:
                currentBrush = R.drawable.mg22;
                break;
            case R.id.mbrush23:
                currentBrush = R.drawable.mg23;
                break;
            case R.id.mbrush24:
                currentBrush = R.drawable.mg24;
                break;
            case R.id.mbrush25:
                currentBrush = R.drawable.mg25;
                break;
            case R.id.mbrush26:
                currentBrush = R.drawable.mg26;
                break;
            case R.id.mbrush27:
                currentBrush = R.drawable.mg27;
                break;
            case R.id.mbrush28:
                currentBrush = R.drawable.mg28;
                break;
            case R.id.mbrush29:
                currentBrush = R.drawable.mg29;
                break;
            case R.id.mbrush30:
                currentBrush = R.drawable.mg30;
                break;
            case R.id.mbrush31:
                currentBrush = R.drawable.mg31;
                break;
            case R.id.mbrush32:
                currentBrush = R.drawable.mg32;
                break;
            case R.id.mbrush33:
                currentBrush = R.drawable.mg33;
                break;
            case R.id.mbrush34:
                currentBrush = R.drawable.mg34;
                break;
            case R.id.mbrush35:
                currentBrush = R.drawable.mg35;
                break;
            case R.id.mbrush5:
                currentBrush = R.drawable.mg5;
                break;
            case R.id.mbrush6:
                currentBrush = R.drawable.mg6;
                break;
            case R.id.mbrush7:
                currentBrush = R.drawable.mg7;
                break;
            case R.id.mbrush9:
                currentBrush = R.drawable.mg9;
                break;

            default:
                // Unknown IDs fall back to the first brush, so callers always get a valid drawable
                // ID.
                currentBrush = R.drawable.mg1;
                break;
        }
        return currentBrush;
    }
}
