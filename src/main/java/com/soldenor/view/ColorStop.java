package com.soldenor.view;

/**
 * One stop of a progress gradient: its position (0..1) and its RGB colour.
 */
public class ColorStop {
    public float stop;
    public int color;

    public ColorStop(float stop, int color) {
        this.stop = stop;
        this.color = color;
    }
}
