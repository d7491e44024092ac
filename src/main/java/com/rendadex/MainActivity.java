/*
 * Shows the word list from a fresh DBAdapter read, sends the search text to whichever list is on
 * screen, and places the favorites, history or add-word fragment over the hidden word list when
 * the menu is used. Each fragment goes on the back stack. When the stack empties again, showWords
 * reads the database anew and the current search text is applied to the new adapter. The adapter
 * field is replaced on every such return, so the search listener filters the latest adapter.
 */
package com.rendadex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The start screen: lists every word of the database with their count, filters them with the
 * search field, and opens the favorites, history and add-word screens from its menu.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView rvWords;
    WordsAdapter adapter;
    EditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rvWords = findViewById(R.id.recView);
        rvWords.setHasFixedSize(true);
        rvWords.setLayoutManager(new LinearLayoutManager(this));
        search = findViewById(R.id.etSearch);
        // Filtering runs through each adapter's android.widget.Filter, so results are published
        // later on the main thread, not within this call.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the favorites screen is shown the search filters its list instead.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (shown instanceof FavoriteFragment) {
                    ((FavoriteFragment) shown).adapter.getFilter().filter(s);
                } else {
                    // Any other screen, history or add-word included, filters the main word list,
                    // even while that list is hidden.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of zero means every fragment has been popped and the word list is the
                // screen again.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    showWords();
                    // The adapter built by showWords starts unfiltered, so the text still in the
                    // search field is applied again. Without this, the list would show every word
                    // under a non-empty query.
                    adapter.getFilter().filter(search.getText());
                }
            }
        });
        showWords();
    }

    /**
     * Reads the words again, so that changes made on the other screens show, and shows the list.
     */
    private void showWords() {
        DBAdapter dbAdapter = new DBAdapter(this);
        // The adapter is given the application context rather than this activity.
        adapter = new WordsAdapter(getApplicationContext(), dbAdapter.getAllWords());
        rvWords.setAdapter(adapter);
        rvWords.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(R.string.app_name);
        // The count comes from the database helper rather than from the list, so a word saved on
        // the add-word screen shows here once this runs again.
        getSupportActionBar().setSubtitle(getString(R.string.word_count, dbAdapter.helper.getTotalWordCount()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.menuFavorites) {
            fragment = new FavoriteFragment();
        } else if (item.getItemId() == R.id.menuHistory) {
            fragment = new HistoryFragment();
        } else if (item.getItemId() == R.id.menuAddWord) {
            fragment = new AddWordFragment();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The word list is only hidden, and showWords makes it visible again when the back stack
        // empties.
        rvWords.setVisibility(View.GONE);
        // addToBackStack lets back pop the fragment, and popping it is what fires the back-stack
        // listener set up in onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }
}
