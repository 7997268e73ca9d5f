package com.dravavio.qiwu.bean.skillbean;

/**
 * An order's payment state (Order.getPayState): its mark, 1 paid, 2 not paid, 0 paid but failed.
 */
public class PayConfirmEntity {

    private int mark;

    public int getMark() {
        return mark;
    }
}
