/*
 * Base for display objects that serialize to bytes: subclasses supply the encoding and its size,
 * which getSizeData and getBytesData expose publicly, while period and displayMode are shared byte
 * settings with plain accessors.
 */
package com.soldenor.view;

public abstract class ObjectData {
    protected abstract int getSize();
    protected abstract byte[] getBytes();


    public byte period;

    public byte displayMode;

    public byte getPeriod() {
        return period;
    }

    public void setPeriod(byte period) {
        this.period = period;
    }

    public byte getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(byte displayMode) {
        this.displayMode = displayMode;
    }

    public int getSizeData() {
        return getSize();
    }

    public byte[] getBytesData() {
        return getBytes();
    }

}
