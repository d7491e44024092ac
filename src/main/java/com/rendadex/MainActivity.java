package com.rendadex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The start screen: lists every word of the database.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView rvWords;
    WordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rvWords = findViewById(R.id.recView);
        rvWords.setHasFixedSize(true);
        rvWords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordsAdapter(getApplicationContext(), new DBAdapter(this).getAllWords());
        rvWords.setAdapter(adapter);
    }
}
