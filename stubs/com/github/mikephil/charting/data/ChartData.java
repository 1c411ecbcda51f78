// Stand-in for MPAndroidChart 3.x's ChartData: the data sets of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<?>> {
    private final List<T> dataSets;

    ChartData(List<T> dataSets) { this.dataSets = dataSets; }

    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Nothing is derived from the entries, which are read as they are. */
    public void notifyDataChanged() { }
}
