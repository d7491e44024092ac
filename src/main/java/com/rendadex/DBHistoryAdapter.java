/*
 * Loads the kelimeler rows that have a history mark, turning each into a HistoryModel. The
 * constructor opens the database once through DatabaseHelper, and getAllHistory runs one filtered
 * query on that handle. It reads each column by name and appends one model per row to the
 * historyModels field, which it returns. Since nothing clears that list, repeated calls on one
 * instance accumulate duplicates.
 */
package com.rendadex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBHistoryAdapter {
    DatabaseHelper helper;
    SQLiteDatabase db;
    List<HistoryModel> historyModels = new ArrayList<>();

    /**
     * An IOException while building the helper becomes an unchecked exception here, so creating
     * the adapter fails instead of leaving db unset.
     */
    public DBHistoryAdapter(Context context) {
        try {
            helper = new DatabaseHelper(context);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        db = helper.getWritableDatabase();
    }

    public List<HistoryModel> getAllHistory() {
        // The bound 0 makes the filter gecmis greater than zero: a row with gecmis 0 is skipped
        // and one with gecmis 3 is returned. No ORDER BY is given, so rows are not sorted by time
        // or gecmis.
        Cursor c=db.rawQuery("SELECT * FROM kelimeler" +" WHERE gecmis>?",new String[]{"0"});
        while (c.moveToNext()){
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
            int favori = c.getInt(c.getColumnIndex("favori"));
            int gecmis = c.getInt(c.getColumnIndex("gecmis"));
            // time is read as text and only passed into the model; it plays no part in which rows
            // are selected or how they are ordered.
            String time = c.getString(c.getColumnIndex("time"));


            // The parameter order matches the other two adapters' model constructors, so any
            // change to the column set has to be made in all three places.
            HistoryModel history=new HistoryModel(id, rusca, anlam, ornek, english, china, turkce,simdiki_zaman, gecmis_zaman, emir_kipi,
                    sv_nsv_uzun, etken_sifat_fiil_simdiki, etken_sifat_fiil_gecmis, fiil_zarf_simdiki_zaman, fiil_zarf_gecmis_zaman,
                    edilgen_sifat_fiil_simdiki, edilgen_sifat_fiil_gecmis, kazakca, ozbekce, favori,gecmis, time);

            historyModels.add(history);
        }

        // Closing the cursor releases its resources; the returned list already holds every value
        // that was read.
        c.close();
        return historyModels;
    }
}
