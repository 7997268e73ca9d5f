/*
 * Holds an MTU value and a versionCode, both plain ints stored exactly as given with no range
 * check.
 */
package com.tormeria.howear.model.event;

public class MtuEvent {

    private int mtu;
    private int versionCode;

    public MtuEvent(int mtu, int versionCode) {
        this.mtu = mtu;
        this.versionCode = versionCode;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
