/*
 * Walks through the start screen's search and through the favorites, history and add-word
 * fragments that its menu opens. The tests check titles, list contents, database effects and how
 * each screen hands the word list back when back is pressed. Lists are measured and laid out by
 * hand before their rows are read, and asynchronous work is flushed by running the main looper or
 * by polling. The history and add-word tests also open the detail screen through
 * DetailActivityTest's helpers to check what a row leads to.
 */
package com.rendadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A filter works on its own thread and publishes on the main one: waits for both. */
    static void waitFor(BooleanSupplier done) {
        // The five-second limit is wall-clock time, and the final assert fails if the condition is
        // still false when it runs out.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static MainActivity openScreen(int menuItem) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(menuItem);
        idle();
        return main;
    }

    static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        // Forcing a fixed 480 by 800 layout gives the list child views to find, because
        // findViewByPosition returns only rows that have been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.etSearch)).setText(text);
    }

    @Test
    public void searchFiltersTheWordListByCaseInsensitivePrefix() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView words = main.findViewById(R.id.recView);

        // Upper-case input matches the lower-case word, so matching ignores case.
        search(main, "ЛЮБ");
        waitFor(() -> words.getAdapter().getItemCount() == 1);
        assertEquals("любить", rowText(list(main, R.id.recView), 0, R.id.wordTXT));
        // Letters from inside the word match nothing, so only prefixes count.
        search(main, "юб");
        waitFor(() -> words.getAdapter().getItemCount() == 0);
        // Clearing the field brings back all six words.
        search(main, "");
        waitFor(() -> words.getAdapter().getItemCount() == 6);
    }

    @Test
    public void favoritesScreenListsTogglesAndSearchesTheFavorites() {
        MainActivity main = openScreen(R.id.menuFavorites);
        assertEquals(main.getString(R.string.favorites), main.getSupportActionBar().getTitle());
        // The word list is hidden behind the fragment, not removed.
        assertEquals(View.GONE, main.findViewById(R.id.recView).getVisibility());
        RecyclerView favorites = list(main, R.id.favRecView);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("любить", rowText(favorites, 0, R.id.wordTXT));

        // The heart clears the only favorite in the database.
        favorites.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnFav).performClick();
        assertEquals(0, new DBFavAdapter(main).getAllFavorites().size());

        // While the favorites screen is shown, the search goes to its adapter, so the favorites
        // list empties and the main list keeps all six words.
        search(main, "д");
        waitFor(() -> favorites.getAdapter().getItemCount() == 0);
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recView)).getAdapter().getItemCount());

        // Back pops the fragment, which empties the back stack, so the activity reads its words
        // again and shows the list.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recView).getVisibility());
        // The closed screen no longer listens for favorite changes.
        assertFalse(LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("update_favorite_status")));
    }

    @Test
    public void favoriteBroadcastOnlyMarksTheRowWhileUnfavoriteRemovesIt() {
        MainActivity main = openScreen(R.id.menuFavorites);
        RecyclerView favorites = list(main, R.id.favRecView);
        favorites.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnFav).performClick();
        // The heart in the favorites list leaves the row in place and only shows its value as 0.
        assertEquals("0", rowText(list(main, R.id.favRecView), 0, R.id.wordfavori));

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // Word 5 is this row's word, and a true status sets its value back to 1 without adding or
        // dropping rows.
        broadcasts.sendBroadcast(new Intent("update_favorite_status").putExtra("word_id", 5).putExtra("new_favorite_status", true));
        idle();
        assertEquals("1", rowText(list(main, R.id.favRecView), 0, R.id.wordfavori));

        // The unfavorite broadcast comes from the detail screen opened from this list.
        favorites.getLayoutManager().findViewByPosition(0).findViewById(R.id.wordTXT).performClick();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        // The heart on that detail screen sends the broadcast that removes the row, once the main
        // looper has run.
        detail.findViewById(R.id.addFavBtn).performClick();
        idle();
        assertEquals(0, favorites.getAdapter().getItemCount());
    }

    @Test
    public void historyScreenListsViewedWordsDeletesAndOpensThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Opening and then finishing the detail screen for rows 0 and 1 stores two history
        // entries.
        for (int position : new int[]{0, 1}) {
            DetailActivityTest.open(DetailActivityTest.tapWord(main, position)).finish();
        }
        shadowOf(main).clickMenuItem(R.id.menuHistory);
        idle();
        assertEquals(main.getString(R.string.search_history), main.getSupportActionBar().getTitle());
        RecyclerView history = list(main, R.id.recycler_history);
        // Both viewed words are listed, with делать, opened first, at the top, showing a count of
        // 1 and today's date.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("делать", rowText(history, 0, R.id.textWord));
        assertEquals("1", rowText(history, 0, R.id.textViewCount));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), rowText(history, 0, R.id.textViewDate));

        // A quick second tap lands while the removed row is still on screen.
        View delete = history.getLayoutManager().findViewByPosition(0).findViewById(R.id.imageViewDelete);
        delete.performClick();
        delete.performClick();
        idle();
        // Only one entry is gone, from the database and from the adapter alike, despite the two
        // clicks.
        assertEquals(1, new DBHistoryAdapter(main).getAllHistory().size());
        assertEquals(1, history.getAdapter().getItemCount());
        // The list is laid out again because its rows changed.
        history = list(main, R.id.recycler_history);
        assertEquals("читать", rowText(history, 0, R.id.textWord));

        history.getLayoutManager().findViewByPosition(0).findViewById(R.id.textWord).performClick();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        // The history row opens the detail screen, passing the word as the kelime extra.
        assertEquals("читать", opened.getStringExtra("kelime"));
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void addWordScreenSavesAWordThatThenOpensFromTheList() {
        MainActivity main = openScreen(R.id.menuAddWord);
        assertEquals(main.getString(R.string.add_word), main.getSupportActionBar().getTitle());
        ((EditText) main.findViewById(R.id.etWord)).setText("писать");
        ((EditText) main.findViewById(R.id.etEk)).setText("нсв");
        ((EditText) main.findViewById(R.id.etAnlami)).setText("yazmak");
        // Saving confirms with a toast and clears the word field for the next entry.
        main.findViewById(R.id.btnAdd).performClick();
        assertEquals(main.getString(R.string.word_added), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) main.findViewById(R.id.etWord)).getText().toString());

        // Leaving the fragment makes the start screen read the database again, so the new word
        // counts in the subtitle and appears in the list.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.word_count, 7), main.getSupportActionBar().getSubtitle());
        RecyclerView words = list(main, R.id.recView);
        assertEquals(7, words.getAdapter().getItemCount());
        // The added word is the seventh row, at position 6, and opens with the values typed in,
        // the headword in capitals.
        DetailActivity detail = DetailActivityTest.open(DetailActivityTest.tapWord(main, 6));
        assertEquals("ПИСАТЬ", DetailActivityTest.text(detail, R.id.txtWord));
        assertEquals("нсв", DetailActivityTest.text(detail, R.id.textView5));
        assertEquals("yazmak", DetailActivityTest.text(detail, R.id.txtMeaning));
    }

    @Test
    public void anEmptyWordIsNotSaved() {
        MainActivity main = openScreen(R.id.menuAddWord);
        ((EditText) main.findViewById(R.id.etAnlami)).setText("yazmak");
        // A meaning alone is not enough: with the word empty, a warning toast appears and the
        // database still holds six words.
        main.findViewById(R.id.btnAdd).performClick();

        assertEquals(main.getString(R.string.word_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(6, new DBAdapter(main).getAllWords().size());
    }
}
