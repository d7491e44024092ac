/*
 * Binds favorite word records to RecyclerView rows, opens the detail screen when a word is tapped,
 * toggles the favorite flag in the database from each row's heart button, and filters by word
 * prefix. There are two list fields. fullFavoriteList keeps the list given at construction and is
 * searched on every filter pass, while favoriteModelList is what rows are drawn from and is
 * swapped for the filter result in publishResults. Both start as the caller's own list object, so
 * the caller's changes show here until a filter replaces favoriteModelList.
 */
package com.rendadex;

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

public class FavoritesAdapter extends RecyclerView.Adapter<WordsViewHolder> implements Filterable {

    Context context;
    List<FavoriteModel> favoriteModelList;
    List<FavoriteModel> fullFavoriteList;

    public FavoritesAdapter(Context context, List<FavoriteModel> favoriteModelList) {
        this.context = context;
        this.favoriteModelList = favoriteModelList;
        // Shares the caller's list; an empty query later restores this exact object as the
        // displayed list.
        this.fullFavoriteList = favoriteModelList;
    }

    @NonNull
    @Override
    public WordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View modelItems = LayoutInflater.from(context).inflate(R.layout.recyclerview_row,parent,false);
        return new WordsViewHolder(modelItems);
    }

    @Override
    public void onBindViewHolder(@NonNull WordsViewHolder holder, int position) {

        FavoriteModel favoriteModel = favoriteModelList.get(position);

        holder.id.setText(Integer.toString(favoriteModel.getId()));
        holder.kelime.setText(favoriteModel.getRusca());
        holder.favori.setText(Integer.toString(favoriteModel.getFavori()));

        // Holders are reused, so listeners are set again on each bind and capture the model for
        // this position.
        holder.kelime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // The fragment passes an application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // id, favori, gecmis and time are put as String extras, not ints.
                intent.putExtra("id", String.valueOf(favoriteModel.getId()));
                intent.putExtra("kelime", favoriteModel.getRusca());
                intent.putExtra("anlami", favoriteModel.getAnlam());
                intent.putExtra("ornek", favoriteModel.getOrnek());
                intent.putExtra("sv_nsv_uzun", favoriteModel.getSvNsvUzun());
                intent.putExtra("simdiki_zaman", favoriteModel.getSimdikiZaman());
                intent.putExtra("gecmis_zaman", favoriteModel.getGecmisZaman());
                intent.putExtra("emir_kipi", favoriteModel.getEmirKipi());
                intent.putExtra("simdiki_zaman_etken_sifat_fiil", favoriteModel.getEtkenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_etken_sifat_fiil", favoriteModel.getEtkenSifatFiilGecmis());
                intent.putExtra("simdiki_zaman_fiil_zarf", favoriteModel.getFiilZarfSimdikiZaman());
                intent.putExtra("gecmis_zaman_fiil_zarf", favoriteModel.getFiilZarfGecmisZaman());
                intent.putExtra("simdiki_zaman_edilgen_sifat_fiil", favoriteModel.getEdilgenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_edilgen_sifat_fiil", favoriteModel.getEdilgenSifatFiilGecmis());
                intent.putExtra("english", favoriteModel.getEnglish());
                intent.putExtra("turkish", favoriteModel.getTurkce());
                intent.putExtra("china", favoriteModel.getChina());
                intent.putExtra("kazak", favoriteModel.getKazakca());
                intent.putExtra("ozbek", favoriteModel.getOzbekce());
                intent.putExtra("favori", String.valueOf(favoriteModel.getFavori()));
                intent.putExtra("gecmis", String.valueOf(favoriteModel.getGecmis()));
                // String.valueOf turns a null time into the text "null".
                intent.putExtra("time", String.valueOf(favoriteModel.getTime()));

                context.startActivity(intent);
            }
        });

        //Shows the first letter of the word as prefix
        String firstLetter = String.valueOf(favoriteModel.getRusca().charAt(0));
        holder.prefix.setText(firstLetter.toUpperCase());

        // Only a value of exactly 1 shows the filled heart; 0 or any other value shows the
        // outline.
        if (favoriteModel.getFavori()!=1) {
            holder.btnFav.setImageResource(R.drawable.baseline_favorite_border_24);
        }else{
            holder.btnFav.setImageResource(R.drawable.baseline_favorite_24);
        }
        holder.btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 becomes 1 and any other value becomes 0. For example, favori 2 shows the
                // outline, and a tap writes 0. The database write comes first; an IOException is
                // rethrown unchecked, so the icon and model below are left unchanged.
                if (favoriteModel.getFavori()==0) {
                    try {
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        databaseHelper.UpdateFavorite(favoriteModel.getId(),1);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    holder.btnFav.setImageResource(R.drawable.baseline_favorite_24);
                    favoriteModel.setFavori(1);
                }else{
                    try {
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        databaseHelper.UpdateFavorite(favoriteModel.getId(),0);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    holder.btnFav.setImageResource(R.drawable.baseline_favorite_border_24);
                    favoriteModel.setFavori(0);
                }

                // A word turned off stays in the list here; only its icon and favori change.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which is the filter result after any filtering.
        return favoriteModelList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                //If The Query Is Empty Then Return The Whole List
                if (charSequence==null||charSequence.length()==0){
                    // Returns the full list object itself, not a copy.
                    filterResults.values=fullFavoriteList;
                    filterResults.count=fullFavoriteList.size();
                }else{
                    // Lowercases with the default locale and keeps words that start with the
                    // query, so "ab" matches "Abc" but not "cab".
                    String searchString = charSequence.toString().toLowerCase();
                    //If Not Empty Then Create New List To Hold Filtered Data
                    List<FavoriteModel> filteredModelList = new ArrayList<>();
                    for (FavoriteModel favoriteModel : fullFavoriteList){
                        if (favoriteModel.getRusca().toLowerCase().startsWith(searchString)){
                            filteredModelList.add(favoriteModel);
                        }
                    }
                    filterResults.values = filteredModelList;
                    filterResults.count = filteredModelList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the displayed list is replaced; fullFavoriteList stays as it was, so the
                // next query still searches every favorite. Filter runs performFiltering on a
                // worker thread and this method on the UI thread.
                favoriteModelList = (List<FavoriteModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
