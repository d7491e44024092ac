/*
 * Holds the views of one history row, found once by id in the constructor so HistoryAdapter can
 * set text and listeners on each bind without searching again. It also implements
 * View.OnClickListener and forwards clicks to itemClickListener. That field must be set through
 * setItemClickListener before onClick runs, or onClick throws NullPointerException.
 */
package com.rendadex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView id,kelime,gecmis,time;
    ImageView btnDel;
    IItemClickListener itemClickListener;

    public void setItemClickListener(IItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);

        id = itemView.findViewById(R.id.textID);
        kelime = itemView.findViewById(R.id.textWord);
        gecmis = itemView.findViewById(R.id.textViewCount);
        time = itemView.findViewById(R.id.textViewDate);
        btnDel = itemView.findViewById(R.id.imageViewDelete);
    }

    @Override
    public void onClick(View v) {
        itemClickListener.onClick(v);

    }
}
