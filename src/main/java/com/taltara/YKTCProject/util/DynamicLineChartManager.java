/*
 * Builds one LineDataSet and its LineData at construction and sets them on the chart. setYAxis and
 * setDescription adjust the chart and redraw it, and addEntry appends a point and scrolls. The x
 * values are sample indexes starting at 0, so the view follows the latest VISIBLE_POINTS samples.
 */
package com.taltara.YKTCProject.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * One live series on a LineChart: each new value is appended and the view follows the newest.
 */
public class DynamicLineChartManager {
    private static final float VISIBLE_POINTS = 30f;

    private final LineChart lineChart;
    private final LineDataSet lineDataSet;
    private final LineData lineData;

    public DynamicLineChartManager(LineChart chart, String name, int color) {
        this.lineChart = chart;
        // A null name becomes an empty label, and it also hides the legend below.
        lineDataSet = new LineDataSet(new ArrayList<Entry>(), name == null ? "" : name);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1.5f);
        lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole sample indexes.
        xAxis.setGranularity(1f);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(name != null);
        lineChart.invalidate();
    }

    public void setYAxis(float max, float min, int labelCount) {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // false treats labelCount as a hint rather than forcing that exact count.
        leftAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    public void setDescription(String text) {
        Description description = new Description();
        description.setText(text);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * Appends value at the next x; date comes with the value but the axis runs by sample.
     */
    public void addEntry(int value, int date) {
        // The x of a new point is the entry count before adding, so points land at 0, 1, 2 and so
        // on, in dataset 0.
        lineData.addEntry(new Entry(lineDataSet.getEntryCount(), value), 0);
        lineData.notifyDataChanged();
        // The data and the chart are both told of the change before the visible range and scroll
        // are set against the new extent.
        lineChart.notifyDataSetChanged();
        lineChart.setVisibleXRangeMaximum(VISIBLE_POINTS);
        // With 45 entries the left edge moves to x 15, which shows the last 30 points.
        lineChart.moveViewToX(lineData.getEntryCount() - VISIBLE_POINTS);
    }
}
