package com.tormeria.howear.model.entity.other;

/**
 * One entry of the device menu: its kind (the function it opens) and whether the watch offers it now.
 */
public class DeviceMenuModel {
    private int type;
    private boolean enabled;

    public DeviceMenuModel(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
