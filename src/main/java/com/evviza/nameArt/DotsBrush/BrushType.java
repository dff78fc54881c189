package com.evviza.nameArt.DotsBrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Process-wide cache of decoded brush bitmaps keyed by resource id. Entries are never removed, and
 * a null decode result is cached and returned as well.
 */
class BrushType {
    private static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    BrushType() {
    }

    static Bitmap loadBrushBitmap(Context context, int i) {
        if (bitmapCache.containsKey(i)) {
            return bitmapCache.get(i);
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), i);
        bitmapCache.put(i, decodeResource);
        return decodeResource;
    }
}
