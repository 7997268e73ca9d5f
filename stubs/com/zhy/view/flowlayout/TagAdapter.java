// Stand-in for FlowLayout (com.zhy.view.flowlayout, not served by any registry): tags laid out in
// rows that wrap; written from the app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes one view a tag from a list of data. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout owner;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The data changed: the layout makes its tags again. */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        owner = layout;
    }
}
