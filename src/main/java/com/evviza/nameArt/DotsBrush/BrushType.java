/*
 * Decodes brush drawable resources into bitmaps and caches them in a static map keyed by resource
 * ID. Each ID is then decoded at most once per process, and callers share the same Bitmap
 * instance.
 */
package com.evviza.nameArt.DotsBrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

class BrushType {
    private static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    BrushType() {
    }

    static Bitmap loadBrushBitmap(Context context, int drawableId) {
        // containsKey is used rather than a null check, so a null result from a failed decode is
        // cached and returned on later calls too.
        if (bitmapCache.containsKey(drawableId)) {
            return bitmapCache.get(drawableId);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        bitmapCache.put(drawableId, bitmap);
        return bitmap;
    }
}
