package com.evviza;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses a prebuilt SQLite file from assets instead of tables built in onCreate.
 */
public class ExternalDbHelper2 extends SQLiteOpenHelper {
    /**
     * Static, so the latest Context passed in is kept beyond a single instance.
     */
    static Context context;

    // Folder under the app's data directory that holds the database.
    private static final String DB_PATH_SUFFIX = "/databases/";

    // Data Base Version
    private static final int DATABASE_VERSION = 1;

    // Data Base Name
    private static final String DATABASE_NAME = "GreetingsDataBase.sqlite";


    public ExternalDbHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ExternalDbHelper2.context = context;

    }


    /**
     * Empty because the schema comes from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so raising DATABASE_VERSION changes nothing in the copied file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
    }

    /**
     * Copies the asset only when no file exists, so a newer asset never replaces an existing copy.
     */
    public SQLiteDatabase openDataBase() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();

            } catch (IOException e) {
                // A failed copy is rethrown unchecked, so the caller gets no database at all.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // Open the database
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }


    /**
     * Writes to dataDir/databases, which is taken to be where getDatabasePath(DATABASE_NAME)
     * points.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        // Open the bundled db asset as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        // Path of the database file to write
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File databaseDir = new File(context.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir makes only the last folder, so dataDir must exist already.
        if (!databaseDir.exists())
            databaseDir.mkdir();

        // Open the db file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // copy the asset into the database file
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024 byte chunks until read returns -1 at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        // Closed only on success; an exception earlier leaves both streams open.
        myOutput.close();
        myInput.close();

    }

    private static String getDatabasePath() {
        return context.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

}
