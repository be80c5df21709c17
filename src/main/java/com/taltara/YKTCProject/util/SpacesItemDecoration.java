/*
 * Adds vertical space to RecyclerView items. Every item gets space below it, and the first item
 * also gets space above unless scene is true. For example, with space 10 and scene false, item 0
 * gets top 10 and bottom 10.
 */
package com.taltara.YKTCProject.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean scene;

    public SpacesItemDecoration(int space, boolean scene) {
        this.space = space;
        this.scene = scene;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getChildPosition(view) == 0) {
            if (!scene) {
                outRect.top = space;
            }
        }
    }
}
