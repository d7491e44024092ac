package com.rendadex;

import android.view.View;

/**
 * Receives the clicks that a row's view holder passes on.
 */
public interface IItemClickListener {
    void onClick(View view);
}
