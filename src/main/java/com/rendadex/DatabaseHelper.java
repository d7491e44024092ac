/*
 * Serves the app's SQLite database, which ships as the asset db5.db. The constructor checks
 * whether the file exists in the app's database folder. If it does not, SQLiteOpenHelper opens the
 * database once and the file is then overwritten with the asset bytes. The static DB_PATH set by
 * the constructor is shared by checkDatabase, copyDatabase and deleteDatabase, so those need a
 * helper to have been built first. The update, insert and count methods each open the database
 * through SQLiteOpenHelper, work on the kelimeler table keyed by _id, and close it before
 * returning.
 */
package com.rendadex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column names of the kelimeler table. KEY_ROWID is the key that the update methods match in
     * their WHERE clause, and KEY_FAVORI, KEY_GECMIS and KEY_TIME are the only columns those
     * updates write.
     */
    public static final String KEY_TIME = "time",KEY_ROWID = "_id", KEY_SV_NSV_KISA = "sv_nsv_kisa", KEY_SV_NSV_UZUN = "sv_nsv_uzun", KEY_RUSCA = "rusca", KEY_ENGLISH = "english",
            KEY_CHINA = "china", KEY_KAZAKCA = "kazakca", KEY_OZBEKCE = "ozbekce", KEY_TURKCE = "turkce",
            KEY_ANLAM = "anlam", KEY_ORNEK = "ornek", KEY_SIMDIKI_ZAMAN = "simdiki_zaman", KEY_GECMIS_ZAMAN = "gecmis_zaman", KEY_EMIR_KIPI = "emir_kipi",
            KEY_ETKEN_SIFAT_FIIL_SIMDIKI = "etken_sifat_fiil_simdiki", KEY_ETKEN_SIFAT_FIIL_GECMIS = "etken_sifat_fiil_gecmis",
            KEY_EDILGEN_SIFAT_FIIL_SIMDIKI = "edilgen_sifat_fiil_simdiki", KEY_EDILGEN_SIFAT_FIIL_GECMIS = "edilgen_sifat_fiil_gecmis",
            KEY_FIIL_ZARF_SIMDIKI_ZAMAN = "fiil_zarf_simdiki_zaman", KEY_FIIL_ZARF_GECMIS_ZAMAN = "fiil_zarf_gecmis_zaman",
            KEY_FAVORI = "favori", KEY_GECMIS = "gecmis";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on a file stored with a lower
     * version, and onUpgrade deletes that file.
     */
    public static final int DATABASE_VERSION = 1;
    private static String DB_PATH = "";
    /**
     * Used both as the on-device file name and as the asset name that copyDatabase reads.
     */
    private static String DB_NAME = "db5.db";
    private Context myContext;
    public SQLiteDatabase myDatabase;
    public static final String TABLE_NAME = "kelimeler";

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the database file when the version is raised, so the next helper copies the new
        // asset file.
        if (oldVersion < newVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            deleteDatabase();
        }
    }

    public DatabaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, DATABASE_VERSION);
        myContext = context;
        // DB_PATH is static, so this value is shared by every instance created later in the
        // process. It is the folder where SQLiteOpenHelper opens DB_NAME.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        if (checkDatabase()) {
            Log.d("DB_LOG", "Database bulundu !");
        } else {
            try {
                // An IOException during the copy is caught and logged below.
                boolean sonuc = createDatabase();
                if (sonuc)
                    Log.d("DB_LOG", "Database oluşturuldu !");
                else
                    Log.d("DB_LOG", "Database oluşturulamadı !");

            } catch (Exception exception) {
                Log.d("DB_LOG", "Database oluşturulamadı !");
            }
        }
    }

    public boolean createDatabase() throws IOException {
        if (checkDatabase()) {
            return true;
        } else {
            // Opening once lets SQLiteOpenHelper create the database folder and file. close() then
            // releases the handle so the copy below can overwrite that file.
            this.getReadableDatabase();
            try {
                close();
                copyDatabase();
                // Returns false after a copy, so a true result means only that the file already
                // existed.
                return false;
            } catch (IOException exception) {
                // Rethrown with its cause for callers that catch the copy failure.
                throw new IOException("Database kopyalanma hatası", exception);
            }
        }
    }

    public boolean checkDatabase() {

        // Relies on DB_PATH set by the constructor; before that it is empty and the path is just
        // the file name.
        String dbPath = DB_PATH + DB_NAME;
        File file = new File(dbPath);
        boolean state = file.exists();

        Log.d("DB_LOG", "Database bulunamadı");

        return state;
    }

    private void copyDatabase() throws IOException {
        String dbFile = DB_PATH + DB_NAME;
        try (OutputStream myOutput = new FileOutputStream(dbFile);
             InputStream myInput = myContext.getAssets().open(DB_NAME)) {

            // Copies in 1024-byte chunks until read returns -1 at the end of the asset, so a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes. Try-with-resources closes
            // both streams even if a write fails.
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    public void deleteDatabase() {
        // Removes the file only; the next helper construction finds it missing and copies the
        // asset again.
        File file = new File(DB_PATH + DB_NAME);

        if (file.exists()) {
            boolean state = file.delete();


            if (state) {
                Log.d("DB_LOG", "Database file deleted on apk in database file");
            } else {
                Log.d("DB_LOG", "Database file do not deleted !");
            }
        }

    }

    // Function to update favori field
    public void UpdateFavorite(int id, int favori) {
        // Matches one row by _id, and an id with no row updates nothing. The database is closed
        // afterwards, so each call reopens it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FAVORI, favori);

        // Update the specific row based on the id
        db.update(TABLE_NAME, values, KEY_ROWID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    // Saves a word from the add-word screen; the other columns keep their defaults.
    public void AddWord(String rusca, String svNsvUzun, String anlam) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RUSCA, rusca);
        values.put(KEY_SV_NSV_UZUN, svNsvUzun);
        values.put(KEY_ANLAM, anlam);

        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public void UpdateGecmis(int id, int gecmis) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Get current date
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The stored time is text: two-digit day, two-digit month and four-digit year joined by
        // hyphens.
        String currentDateandTime = sdf.format(new Date());

        ContentValues values = new ContentValues();
        values.put(KEY_GECMIS, gecmis);
        values.put(KEY_TIME, currentDateandTime);


        db.update(TABLE_NAME, values, KEY_ROWID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }


    public int getTotalWordCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        int count = 0;

        try {
            // COUNT(*) returns one row, so count stays 0 only when the query fails. The finally
            // block closes the cursor and the database on both paths.
            String query = "SELECT COUNT(*) FROM " + TABLE_NAME;
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e("DatabaseHelper", "Error while getting total word count: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return count;
    }


    @Override
    public synchronized void close() {
        // createDatabase calls this override before copying. myDatabase is closed when set, and
        // super.close() closes the database that SQLiteOpenHelper opened.
        if (myDatabase != null)
            myDatabase.close();
        super.close();
    }


}
