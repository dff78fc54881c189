/*
 * Opens the stickers grid with the ad statics from StartPageState and checks what it hands back to
 * its caller. A tapped heart returns its position in the combined list as a RESULT_OK extra, and
 * back finishes with RESULT_CANCELED and no data.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evviza.nameArt.StickerView.Images;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stickers grid as NameArt2 opens it: stickers then hearts, one combined index. */
@RunWith(RobolectricTestRunner.class)
public class StickersShowActivityTest {

    private StickersShowActivity activity;

    @Before
    public void setUp() {
        // The back test nulls one of StartPage's ad statics, so the activity reads them; they are
        // filled in before the build because a test gets none from a launch.
        StartPageState.set();
        activity = Robolectric.buildActivity(StickersShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickersShowActivity.class)).setup().get();
        // Idling runs the posted work, so the grid's view holders exist when they are looked up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapOnAHeartReturnsTheCombinedIndex() {
        RecyclerView grid = activity.findViewById(R.id.recyclerview_bgs);
        assertEquals(Images.sticker_new.length + Images.heartsics.length, grid.getAdapter().getItemCount());
        // Hearts follow the stickers in the adapter, so the second heart sits at
        // sticker_new.length + 1: with 20 stickers that is position 21, and it shows heartsics[1].
        int heart = Images.sticker_new.length + 1;
        ImageView cell = grid.findViewHolderForAdapterPosition(heart).itemView.findViewById(R.id.imageview);
        assertEquals(Images.heartsics[1], shadowOf(cell.getDrawable()).getCreatedFromResId());
        cell.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is the adapter position itself, not the index inside heartsics.
        assertEquals(heart, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void backReturnsNothing() {
        StartPage.interstitial = null; // an ad is due but there is none: back still leaves
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
