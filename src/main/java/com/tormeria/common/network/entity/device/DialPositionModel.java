package com.tormeria.common.network.entity.device;

import java.io.Serializable;

/**
 * Where a customised dial draws its time (position 1 top, 2 centre, 3 bottom); select marks the
 * place chosen on screen.
 */
public class DialPositionModel implements Serializable {
    private int position;
    private boolean select;

    public DialPositionModel(int position, boolean select) {
        this.position = position;
        this.select = select;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
