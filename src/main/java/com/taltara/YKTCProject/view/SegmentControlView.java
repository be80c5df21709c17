/*
 * initData rebuilds the row from an array of titles, one TextView per title sized by the width and
 * height set beforehand, and selects the first. A tap restyles the row through btnClick and then
 * reports the tapped index to the listener. btnClick draws the selected segment filled blue with
 * white text and the rest white with blue text, each with a 1 dp blue border and 4 dp corners.
 */
package com.taltara.YKTCProject.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segment buttons, one selected at a time.
 */
public class SegmentControlView extends LinearLayout {
    private static final int ACCENT = Color.parseColor("#1E88E5");

    /**
     * Both default to WRAP_CONTENT and are read only when initData adds segments, so set them
     * before calling it.
     */
    private int viewWidthPx = LayoutParams.WRAP_CONTENT;
    private int viewHeightPx = LayoutParams.WRAP_CONTENT;
    private SegmentControlViewOnClickListener listener;

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewWidthPx(int px) {
        viewWidthPx = px;
    }

    public void setViewHeightPx(int px) {
        viewHeightPx = px;
    }

    public void initData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            final int pos = i;
            tv.setOnClickListener(v -> {
                btnClick(pos);
                if (listener != null) {
                    listener.onBtnClickReturn(pos);
                }
            });
            addView(tv, new LayoutParams(viewWidthPx, viewHeightPx));
        }
        // The first segment starts selected without the listener hearing it; an empty array leaves
        // no children and nothing selected.
        btnClick(0);
    }

    /**
     * Selects a segment without telling the listener.
     */
    public void btnClick(int index) {
        // An index outside the range leaves every segment unselected.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean on = i == index;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(on ? ACCENT : Color.WHITE);
            bg.setStroke((int) density, ACCENT);
            bg.setCornerRadius(4 * density);
            tv.setBackground(bg);
            tv.setTextColor(on ? Color.WHITE : ACCENT);
            tv.setSelected(on);
        }
    }

    public void setSegmentControlViewViewOnClickListener(SegmentControlViewOnClickListener listener) {
        this.listener = listener;
    }

    public interface SegmentControlViewOnClickListener {
        void onBtnClickReturn(int pos);
    }
}
