/*
 * Opens the bundled quotes database through two separate helpers and checks that it is copied from
 * assets only once: rows deleted through the first helper stay deleted when the second one opens
 * the file.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled quotes database: copied from assets on the first open, kept after that. */
@RunWith(RobolectricTestRunner.class)
public class ExternalDbHelper2Test {

    @Test
    public void copiesTheBundledDatabaseOnceAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new ExternalDbHelper2(app).openDataBase();
        Cursor cursor = db.rawQuery("SELECT quote FROM quotes", null);
        assertTrue(cursor.getCount() > 0);
        assertTrue(app.getDatabasePath("GreetingsDataBase.sqlite").exists());
        cursor.close();
        // Emptying the table marks this copy; a fresh copy from assets on the next open would
        // bring the rows back and fail the zero count.
        db.execSQL("DELETE FROM quotes");
        db.close();

        db = new ExternalDbHelper2(app).openDataBase();
        cursor = db.rawQuery("SELECT quote FROM quotes", null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        db.close();
    }
}
