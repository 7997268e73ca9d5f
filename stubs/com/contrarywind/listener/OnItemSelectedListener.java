// Stand-in for com.contrarywind.listener.OnItemSelectedListener (the contrarywind WheelView library, not
// served by Maven Central): told the index of the row a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
