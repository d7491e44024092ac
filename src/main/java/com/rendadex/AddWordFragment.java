/*
 * Lets the user type a word, a suffix and a meaning and saves them as a new entry through
 * DatabaseHelper.AddWord. onCreateView only inflates the layout; onViewCreated then looks up the
 * three text fields and the button and attaches the click handler, so the fields are set only once
 * the view exists. A click with a non-empty word hands all three texts to a new DatabaseHelper,
 * then empties the fields and shows a confirmation toast.
 */
package com.rendadex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.IOException;

public class AddWordFragment extends Fragment {
    Button add;
    EditText word, suffix, meaning;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_word, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        word = view.findViewById(R.id.etWord);
        suffix = view.findViewById(R.id.etEk);
        meaning = view.findViewById(R.id.etAnlami);
        add = view.findViewById(R.id.btnAdd);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A word list row shows the word's first letter, so an empty word is not saved.
                if (word.getText().length() == 0) {
                    Toast.makeText(requireContext(), R.string.word_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The fields are cleared only after AddWord returns; an IOException from the
                // helper's constructor or from AddWord is rethrown unchecked, so neither the
                // clearing nor the success toast happens.
                try {
                    new DatabaseHelper(requireContext()).AddWord(word.getText().toString(),
                            suffix.getText().toString(), meaning.getText().toString());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                word.setText("");
                suffix.setText("");
                meaning.setText("");
                Toast.makeText(requireContext(), R.string.word_added, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onResume() {
        // Runs each time the fragment becomes active, so the title is set again after returning
        // from another screen.
        super.onResume();
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(R.string.add_word);
    }

}
