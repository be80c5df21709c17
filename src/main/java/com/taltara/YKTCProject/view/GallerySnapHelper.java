/*
 * Extends LinearSnapHelper so a horizontal list settles with an item's left edge at the list's
 * padded start. findSnapView picks the first visible item or the one after it, and
 * calculateDistanceToFinalSnap returns how far to scroll to line that item up. Vertical or
 * non-linear layout managers fall back to the parent's choice.
 */
package com.taltara.YKTCProject.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list item by item, the nearest item's start to the list's start.
 */
public class GallerySnapHelper extends LinearSnapHelper {
    private OrientationHelper helper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Positive when the target starts to the right of the padded start, so the list
            // scrolls forward by that many pixels.
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = lm.findViewByPosition(first);
        if (firstView == null || lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            // The end of the list is in view: leave it there.
            return null;
        }
        OrientationHelper h = helper(layoutManager);
        // Pixels of the first item still showing past the start; for example, a 200 px item
        // scrolled 120 px off shows 80, which is less than 100, so the next item is chosen.
        int visible = h.getDecoratedEnd(firstView) - h.getStartAfterPadding();
        if (visible >= h.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        return lm.findViewByPosition(first + 1);
    }

    /**
     * Cached, and rebuilt only when a different layout manager is passed in.
     */
    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }
}
