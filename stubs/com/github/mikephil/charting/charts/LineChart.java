// Stand-in for MPAndroidChart (com.github.mikephil.charting): a plain line-chart view that draws only its lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private float mVisibleXRange;
    private float mViewLeftX = Float.NaN;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** Bounds are taken from the data when drawing, so there is nothing cached to refresh. */
    public void notifyDataSetChanged() {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRange = maxXRange;
    }

    /** Scrolls so that xValue is at the left edge. */
    public void moveViewToX(float xValue) {
        // Any x is kept as given, even past the data; the library keeps the view within the data's
        // range.
        mViewLeftX = xValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float xMin = Float.isNaN(mViewLeftX) ? mData.getXMin() : mViewLeftX;
        float xRange = mVisibleXRange > 0 ? mVisibleXRange : mData.getXMax() - xMin;
        // Without a custom minimum or maximum the y range is exactly the data's lowest and highest
        // value, where the library pads it top and bottom by 10% of the range by default; the
        // right axis is never read.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        float sx = getWidth() / (xRange > 0 ? xRange : 1f);
        float sy = getHeight() / (yMax > yMin ? yMax - yMin : 1f);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine((a.getX() - xMin) * sx, getHeight() - (a.getY() - yMin) * sy,
                        (b.getX() - xMin) * sx, getHeight() - (b.getY() - yMin) * sy, mPaint);
            }
        }
    }
}
