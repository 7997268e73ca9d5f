/*
 * Plain holder for a progress element's stop count, image id and color.
 */
package com.soldenor.view;

public class ProgressUnion {
    public byte stopCount = 0;
    public int imgId = 0;
    public int color = 0;
}
