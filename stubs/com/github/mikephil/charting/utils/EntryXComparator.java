// Stands in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): written from the app's calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/** Orders entries by ascending x, as data sets expect. */
public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry a, Entry b) {
        return Float.compare(a.getX(), b.getX());
    }
}
