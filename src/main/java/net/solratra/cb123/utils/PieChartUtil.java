package net.solratra.cb123.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills a pie chart from a map of label to value.
 */
public class PieChartUtil {
    private static final int[] PALETTE = {Color.rgb(229, 57, 53), Color.rgb(67, 160, 71),
            Color.rgb(30, 136, 229), Color.rgb(251, 140, 0), Color.rgb(142, 36, 170)};
    private static PieChartUtil mInstance;

    public static PieChartUtil getPitChart() {
        if (mInstance == null) {
            mInstance = new PieChartUtil();
        }
        return mInstance;
    }

    /**
     * One wedge per map entry, labelled with its key, in distinct colours; the title goes in the
     * centre and the legend shows when showLegend is set.
     */
    public void setPieChart(PieChart pieChart, Map<String, ? extends Number> pieValues, String title, boolean showLegend) {
        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ? extends Number> entry : pieValues.entrySet()) {
            entries.add(new PieEntry(entry.getValue().floatValue(), entry.getKey()));
        }
        int[] colors = new int[entries.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = PALETTE[i % PALETTE.length];
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
        pieChart.setCenterText(title);
        pieChart.getLegend().setEnabled(showLegend);
        pieChart.invalidate();
    }
}
