/*
 * Shows history word records in a RecyclerView; each row has a delete button and a tappable word
 * that opens the detail screen. Rows come from historyModelList, which is the caller's list
 * object, so deleting here also shrinks the caller's list. A delete first sets the record's gecmis
 * to 0 in the database through DatabaseHelper.UpdateGecmis and then removes the row with an
 * animated removal. Tapping the word copies every model field into an intent for DetailActivity.
 */
package com.rendadex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder>{


    Context context;
    List<HistoryModel> historyModelList;

    public HistoryAdapter(Context context, List<HistoryModel> historyModelList) {
        this.context = context;
        // Kept by reference; removals in the delete handler change this same list.
        this.historyModelList = historyModelList;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View modelItems = LayoutInflater.from(context).inflate(R.layout.recycler_history,parent,false);
        return new HistoryViewHolder(modelItems);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        // The listeners below capture this model; the database write uses its id, while the list
        // removal uses the holder's current position.
        HistoryModel historyModel = historyModelList.get(position);

        holder.id.setText(Integer.toString(historyModel.getId()));
        holder.kelime.setText(historyModel.getRusca());
        holder.gecmis.setText(Integer.toString(historyModel.getGecmis()));
        holder.time.setText(historyModel.getTime());

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The database is updated before the list; an IOException is rethrown
                    // unchecked and the row stays in place.
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);

                    databaseHelper.UpdateGecmis(historyModel.getId(),0);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                // The bind-time position can be stale: a row bound at 3 sits at 2 after row 1 is
                // deleted, so the live adapter position is read. After the removal, the range
                // notify covers the removed index through the end of the shortened list. With 5
                // rows, deleting index 1 leaves 4 and rebinds from index 1 with count 4, so later
                // rows get fresh listeners.
                int currentPosition = holder.getAdapterPosition();
                // A second tap on a row already removed finds no position; the row is gone.
                if (currentPosition == RecyclerView.NO_POSITION) return;
                // Silinecek öğeyi belirle (örneğin, bir veri koleksiyonundan)
                historyModelList.remove(currentPosition);
                // Adapter'da öğe silinmişse, güncelleme işlemini bildir
                notifyItemRemoved(currentPosition);
                // İlgili aralıktaki öğelerin güncellenmesini bildir
                notifyItemRangeChanged(currentPosition, historyModelList.size());
            }
        });

        holder.kelime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // HistoryFragment passes an application context, which needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", String.valueOf(historyModel.getId()));
                intent.putExtra("kelime", historyModel.getRusca());
                intent.putExtra("anlami", historyModel.getAnlam());
                intent.putExtra("ornek", historyModel.getOrnek());
                intent.putExtra("sv_nsv_uzun", historyModel.getSvNsvUzun());
                intent.putExtra("simdiki_zaman", historyModel.getSimdikiZaman());
                intent.putExtra("gecmis_zaman", historyModel.getGecmisZaman());
                intent.putExtra("emir_kipi", historyModel.getEmirKipi());
                intent.putExtra("simdiki_zaman_etken_sifat_fiil", historyModel.getEtkenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_etken_sifat_fiil", historyModel.getEtkenSifatFiilGecmis());
                intent.putExtra("simdiki_zaman_fiil_zarf", historyModel.getFiilZarfSimdikiZaman());
                intent.putExtra("gecmis_zaman_fiil_zarf", historyModel.getFiilZarfGecmisZaman());
                intent.putExtra("simdiki_zaman_edilgen_sifat_fiil", historyModel.getEdilgenSifatFiilSimdiki());
                intent.putExtra("gecmis_zaman_edilgen_sifat_fiil", historyModel.getEdilgenSifatFiilGecmis());
                intent.putExtra("english", historyModel.getEnglish());
                intent.putExtra("turkish", historyModel.getTurkce());
                intent.putExtra("china", historyModel.getChina());
                intent.putExtra("kazak", historyModel.getKazakca());
                intent.putExtra("ozbek", historyModel.getOzbekce());
                // Numeric fields are sent as strings; a null time is sent as the text "null".
                intent.putExtra("favori", String.valueOf(historyModel.getFavori()));
                intent.putExtra("gecmis", String.valueOf(historyModel.getGecmis()));
                intent.putExtra("time", String.valueOf(historyModel.getTime()));


                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Shrinks by one with each delete, matching the notifyItemRemoved call.
        return historyModelList.size();
    }

}
