package com.dravavio.qiwuentity;

import java.io.Serializable;

public class OrderConfirm implements Serializable {
    private int mark;

    public int getMark() {
        return mark;
    }
}
