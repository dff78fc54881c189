/*
 * Builds SecondClass with a quote in 'data', after restoring StartPage's statics and clearing
 * NameArt2.typeface. It then styles the quote the way a user would: it taps font and colour rows
 * found with TextSelectTest's holder helper and drags the shadow picker with that class's drag
 * helper. The preview TextView shows each change. The Add button returns the chosen style as
 * RESULT_OK extras in the keys the editor reads.
 */
package com.evviza;

import static com.evviza.TextSelectTest.drag;
import static com.evviza.TextSelectTest.holder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondClassTest {

    private Context app;
    private SecondClass s;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartPageState.set();
        // NameArt2.typeface is static and may still be set by another test.
        NameArt2.typeface = null;
        Intent in = new Intent(app, SecondClass.class).putExtra("data", "Happy day").putExtra("key", 3);
        // The quote's index goes in as 'key', as the editor sends the list position.
        s = Robolectric.buildActivity(SecondClass.class, in).setup().get();
    }

    private void tap(int list, int position) {
        holder((RecyclerView) s.findViewById(list), position).itemView.findViewById(R.id.background).performClick();
    }

    /** The quote styled with a font, a colour, a shadow and an opacity comes back with RESULT_OK. */
    @Test
    public void styledQuoteIsReturned() {
        TextView preview = s.findViewById(R.id.actualtext);
        assertEquals("Happy day", preview.getText().toString());

        // Font rows respond on their root_layout, while colour rows respond on their background
        // view.
        holder(s.fontRecyclerView, 4).itemView.findViewById(R.id.root_layout).performClick();
        assertEquals(Typeface.createFromAsset(app.getAssets(), SecondClass.typefaces[4]), preview.getTypeface());

        s.findViewById(R.id.textcolorslect).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.two22).getVisibility());
        // Row 5 of the base palette is applied directly; row 1 of recyclerView2 then picks a shade
        // from the Indigo array.
        tap(R.id.recyclerView1, 5);
        assertEquals(app.getResources().getIntArray(R.array.color)[5], preview.getCurrentTextColor());
        tap(R.id.recyclerView2, 1);
        int indigo = app.getResources().getIntArray(R.array.color_Indigo)[1];
        assertEquals(indigo, preview.getCurrentTextColor());

        s.findViewById(R.id.shadw_text).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.three33).getVisibility());
        SeekBarColorPicker picker = s.findViewById(R.id.sc);
        // Near the left end of the bar the shadow gets radius 1 and black; further along it takes
        // the picker's colour.
        drag(picker, 0.1f);
        assertEquals(1f, preview.getShadowRadius(), 0);
        assertEquals(Color.BLACK, preview.getShadowColor());
        drag(picker, 0.8f);
        int picked = picker.getCurrentColor();
        assertEquals(picked, preview.getShadowColor());
        ((SeekBar) s.findViewById(R.id.seekbar_shadow_tab)).setProgress(6);
        assertEquals(6f, preview.getShadowRadius(), 0);
        ((SeekBar) s.findViewById(R.id.alpha)).setProgress(50);
        // Alpha progress 50 gives an alpha byte of 0x7F; the indigo shade's RGB is kept and only
        // its alpha is replaced.
        int faded = (indigo & 0xFFFFFF) | 0x7F000000;
        assertEquals(faded, preview.getCurrentTextColor());

        s.findViewById(R.id.textadd).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // These result keys match the ones NameArt2's quote test feeds back to the editor.
        Intent r = shadowOf(s).getResultIntent();
        assertEquals("Happy day", r.getStringExtra("text"));
        assertEquals(4, r.getIntExtra("typeface", -1));
        assertEquals(faded, r.getIntExtra("color", 0));
        assertEquals(6, r.getIntExtra("shadow", 0));
        assertEquals(2f, r.getFloatExtra("x", 0), 0);
        assertEquals(2, r.getIntExtra("y", 0));
        assertEquals(picked, r.getIntExtra("shadowcolor", 0));
    }

    /** Back leaves through the ad gate without a result. */
    @Test
    public void backReturnsNothing() {
        StartPage.interstitial = null; // an ad is due but there is none: back still leaves
        s.onBackPressed();
        assertTrue(s.isFinishing());
        // Finishing without setResult leaves RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
        assertNull(shadowOf(s).getResultIntent());
    }
}
