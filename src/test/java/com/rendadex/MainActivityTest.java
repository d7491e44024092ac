/*
 * Starts the start screen on the bundled database and checks what its rows show and what the heart
 * in a row writes. The row helper finds only rows the list has laid out, which setupActivity has
 * already done for the visible ones.
 */
package com.rendadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recView);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int iconOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startCopiesTheBundledDatabaseAndListsItsWords() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Starting the screen copies the bundled database to the app's db5.db file, which holds
        // six words.
        assertTrue(activity.getDatabasePath("db5.db").exists());
        RecyclerView list = activity.findViewById(R.id.recView);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = row(activity, 0);
        // The prefix view shows the word's first letter in capitals, and wordfavori shows the
        // stored favorite value.
        assertEquals("Д", ((TextView) first.findViewById(R.id.prefix)).getText().toString());
        assertEquals("делать", ((TextView) first.findViewById(R.id.wordTXT)).getText().toString());
        assertEquals("0", ((TextView) first.findViewById(R.id.wordfavori)).getText().toString());
        assertEquals(R.drawable.baseline_favorite_border_24, iconOf(first, R.id.btnFav));
        // Row 4 is the one favorite in the bundled data, so its heart is filled.
        assertEquals(R.drawable.baseline_favorite_24, iconOf(row(activity, 4), R.id.btnFav));
    }

    @Test
    public void heartInTheListTogglesFavoriteInTheDatabase() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        row(activity, 0).findViewById(R.id.btnFav).performClick();
        // The row is looked up again after the click, because the list may rebind or replace the
        // row's view.
        assertEquals(R.drawable.baseline_favorite_24, iconOf(row(activity, 0), R.id.btnFav));
        // The bundled favorite plus this one makes two, and the second click brings the count back
        // to one.
        assertEquals(2, new DBFavAdapter(activity).getAllFavorites().size());

        row(activity, 0).findViewById(R.id.btnFav).performClick();
        assertEquals(R.drawable.baseline_favorite_border_24, iconOf(row(activity, 0), R.id.btnFav));
        assertEquals(1, new DBFavAdapter(activity).getAllFavorites().size());
    }
}
