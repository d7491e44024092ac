/*
 * Loads every row of the kelimeler table as WordsModel objects. The constructor builds a
 * DatabaseHelper and opens its database once. getAllWords reuses that handle to query the listed
 * columns, turns each cursor row into a model and appends it to the wordsModelList field, which it
 * returns. The list is never cleared, so a second call on the same instance adds every row again
 * after the first batch.
 */
package com.rendadex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
    SQLiteDatabase db;
    DatabaseHelper helper;

    /**
     * The list is shared across calls and returned directly, so the caller and this adapter hold
     * the same list object.
     */
    List<WordsModel> wordsModelList = new ArrayList<>();

    /**
     * The IOException from DatabaseHelper is wrapped unchecked, so a failure surfaces when the
     * adapter is created, before any query.
     */
    public DBAdapter(Context context) {
        try {
            helper = new DatabaseHelper(context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        db = helper.getWritableDatabase();
    }

    public List<WordsModel> getAllWords() {
        // Every name here must be a column of kelimeler, or the query fails; the loop reads values
        // by name, so the order of this array does not matter.
        String[] columns = {
                "_id",
                "rusca",
                "anlam",
                "ornek",
                "english",
                "china",
                "turkce",
                "simdiki_zaman",
                "gecmis_zaman",
                "emir_kipi",
                "sv_nsv_kisa",
                "sv_nsv_uzun",
                "etken_sifat_fiil_simdiki",
                "etken_sifat_fiil_gecmis",
                "fiil_zarf_simdiki_zaman",
                "fiil_zarf_gecmis_zaman",
                "edilgen_sifat_fiil_simdiki",
                "edilgen_sifat_fiil_gecmis",
                "kazakca",
                "ozbekce",
                "favori",
                "gecmis",
                "time"
        };

        // With no selection, grouping, ordering or limit, the query returns all rows in the order
        // the database yields them.
        Cursor c = db.query("kelimeler", columns, null, null, null, null, null, null);
        while (c.moveToNext()) {
            // getColumnIndex resolves the position by name, so reading works even when the
            // projection order changes.
            int id = c.getInt(c.getColumnIndex("_id"));
            String rusca = c.getString(c.getColumnIndex("rusca"));
            String anlam = c.getString(c.getColumnIndex("anlam"));
            String ornek = c.getString(c.getColumnIndex("ornek"));
            String english = c.getString(c.getColumnIndex("english"));
            String china = c.getString(c.getColumnIndex("china"));
            String turkce = c.getString(c.getColumnIndex("turkce"));
            String simdiki_zaman = c.getString(c.getColumnIndex("simdiki_zaman"));
            String gecmis_zaman = c.getString(c.getColumnIndex("gecmis_zaman"));
            String emir_kipi = c.getString(c.getColumnIndex("emir_kipi"));
            String sv_nsv_uzun = c.getString(c.getColumnIndex("sv_nsv_uzun"));
            String etken_sifat_fiil_simdiki = c.getString(c.getColumnIndex("etken_sifat_fiil_simdiki"));
            String etken_sifat_fiil_gecmis = c.getString(c.getColumnIndex("etken_sifat_fiil_gecmis"));
            String fiil_zarf_simdiki_zaman = c.getString(c.getColumnIndex("fiil_zarf_simdiki_zaman"));
            String fiil_zarf_gecmis_zaman = c.getString(c.getColumnIndex("fiil_zarf_gecmis_zaman"));
            String edilgen_sifat_fiil_simdiki = c.getString(c.getColumnIndex("edilgen_sifat_fiil_simdiki"));
            String edilgen_sifat_fiil_gecmis = c.getString(c.getColumnIndex("edilgen_sifat_fiil_gecmis"));
            String kazakca = c.getString(c.getColumnIndex("kazakca"));
            String ozbekce = c.getString(c.getColumnIndex("ozbekce"));
            // favori and gecmis are read as ints; the favorites and history adapters select rows
            // with favori equal to 1 and gecmis above 0.
            int favori = c.getInt(c.getColumnIndex("favori"));
            int gecmis = c.getInt(c.getColumnIndex("gecmis"));
            String time = c.getString(c.getColumnIndex("time"));

            // Arguments are positional and nearly all are Strings, so swapping two of them still
            // compiles but fills the wrong WordsModel fields.
            WordsModel words = new WordsModel(id, rusca, anlam, ornek, english, china, turkce,
                    simdiki_zaman, gecmis_zaman, emir_kipi, sv_nsv_uzun, etken_sifat_fiil_simdiki,
                    etken_sifat_fiil_gecmis, fiil_zarf_simdiki_zaman, fiil_zarf_gecmis_zaman,
                    edilgen_sifat_fiil_simdiki, edilgen_sifat_fiil_gecmis, kazakca, ozbekce, favori, gecmis, time);

            wordsModelList.add(words);

        }
        // The cursor is closed before returning, and the models hold the values already read, so
        // the list stays usable afterwards.
        c.close();
        return wordsModelList;
    }


}
