/*
 * Gives adapters a plain ViewHolder type shared through BaseAdapter.
 */
package com.taltara.YKTCProject.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
