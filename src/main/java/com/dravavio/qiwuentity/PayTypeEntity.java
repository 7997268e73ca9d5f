package com.dravavio.qiwuentity;

import java.io.Serializable;

/**
 * One way to pay, as the payment chooser lists it: its icon, its name and whether it is chosen.
 */
public class PayTypeEntity implements Serializable {
    private int icon;
    private String des;
    private boolean check;

    public PayTypeEntity(int icon, String des, boolean check) {
        this.icon = icon;
        this.des = des;
        this.check = check;
    }

    public int getIcon() {
        return icon;
    }

    public String getDes() {
        return des;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
