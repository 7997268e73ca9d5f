// Stand-in for BaseRecyclerViewAdapterHelper 2.x classes (com.chad.library, that major version is not
// served), built on the served 3.x library; written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** An item of a sectioned list: a header with its text, or an entry holding t. */
public abstract class SectionMultiEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
