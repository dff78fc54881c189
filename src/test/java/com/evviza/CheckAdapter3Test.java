/*
 * Tests the share button on CheckAdapter3 rows. sent() clicks share_msg, requires a chooser that
 * wraps an ACTION_SEND text/plain intent, and returns that inner intent. The first test reaches a
 * row through the editor's quotes panel and expects the row's own quote as the text. The second
 * builds the adapter on a bare Activity with one quote to check how the shared text is cleaned.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The quote rows of NameArt2's quotes panel and their share button. */
@RunWith(RobolectricTestRunner.class)
public class CheckAdapter3Test {

    private static Intent sent(Activity host, View row) {
        row.findViewById(R.id.share_msg).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        // The row does not send directly: the started activity is a chooser, and the send intent
        // rides in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void shareSendsTheRowsQuote() {
        NameArt2 editor = Robolectric.buildActivity(NameArt2.class).setup().get();
        editor.findViewById(R.id.na2_quotes).performClick();
        // Lets the quotes panel open and get its adapter before the adapter is read.
        ShadowLooper.idleMainLooper();
        ListView panel = editor.findViewById(R.id.na2_quotes_panel);
        // With a null convertView, getView inflates a fresh row for index 1.
        View row = panel.getAdapter().getView(1, null, panel);
        // allquotes is static, so the expected text is read from the same list the adapter shows.
        String quote = NameArt2.allquotes.get(1);
        assertEquals(quote, ((TextView) row.findViewById(R.id.quotelist)).getText().toString());

        assertEquals(quote, sent(editor, row).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharedQuoteDropsReplacementCharactersAndEdgeSpaces() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No NameArt2 exists in this test, so its static fields are set by hand before the adapter
        // is built.
        NameArt2.list = 0;
        NameArt2.allquotes = new ArrayList<>(Arrays.asList(" \ufffdGood\ufffd night \ufffd"));
        View row = new CheckAdapter3(host, NameArt2.allquotes).getView(0, null, new ListView(host));

        // Every U+FFFD is removed and the outer spaces trimmed, while the inner space stays: the
        // raw text becomes " Good night " and then "Good night".
        assertEquals("Good night", sent(host, row).getStringExtra(Intent.EXTRA_TEXT));
    }
}
