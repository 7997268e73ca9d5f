package com.tormeria.howear.model.event;

/**
 * Asks the chart screen named by tag (its class's simple name) to share its chart.
 */
public class FragmentShareChartEvent {
    private String tag;

    public FragmentShareChartEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
