/*
 * Exercises the name-entry screen that returns a styled name with result code 472. It covers the
 * three custom keypad pages, the wishes list, the English path through the system keyboard, and
 * the font, colour, shadow and opacity tabs. Each test builds a fresh TextSelect through start().
 * setUp resets the StartPage statics and NameArt2.typeface, because they are static and outlive a
 * test. The helpers find keys by row and child index, check that the input field and the preview
 * agree, press add, and force layout or send raw touches where a plain click would not reach the
 * code.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TextSelectTest {

    private Context app;
    /**
     * The activity under test is set by start() and used by every helper; fields such as
     * inputText, keypadLayout and shadow are read straight from it.
     */
    private TextSelect a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartPageState.set();
        // The English-editing test sets this static font, and it would otherwise reach the next
        // activity.
        NameArt2.typeface = null;
    }

    private TextSelect start(Intent extras) {
        Intent intent = new Intent(app, TextSelect.class);
        // A null argument means a new name; an edit passes extras such as name1 and color1.
        if (extras != null) intent.putExtras(extras);
        a = Robolectric.buildActivity(TextSelect.class, intent).setup().get();
        return a;
    }

    private View key(int row, int index) {
        // Keys are found by row layout id and child index, so adding or reordering views in a row
        // shifts every index used below.
        return ((ViewGroup) a.findViewById(row)).getChildAt(index);
    }

    private String typed() {
        // Each call also checks that the input field and the visible preview hold the same text,
        // so every keypad assertion covers both.
        assertEquals(a.inputText.getText().toString(), a.actualTextView.getText().toString());
        return a.inputText.getText().toString();
    }

    private Intent add(int code) {
        a.findViewById(R.id.textadd).performClick();
        // The result Intent is null if nothing was set, so callers that expect data rely on this
        // code check first.
        assertEquals(code, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // A height of at least 400 px is forced so that rows near the top are laid out and have
        // holders; a list with no height would return null here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 400), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + Math.max(rv.getHeight(), 400));
        return rv.findViewHolderForAdapterPosition(position);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // One event, with the same down time and event time, at view-local coordinates and with
        // meta state 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put down and lifted at the given fraction of a seek bar's width. */
    static void drag(SeekBar bar, float fraction) {
        // x lies inside the track: for a 300 px bar with 20 px padding on each side, a fraction of
        // 0.6 gives 20 + 0.6 × 260 = 176.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    /** New name: all three keypad pages type into the field and preview, delete keys drop the last character. */
    @Test
    public void newNameTypedOnTheThreeKeypadPagesReturns472() {
        start(null);
        assertEquals(View.VISIBLE, a.keypadLayout.getVisibility());
        assertEquals(View.VISIBLE, a.keypad1Main.getVisibility());

        // The first keys of page 1's rows 2 and 1 type the two characters checked next.
        key(R.id.keypad1_layout2, 0).performClick();
        key(R.id.keypad1_layout1, 1).performClick();
        assertEquals("కా", typed());

        // The tenth key of page 1's row 3 switches to page 2, as the visibility checks that follow
        // show.
        key(R.id.keypad1_layout3, 9).performClick();
        assertEquals(View.VISIBLE, a.keypad2Main.getVisibility());
        assertEquals(View.INVISIBLE, a.keypad1Main.getVisibility());
        key(R.id.keypad2_layout1, 0).performClick();
        assertEquals("కాఅ", typed());

        // Row 4's first key on page 2 opens page 3, where a digit and a symbol are typed.
        key(R.id.keypad2_layout4, 0).performClick();
        View page3 = a.findViewById(R.id.keypad3_layout_main);
        assertEquals(View.VISIBLE, page3.getVisibility());
        assertEquals(View.INVISIBLE, a.keypad2Main.getVisibility());
        key(R.id.keypad3_layout1, 0).performClick();
        key(R.id.keypad3_layout5_layout1, 0).performClick();
        assertEquals("కాఅ1:", typed());
        // button4 of page 3's row 3 deletes one character and drops the ':'; button4 of row 4
        // returns to page 1.
        a.findViewById(R.id.keypad3_layout3_button4).performClick();
        assertEquals("కాఅ1", typed());
        a.findViewById(R.id.keypad3_layout4_button4).performClick();
        assertEquals(View.VISIBLE, a.keypad1Main.getVisibility());
        assertEquals(View.INVISIBLE, page3.getVisibility());

        // This key adds a space; the two delete presses that follow remove the space and then the
        // '1'.
        key(R.id.keypad1_layout5_layou1_3, 0).performClick();
        assertEquals("కాఅ1 ", typed());
        // Key 9 of row 4 on page 1 is the delete key, one character per click.
        key(R.id.keypad1_layout4, 9).performClick();
        key(R.id.keypad1_layout4, 9).performClick();
        assertEquals("కాఅ", typed());

        Intent r = add(472);
        assertTrue(a.isFinishing());
        assertEquals("కాఅ", r.getStringExtra("text"));
        // These are the values a new name returns by default: typeface -1 because no font was
        // tapped, black text and black shadow colour, no shadow or offsets, language 1 and colour
        // 2.
        assertEquals(-1, r.getIntExtra("typeface", 0));
        assertEquals(Color.BLACK, r.getIntExtra("color", 0));
        assertEquals(0, r.getIntExtra("shadow", -1));
        assertEquals(0f, r.getFloatExtra("x", -1), 0);
        assertEquals(0f, r.getFloatExtra("y", -1), 0);
        assertEquals(Color.BLACK, r.getIntExtra("shadowcolor", 0));
        assertEquals(2, r.getIntExtra("colour", 0));
        assertEquals(1, r.getIntExtra("language", 0));
    }

    /** Long press on delete clears the name; the shadow size needs text; add with no name only warns. */
    @Test
    public void clearedNameIsNotAdded() {
        start(null);
        key(R.id.keypad1_layout2, 0).performClick();
        // A long press on the delete key clears the whole name, not one character.
        key(R.id.keypad1_layout4, 9).performLongClick();
        assertEquals("", typed());

        ((SeekBar) a.findViewById(R.id.seekbar_shadow_tab)).setProgress(5);
        // With an empty name, moving the shadow bar leaves both the stored shadow and the preview
        // radius at 0.
        assertEquals(0, a.shadow);
        assertEquals(0f, a.actualTextView.getShadowRadius(), 0);

        // With no text, add shows a toast, returns no result and keeps the screen open.
        a.findViewById(R.id.textadd).performClick();
        assertEquals("please enter name", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
    }

    /** The wishes key swaps the keypad for the wishes list; a wish replaces the name; back closes the list only. */
    @Test
    public void wishTapFillsTheName() {
        start(null);
        key(R.id.keypad1_layout2, 0).performClick();
        // The first key in the first part of row 5 is the wishes key.
        key(R.id.keypad1_layout5_layou1_1, 0).performClick();
        assertEquals(View.INVISIBLE, a.keypadLayout.getVisibility());
        assertEquals(View.VISIBLE, a.wishesLayout.getVisibility());

        // A tap on a wish row's root replaces whatever was typed with Constants.wishes[2].
        holder(a.wishesRecycler, 2).itemView.findViewById(R.id.root_layout).performClick();
        assertEquals(Constants.wishes[2], typed());

        a.onBackPressed();
        // A second of looper time lets the hiding run; the asserts show that back closed only the
        // list and left the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, a.wishesLayout.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Editing an English name: NameArt2's extras and font are restored, the system keyboard types, all come back. */
    @Test
    public void editedEnglishNameKeepsItsStyle() {
        // The result later reports typeface 2 for this font, which matches its index in
        // typefaces_english.
        NameArt2.typeface = Typeface.createFromAsset(app.getAssets(), Constants.typefaces_english[2]);
        Intent in = new Intent();
        in.putExtra("name1", "Ravi");
        in.putExtra("color1", Color.RED);
        in.putExtra("shadow1", 3.7f);
        in.putExtra("x", 1.5f);
        in.putExtra("y", 2.5f);
        in.putExtra("shadowcolor", Color.BLUE);
        in.putExtra("colour", 7);
        // langg 2 selects English: the typeface list, the keypad visibility and the returned
        // language below all follow it.
        in.putExtra("langg", 2);
        start(in);

        assertEquals("Ravi", typed());
        assertEquals(Color.RED, a.actualTextView.getCurrentTextColor());
        // shadow1 of 3.7 shows as radius 3, so the float extra is cut to an int before it is used.
        assertEquals(3f, a.actualTextView.getShadowRadius(), 0);
        assertEquals(1.5f, a.actualTextView.getShadowDx(), 0);
        assertEquals(2.5f, a.actualTextView.getShadowDy(), 0);
        assertEquals(Color.BLUE, a.actualTextView.getShadowColor());
        assertSame(NameArt2.typeface, a.actualTextView.getTypeface());
        assertSame(Constants.typefaces_english, TextSelect.typefaces);
        assertEquals(View.INVISIBLE, a.keypadLayout.getVisibility());

        // A click on the field brings up the system keyboard, because English hides the custom
        // keypad.
        a.inputText.performClick();
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // Text committed through the field's InputConnection arrives as soft-keyboard input would.
        a.inputText.onCreateInputConnection(new EditorInfo()).commitText(" K", 1);
        assertEquals("Ravi K", typed());

        StartPage.interstitial = null; // an ad is due but there is none: add still returns
        Intent r = add(472);
        assertEquals("Ravi K", r.getStringExtra("text"));
        assertEquals(2, r.getIntExtra("typeface", -1));
        assertEquals(Color.RED, r.getIntExtra("color", 0));
        assertEquals(3, r.getIntExtra("shadow", 0));
        assertEquals(1.5f, r.getFloatExtra("x", 0), 0);
        assertEquals(2.5f, r.getFloatExtra("y", 0), 0);
        assertEquals(Color.BLUE, r.getIntExtra("shadowcolor", 0));
        assertEquals(7, r.getIntExtra("colour", 0));
        assertEquals(2, r.getIntExtra("language", 0));
    }

    /** Font (a real tap through RecyclerTouchListener), colour, shadow and opacity (the colour's alpha) reach the result. */
    @Test
    public void chosenStyleIsReturned() {
        start(null);
        key(R.id.keypad1_layout2, 0).performClick();

        // A DOWN and an UP at the cell's centre in RecyclerView coordinates let
        // RecyclerTouchListener see a tap; performClick on the cell would bypass that listener.
        View cell = holder(a.fontRecycler, 1).itemView;
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        touch(a.fontRecycler, MotionEvent.ACTION_DOWN, x, y);
        touch(a.fontRecycler, MotionEvent.ACTION_UP, x, y);
        // position holds the chosen font's index, 1 here, and it becomes the typeface extra.
        assertEquals(1, a.position);
        assertEquals(Typeface.createFromAsset(app.getAssets(), Constants.typefaces_telugu[1]), a.actualTextView.getTypeface());

        a.findViewById(R.id.textcolorslect).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.two22).getVisibility());
        holder((RecyclerView) a.findViewById(R.id.recyclerView1), 2).itemView.findViewById(R.id.background).performClick();
        assertEquals(app.getResources().getIntArray(R.array.color)[2], a.actualTextView.getCurrentTextColor());
        // Cell 3 of the second list takes its colour from R.array.color_Pink, and that replaces
        // the first pick.
        holder((RecyclerView) a.findViewById(R.id.recyclerView2), 3).itemView.findViewById(R.id.background).performClick();
        int pink = app.getResources().getIntArray(R.array.color_Pink)[3];
        assertEquals(pink, a.actualTextView.getCurrentTextColor());

        a.findViewById(R.id.shadw_text).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.three33).getVisibility());
        SeekBarColorPicker picker = a.findViewById(R.id.sc);
        // The first touch on the picker turns the shadow on at radius 1, here black; the touch at
        // 60% then sets the picked colour.
        drag(picker, 0.1f);
        assertEquals(1f, a.actualTextView.getShadowRadius(), 0);
        assertEquals(Color.BLACK, a.actualTextView.getShadowColor());
        drag(picker, 0.6f);
        int picked = picker.getCurrentColor();
        assertEquals(picked, a.actualTextView.getShadowColor());
        ((SeekBar) a.findViewById(R.id.seekbar_shadow_tab)).setProgress(8);
        assertEquals(8f, a.actualTextView.getShadowRadius(), 0);

        a.findViewById(R.id.optin_icon).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.four44).getVisibility());
        ((SeekBar) a.findViewById(R.id.alpha)).setProgress(51);
        // Progress 51 becomes alpha 0x33 over the same RGB: a colour of 0xFF123456 would become
        // 0x33123456.
        int faded = (pink & 0xFFFFFF) | 0x33000000;
        assertEquals(faded, a.actualTextView.getCurrentTextColor());

        Intent r = add(472);
        assertEquals(1, r.getIntExtra("typeface", -1));
        assertEquals(faded, r.getIntExtra("color", 0));
        assertEquals(8, r.getIntExtra("shadow", 0));
        assertEquals(2f, r.getFloatExtra("x", 0), 0);
        assertEquals(2f, r.getFloatExtra("y", 0), 0);
        assertEquals(picked, r.getIntExtra("shadowcolor", 0));
    }

    /** Switching to English drops the shadow from the preview and from the result alike. */
    @Test
    public void switchingToEnglishDropsTheShadow() {
        start(null);
        // The shadow tab and a touch at 10% turn on a radius-1 shadow in the default language.
        a.findViewById(R.id.shadw_text).performClick();
        drag(a.findViewById(R.id.sc), 0.1f);
        assertEquals(1f, a.actualTextView.getShadowRadius(), 0);
        // Choosing English resets the preview's shadow to 0, and the result below reports the
        // shadow and both offsets as 0.
        a.englishView.performClick();
        assertEquals(0f, a.actualTextView.getShadowRadius(), 0);
        a.inputText.setText("Ravi");
        Intent r = add(472);
        assertEquals(0, r.getIntExtra("shadow", -1));
        assertEquals(0f, r.getFloatExtra("x", -1), 0);
        assertEquals(0f, r.getFloatExtra("y", -1), 0);
    }

    /** The preview's blinking cursor stops once the screen is left. */
    @Test
    public void cursorBlinkStopsWhenTheScreenFinishes() {
        start(null);
        a.inputText.setText("ab");
        add(472);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the tick already due
        // A blink tick that was still running would overwrite this text; its staying "x" after
        // another second shows the ticks stopped.
        a.actualTextView.setText("x");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("x", a.actualTextView.getText().toString());
    }

    /** Code-built keys of each background (accent, character, function) leave their labels the whole key. */
    @Test
    public void keypadKeysHaveNoPadding() {
        start(null);
        for (View k : new View[] {key(R.id.keypad1_layout1, 0), key(R.id.keypad1_layout1, 1), key(R.id.keypad1_layout4, 0)}) {
            // The four paddings are summed, so any side that is not zero fails.
            assertEquals(0, k.getPaddingLeft() + k.getPaddingTop() + k.getPaddingRight() + k.getPaddingBottom());
        }
    }

    /** The newline key, last in row 5 of pages 1 and 2, carries its word and breaks the line in the field and preview. */
    @Test
    public void newlineKeyOnPagesOneAndTwoShowsItsWordAndBreaksTheLine() {
        start(null);
        for (int row : new int[] {R.id.keypad1_layout5_layou2, R.id.keypad2_layout5_layou2}) {
            ViewGroup part = a.findViewById(row);
            // The newline key is the last child of the row's second part, so its position does not
            // depend on how many keys come before it.
            TextView enter = (TextView) part.getChildAt(part.getChildCount() - 1);
            // The label may be split with a hyphen and a line break to fit, so that is removed
            // before comparing.
            assertEquals("Enter", enter.getText().toString().replace("-\n", ""));
            enter.performClick();
            // This key types nothing, as the final "\n\n" shows; on the first pass it brings up
            // page 2 for the second row.
            key(R.id.keypad1_layout3, 9).performClick();
        }
        assertEquals("\n\n", typed());
    }
}
