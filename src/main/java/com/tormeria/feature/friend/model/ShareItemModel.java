package com.tormeria.feature.friend.model;

/**
 * One health tile of the location sharing page: its type (1 step, 2 distance, 3 kcal, 4 heart rate, 5 blood oxygen,
 * 6 blood pressure, 7 sleep minutes, 8 glucose, 9 stress, 10 breathing) and one or two values (a range), kept as
 * the numbers the page hands in, so a count shows without decimals.
 */
public class ShareItemModel {
    private final int type;
    private final Number data1;
    private final Number data2;

    public ShareItemModel(int type, Number data1) {
        this(type, data1, null);
    }

    public ShareItemModel(int type, Number data1, Number data2) {
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getType() {
        return type;
    }

    public Number getData1() {
        return data1;
    }

    public Number getData2() {
        return data2;
    }
}
