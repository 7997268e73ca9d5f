// Stand-in for com.contrarywind.adapter.WheelAdapter (the contrarywind WheelView library, not served by
// Maven Central): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
