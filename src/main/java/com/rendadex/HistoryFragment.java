/*
 * Shows the saved search history as a vertical list under the search history title. onViewCreated
 * reads all history rows through DBHistoryAdapter and gives that list object to HistoryAdapter,
 * which removes rows from it when the user deletes them. onResume sets the action bar title each
 * time the fragment returns. The list is loaded once per view creation and nothing here reloads
 * it, so other changes appear only after the view is created again.
 */
package com.rendadex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment{


    RecyclerView.LayoutManager layoutManager;
    RecyclerView rvWords;
    HistoryAdapter adapter;
    DBHistoryAdapter dbAdapter;
    List<HistoryModel> historyModelList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.search_history);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dbAdapter = new DBHistoryAdapter(getActivity().getApplicationContext());
        historyModelList = dbAdapter.getAllHistory();

        rvWords = view.findViewById(R.id.recycler_history);
        rvWords.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity().getApplicationContext());
        rvWords.setLayoutManager(layoutManager);
        // An application context is passed here, which is why the adapter adds
        // FLAG_ACTIVITY_NEW_TASK when it opens the detail screen.
        adapter=new HistoryAdapter(getActivity().getApplicationContext(),historyModelList);
        rvWords.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
