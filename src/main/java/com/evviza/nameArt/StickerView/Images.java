package com.evviza.nameArt.StickerView;

import com.evviza.R;

/**
 * Sticker drawables: the stickers screen lists sticker_new first, then heartsics, and the editor
 * places the one at the chosen combined position.
 */
public class Images {

    public static int[] sticker_new = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};

    public static int[] heartsics = {R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3,
            R.drawable.heart_4, R.drawable.heart_5, R.drawable.heart_6};
}
