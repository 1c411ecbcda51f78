// Stand-in for MPAndroidChart 3.x's IDataSet: what a data set gives its readers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<E extends Entry> {
    int getEntryCount();
    E getEntryForIndex(int index);
    String getLabel();
    IValueFormatter getValueFormatter();
}
