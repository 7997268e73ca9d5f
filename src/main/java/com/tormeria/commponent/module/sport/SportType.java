/*
 * Integer codes one to five naming sport kinds, shared as interface constants.
 */
package com.tormeria.commponent.module.sport;

public interface SportType {
    public static final int SPORT_TYPE_OUTDOORSRUN = 1;
    public static final int SPORT_TYPE_INDOORSRUN = 2;
    public static final int SPORT_TYPE_STEP= 3;
    public static final int SPORT_TYPE_CYCLING = 4;
    public static final int SPORT_TYPE_CLIMBING= 5;
}
