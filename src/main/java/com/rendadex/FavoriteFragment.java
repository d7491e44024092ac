/*
 * Shows the stored favorite words in a vertical list and keeps that list in step with favorite
 * changes announced through local broadcasts. onViewCreated loads rows through DBFavAdapter into
 * favoriteModelList, gives that same list object to FavoritesAdapter, and registers a receiver for
 * the "update_favorite_status" action. onDestroyView unregisters it, so each created view holds
 * one registration. A broadcast with a false status removes the matching entry from the shared
 * list, a true status sets its favori to 1, and either way the adapter redraws.
 */
package com.rendadex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {


    RecyclerView.LayoutManager layoutManager;
    RecyclerView rvWords;
    FavoritesAdapter adapter;
    DBFavAdapter dbAdapter;
    List<FavoriteModel> favoriteModelList = new ArrayList<>();
    BroadcastReceiver receiver;

    public FavoriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again each time this fragment comes back to
        // the foreground.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.favorites);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dbAdapter = new DBFavAdapter(getActivity().getApplicationContext());
        // Replaces the empty list from the field initializer; everything below works on the
        // database result.
        favoriteModelList = dbAdapter.getAllFavorites();

        rvWords = view.findViewById(R.id.favRecView);
        rvWords.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity().getApplicationContext());
        rvWords.setLayoutManager(layoutManager);
        // The adapter keeps a reference to this list, not a copy, so updateFavoriteButton's edits
        // to favoriteModelList show up in the adapter once it is notified.
        adapter=new FavoritesAdapter(getActivity().getApplicationContext(),favoriteModelList);
        rvWords.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("update_favorite_status")) {
                    // A missing word_id gives -1 and a missing status gives false, so an
                    // incomplete broadcast takes the removal branch.
                    int wordId = intent.getIntExtra("word_id", -1);
                    boolean newFavoriteStatus = intent.getBooleanExtra("new_favorite_status", false);
                    updateFavoriteButton(wordId, newFavoriteStatus);
                }
            }
        };
        // BroadcastReceiver'ı kaydet
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter("update_favorite_status"));
    }

    @Override
    public void onDestroyView() {
        // Registered again when the view is created again.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * A false status removes the first entry whose id matches, and a true status sets favori to 1
     * on an entry already in the list; a true status for a word not in the list adds nothing. An
     * id with no match changes nothing.
     */
    private void updateFavoriteButton(int wordId, boolean newFavoriteStatus) {

        if (!newFavoriteStatus) {
            for (FavoriteModel model : favoriteModelList){
                if (model.getId() == wordId){
                    // The break right after this removal is required, because continuing the
                    // for-each over a list that was just changed would throw
                    // ConcurrentModificationException.
                    favoriteModelList.remove(model);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            return;
        }

        for (FavoriteModel model : favoriteModelList) {
            if (model.getId() == wordId) {
                model.setFavori(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }
}
