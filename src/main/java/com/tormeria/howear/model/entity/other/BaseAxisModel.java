package com.tormeria.howear.model.entity.other;

/**
 * One mark on a chart's axis: the label drawn (its value when empty) and where it stands.
 */
public class BaseAxisModel {
    private String text;
    private float value;

    public BaseAxisModel(String text, float value) {
        this.text = text;
        this.value = value;
    }

    /** A mark labelled with its own value. */
    public BaseAxisModel(float value) {
        this("", value);
    }

    public String getText() {
        return text;
    }

    public float getValue() {
        return value;
    }
}
