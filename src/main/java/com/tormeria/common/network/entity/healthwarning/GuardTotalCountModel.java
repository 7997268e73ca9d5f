package com.tormeria.common.network.entity.healthwarning;

/**
 * How many homes the user guards.
 */
public class GuardTotalCountModel {
    private int guardHomes;

    public int getGuardHomes() {
        return guardHomes;
    }
}
