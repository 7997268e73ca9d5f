/*
 * Holds twelve integer settings, one for each pair of side (left or right) and gesture (short
 * press, two to five clicks, long press). They are read and written only through plain getters and
 * setters, with no range check. Unset fields read 0 because they are primitive ints, so a fresh
 * instance cannot tell "never set" apart from a stored 0.
 */
package com.tormeria.howear.newframe.module.main.model;

public class GestureInfo {
    /**
     * Each field stands alone. Nothing here links a left field to its right counterpart, so
     * changing one side never touches the other.
     */
    private int left_short_press;
    private int left_double_click;
    private int left_three_click;
    private int left_four_click;
    private int left_five_click;
    private int left_long_press;
    private int right_short_press;
    private int right_double_click;
    private int right_three_click;
    private int right_four_click;
    private int right_five_click;
    private int right_long_press;

    public int getLeft_short_press() {
        return left_short_press;
    }

    /**
     * Like every setter in this class, this accepts any int, including negatives, and stores it
     * unchanged. Callers must keep values in the range the receiving code expects.
     */
    public void setLeft_short_press(int left_short_press) {
        this.left_short_press = left_short_press;
    }

    public int getLeft_double_click() {
        return left_double_click;
    }

    public void setLeft_double_click(int left_double_click) {
        this.left_double_click = left_double_click;
    }

    public int getLeft_three_click() {
        return left_three_click;
    }

    public void setLeft_three_click(int left_three_click) {
        this.left_three_click = left_three_click;
    }

    public int getLeft_four_click() {
        return left_four_click;
    }

    public void setLeft_four_click(int left_four_click) {
        this.left_four_click = left_four_click;
    }

    public int getLeft_five_click() {
        return left_five_click;
    }

    public void setLeft_five_click(int left_five_click) {
        this.left_five_click = left_five_click;
    }

    public int getLeft_long_press() {
        return left_long_press;
    }

    public void setLeft_long_press(int left_long_press) {
        this.left_long_press = left_long_press;
    }

    public int getRight_short_press() {
        return right_short_press;
    }

    public void setRight_short_press(int right_short_press) {
        this.right_short_press = right_short_press;
    }

    public int getRight_double_click() {
        return right_double_click;
    }

    public void setRight_double_click(int right_double_click) {
        this.right_double_click = right_double_click;
    }

    public int getRight_three_click() {
        return right_three_click;
    }

    public void setRight_three_click(int right_three_click) {
        this.right_three_click = right_three_click;
    }

    public int getRight_four_click() {
        return right_four_click;
    }

    public void setRight_four_click(int right_four_click) {
        this.right_four_click = right_four_click;
    }

    public int getRight_five_click() {
        return right_five_click;
    }

    public void setRight_five_click(int right_five_click) {
        this.right_five_click = right_five_click;
    }

    public int getRight_long_press() {
        return right_long_press;
    }

    public void setRight_long_press(int right_long_press) {
        this.right_long_press = right_long_press;
    }

    @Override
    public String toString() {
        // Left values print bare but right values print in single quotes, e.g. left_short_press=3
        // versus right_short_press='3'. Any code that parses this text must strip quotes only from
        // the right-side entries.
        return "GestureInfo{" +
                "left_short_press=" + left_short_press +
                ", left_double_click=" + left_double_click +
                ", left_three_click=" + left_three_click +
                ", left_four_click=" + left_four_click +
                ", left_five_click=" + left_five_click +
                ", left_long_press=" + left_long_press +
                ", right_short_press='" + right_short_press + '\'' +
                ", right_double_click='" + right_double_click + '\'' +
                ", right_three_click='" + right_three_click + '\'' +
                ", right_four_click='" + right_four_click + '\'' +
                ", right_five_click='" + right_five_click + '\'' +
                ", right_long_press='" + right_long_press + '\'' +
                '}';
    }
}
