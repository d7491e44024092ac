/*
 * Shows a list of word records in a RecyclerView, opens a detail screen when a word is tapped,
 * toggles each word's favorite flag from its row, and narrows the list by a typed prefix.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from the current list and
 * attaches two click listeners each time. The Filter builds a new list from the full list off the
 * main thread, then publishResults swaps it in and redraws. Favorite changes are made on the
 * shared model objects, so they survive later filtering.
 */
package com.rendadex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from wordsModelList, which filtering replaces; fullWordList keeps the full list
 * that every search starts from.
 */
public class WordsAdapter extends RecyclerView.Adapter<WordsViewHolder> implements Filterable {

    Context context;
    List<WordsModel> wordsModelList;
    List<WordsModel> fullWordList;


    public WordsAdapter(Context context, List<WordsModel> wordsModelList) {
        this.context = context;
        this.wordsModelList = wordsModelList;
        // Both fields start as the same list object. Filtering only reassigns wordsModelList and
        // never adds to or removes from fullWordList, so the full set stays available for the next
        // search.
        this.fullWordList = wordsModelList;
    }

    @NonNull
    @Override
    public WordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_row, parent, false);
        return new WordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WordsViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position indexes the list currently shown, which after a search is the filtered list
        // rather than the full one.
        WordsModel wordsModel = wordsModelList.get(position);
        holder.id.setText(Integer.toString(wordsModel.getId()));
        holder.kelime.setText(wordsModel.getRusca());
        holder.favori.setText(Integer.toString(wordsModel.getFavori()));
        holder.kelime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                // Lets startActivity run from a context that is not an Activity, such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Every extra is sent as a String; id, favori and gecmis are ints turned into
                // text, so the receiving screen must read them with getStringExtra and parse them.
                intent.putExtra("id", String.valueOf(wordsModel.getId()));
                intent.putExtra("kelime", wordsModel.getRusca());
                intent.putExtra("anlami", wordsModel.getAnlam());
                intent.putExtra("ornek", wordsModel.getOrnek());
                intent.putExtra("sv_nsv_uzun", wordsModel.getSvNsvUzun());
                intent.putExtra("simdiki_zaman", wordsModel.getSimdikiZaman());
                intent.putExtra("gecmis_zaman", wordsModel.getGecmisZaman());
                intent.putExtra("emir_kipi", wordsModel.getEmirKipi());
                intent.putExtra("simdiki_zaman_etken_sifat_fiil", wordsModel.getEtkenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_etken_sifat_fiil", wordsModel.getEtkenSifatFiilGecmis());
                intent.putExtra("simdiki_zaman_fiil_zarf", wordsModel.getFiilZarfSimdikiZaman());
                intent.putExtra("gecmis_zaman_fiil_zarf", wordsModel.getFiilZarfGecmisZaman());
                intent.putExtra("simdiki_zaman_edilgen_sifat_fiil", wordsModel.getEdilgenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_edilgen_sifat_fiil", wordsModel.getEdilgenSifatFiilGecmis());
                intent.putExtra("english", wordsModel.getEnglish());
                intent.putExtra("turkish", wordsModel.getTurkce());
                intent.putExtra("china", wordsModel.getChina());
                intent.putExtra("kazak", wordsModel.getKazakca());
                intent.putExtra("ozbek", wordsModel.getOzbekce());
                intent.putExtra("favori", String.valueOf(wordsModel.getFavori()));
                intent.putExtra("gecmis", String.valueOf(wordsModel.getGecmis()));
                intent.putExtra("time", String.valueOf(wordsModel.getTime()));
                context.startActivity(intent);
            }
        });
        //prefix first letter
        String prefix = String.valueOf(wordsModel.getRusca ().charAt(0));
        // Takes the word's first character and upper-cases it for the row's initial; an empty word
        // makes charAt(0) throw StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        holder.prefix.setText(prefix.toUpperCase());

        //Favorite
        if (wordsModel.getFavori() == 1){
            // Only the value 1 shows the filled heart; 0 or any other value shows the outline.
            holder.btnFav.setImageResource (R.drawable.baseline_favorite_24);
        }else {
            holder.btnFav.setImageResource (R.drawable.baseline_favorite_border_24);
        }

        // Toggles on the current flag: 0 becomes 1, and anything else, including an unexpected 2,
        // becomes 0.
        holder.btnFav.setOnClickListener (new View.OnClickListener (){
            @Override
            public void onClick(View view) {
                //Check favorite status
                if (wordsModel.getFavori() == 0){
                    //Add Favorite
                    try {
                        // The helper is called before the icon and model change, so if it throws,
                        // the IOException is rethrown unchecked and the row keeps its old state.
                        new DatabaseHelper (context).UpdateFavorite (wordsModel.getId(), 1);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    holder.btnFav.setImageResource (R.drawable.baseline_favorite_24);
                    wordsModel.setFavori (1);
                }else {
                    //Remove Favorite
                    try {
                        new DatabaseHelper (context).UpdateFavorite (wordsModel.getId(), 0);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    holder.btnFav.setImageResource (R.drawable.baseline_favorite_border_24);
                    wordsModel.setFavori (0);
                }
                // Rebinds every visible row so the favori number text and the heart icon both
                // reflect the new flag.
                notifyDataSetChanged ();
            }
        });
    }

    @Override
    public int getItemCount() {

        // Counts the current list, so after a search the RecyclerView shows only the matching
        // rows.
        return wordsModelList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty or null query restores the full list object itself rather than a copy.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = fullWordList;
                    filterResults.count = fullWordList.size();
                }else{
                    String searchString = charSequence.toString().toLowerCase();
                    List<WordsModel> wordsModels = new ArrayList<>();
                    for (WordsModel wordsModel : fullWordList) {
                        // Matching is a case-insensitive prefix test on the rusca text: the query
                        // "Ab" becomes "ab" and matches "abacus" but not "cab".
                        if (wordsModel.getRusca().toLowerCase().startsWith(searchString)){
                            wordsModels.add(wordsModel);
                        }
                    }
                    filterResults.values = wordsModels;
                    filterResults.count = wordsModels.size();
                }
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread; the unchecked cast holds because performFiltering only
                // ever stores a List of WordsModel in values.
                wordsModelList = (List<WordsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
