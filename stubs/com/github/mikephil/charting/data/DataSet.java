// Stand-in for MPAndroidChart 3.x's DataSet: a label, its entries, value formatter and the settings the app sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    private List<E> values;
    private final String label;
    private IValueFormatter valueFormatter;
    int color;
    boolean highlightEnabled = true, drawValues = true;
    float valueTextSize;

    DataSet(List<E> values, String label) { this.values = values; this.label = label; }

    public List<E> getValues() { return values; }
    public void setValues(List<E> values) { this.values = values; }
    public int getEntryCount() { return values.size(); }
    public E getEntryForIndex(int index) { return values.get(index); }
    public String getLabel() { return label; }
    /**
     * Gives null until a formatter is set, unlike MPAndroidChart, which falls back to its default
     * value formatter.
     */
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public void setColor(int color) { this.color = color; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setValueTextSize(float size) { valueTextSize = size; }
}
