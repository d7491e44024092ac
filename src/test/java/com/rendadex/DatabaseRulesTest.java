/*
 * Checks the database's selection rules against the bundled rows, which each test starts from.
 * Favorites come only from rows whose favori value is exactly 1, and history only from rows whose
 * gecmis value is above zero.
 */
package com.rendadex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favoritesAreOnlyTheRowsWhoseFavoriIsOne() throws IOException {
        // A value of 2 is not counted, while row 2 set to 1 joins the one favorite already in the
        // data, which gives two.
        new DatabaseHelper(context).UpdateFavorite(1, 2);
        new DatabaseHelper(context).UpdateFavorite(2, 1);

        List<FavoriteModel> favorites = new DBFavAdapter(context).getAllFavorites();
        assertEquals(2, favorites.size());
        assertEquals("читать", favorites.get(0).getRusca());
        assertEquals("любить", favorites.get(1).getRusca());
    }

    @Test
    public void historyIsOnlyTheRowsWhoseGecmisIsAboveZero() throws IOException {
        // Of the values 3, -1 and 0, only the 3 on row 1 passes, so history holds one row.
        new DatabaseHelper(context).UpdateGecmis(1, 3);
        new DatabaseHelper(context).UpdateGecmis(2, -1);
        new DatabaseHelper(context).UpdateGecmis(3, 0);

        List<HistoryModel> history = new DBHistoryAdapter(context).getAllHistory();
        assertEquals(1, history.size());
        assertEquals("делать", history.get(0).getRusca());
        assertEquals(3, history.get(0).getGecmis());
    }
}
