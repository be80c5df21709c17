/*
 * Keeps the index of the selected item and a pixel offset for the current drag. onDraw paints the
 * selected item and up to three neighbours on each side around the centre, shrinking and fading
 * them with distance, and touch moves update both values. When a drag passes half an item height,
 * the selection steps by one and the offset is brought back, so the offset stays within half an
 * item of zero. On release the offset snaps to zero and the listener hears the selected string.
 */
package com.taltara.YKTCProject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: drag it and the item that stops in the middle is selected.
 */
public class PickerView extends View {
    private static final int SHOWN_EACH_SIDE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float itemHeight;
    private List<String> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private onSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textSize = 20 * density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Resets to the first item with no drag offset.
     */
    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Centres the item equal to text, if there is one.
     */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven item heights (three on each side plus the centre), 280 dp in all;
        // resolveSize lets an exact or smaller limit from the parent win.
        int height = resolveSize((int) (itemHeight * (SHOWN_EACH_SIDE * 2 + 1)), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = -SHOWN_EACH_SIDE; i <= SHOWN_EACH_SIDE; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // 0 at the centre and 1 at three item heights away; one item off gives 1/3, so the
            // text is 20 x (1 - 0.133), about 17.3 dp, with alpha about 195.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * SHOWN_EACH_SIDE));
            paint.setTextSize(textSize * (1f - 0.4f * distance));
            // Only the centre item is highlighted, and only while the drag has moved it less than
            // half an item.
            paint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2 ? Color.parseColor("#1E88E5") : Color.GRAY);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(data.get(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with an itemHeight of 80 px: an offset of 100 px steps the selection up
                // one and leaves 20; at the first or last item the loops stop and the clamp below
                // holds the offset at plus or minus 40.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
