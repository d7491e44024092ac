/*
 * Keeps references to one row's views, looked up by id once when the holder is created, so binding
 * can fill them without repeated findViewById calls; clicks it receives go to a listener set
 * afterwards.
 */
package com.rendadex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WordsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView prefix, id, kelime, ek, favori;
    ImageView btnFav;


    IItemClickListener itemClickListener;

    public void setItemClickListener(IItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public WordsViewHolder(@NonNull View itemView) {

        super(itemView);
        prefix = itemView.findViewById(R.id.prefix);
        id = itemView.findViewById(R.id.wordID);
        kelime = itemView.findViewById(R.id.wordTXT);
        ek = itemView.findViewById(R.id.textView5);
        favori = itemView.findViewById(R.id.wordfavori);
        btnFav = itemView.findViewById(R.id.btnFav);

    }

    @Override
    public void onClick(View view) {
        // itemClickListener stays null until setItemClickListener runs, so a click reaching here
        // before then throws NullPointerException.
        itemClickListener.onClick(view);
    }
}
