/*
 * Tests BgShowActivity under Robolectric. setUp prepares start-page state, builds the activity
 * with the aaaaaa extra through its full lifecycle and drains the main looper. One test taps the
 * cell at position 3 and checks that the activity finishes with RESULT_OK and position 3. The
 * other clears the interstitial and checks that back finishes with RESULT_CANCELED and no result
 * intent.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The backgrounds grid as NameArt2 opens it: a tap returns its index, back returns nothing. */
@RunWith(RobolectricTestRunner.class)
public class BgShowActivityTest {

    private BgShowActivity activity;

    /** Sets what StartPage sets before any screen's ad gate runs, then opens the grid. */
    @Before
    public void setUp() {
        StartPageState.set();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgShowActivity.class);
        // The aaaaaa extra is set to 1, as in the launch this test mirrors.
        intent.putExtra("aaaaaa", 1);
        activity = Robolectric.buildActivity(BgShowActivity.class, intent).setup().get();
        // Draining posted work lets the grid lay out its view holders before the tests look them
        // up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapReturnsThatBackground() {
        assertEquals("Backgrounds", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerview_bgs);
        // The grid has one cell per entry in Constants.bgs.
        assertEquals(Constants.bgs.length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The tapped adapter position comes back unchanged in the position extra; -1 would mean
        // the extra is missing.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void backReturnsNothing() {
        StartPage.interstitial = null; // an ad is due but there is none: back still leaves
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Back sets no data intent at all, not even an empty one.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
