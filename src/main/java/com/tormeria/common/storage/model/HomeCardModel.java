package com.tormeria.common.storage.model;

/**
 * One card of the home page: which card (type) and where it stands (position, from 1).
 */
public class HomeCardModel {
    private int type;
    private int position;

    public HomeCardModel(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
