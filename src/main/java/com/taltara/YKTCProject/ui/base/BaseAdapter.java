/*
 * Gives RecyclerView adapters a base that routes view creation, binding and item count to abstract
 * hooks, and attaches a click listener on every bind that reports the item's position to an
 * optional ClickItem.
 */
package com.taltara.YKTCProject.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.YKTCProject.interf.ClickItem;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseHolder> {
    protected  ClickItem clickItem;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHoler(parent, viewType);
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        getHolderData(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ClickItem set, clicks are ignored.
                if(clickItem != null){
                    clickItem.onItemClick(view,position);
                }
            }
        });
    }

    protected abstract BaseHolder getViewHoler(ViewGroup parent, int viewType);

    protected abstract void getHolderData(BaseHolder holder, int position);

    @Override
    public int getItemCount() {
        // Item count comes from the subclass's getCount.
        return getCount();
    }
    public void setClick(ClickItem clcik){
        this.clickItem=clcik;
    }
    public abstract int getCount();
}
