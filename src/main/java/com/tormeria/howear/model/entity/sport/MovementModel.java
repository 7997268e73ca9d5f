/*
 * A plain data holder for one recorded activity: sync id, calories burned, creation time,
 * distance, source category, duration and an int movement type. Values go in through setters and
 * come back out through getters unchanged, except getFromType, which fills in "1" when the stored
 * source is empty and writes that default back into the field. The SPORT_0X constants are the int
 * codes that movementType can be compared against. Nothing in the class checks or converts any
 * value it is given.
 */
package com.tormeria.howear.model.entity.sport;

import leo.work.support.support.common.Is;

public class MovementModel {

    /**
     * id字段
     */
    private String syncId;
    /**
     * 消耗的热量(kcal)
     */
    private float consumeKcal;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 距离
     */
    private float distance;
    /**
     * 数据来源类别
     */
    private String fromType;
    /**
     * 运动时长
     */
    private long motionDuration;
    /**
     * 运动方式
     */
    private int movementType;

    /**
     * Each constant's name spells its value in hexadecimal, so SPORT_0X1A is 0x1A, which is 26.
     * Nothing in this class checks movementType against these codes.
     */
    public static final int SPORT_0X10 = 16;
    public static final int SPORT_0X11 = 17;
    public static final int SPORT_0X12 = 18;
    public static final int SPORT_0X13 = 19;
    public static final int SPORT_0X14 = 20;
    public static final int SPORT_0X15 = 21;
    public static final int SPORT_0X16 = 22;
    public static final int SPORT_0X17 = 23;
    public static final int SPORT_0X18 = 24;
    public static final int SPORT_0X19 = 25;
    public static final int SPORT_0X1A = 26;
    public static final int SPORT_0X1B = 27;
    public static final int SPORT_0X1C = 28;
    public static final int SPORT_0X1D = 29;
    public static final int SPORT_0X1F = 31;
    public static final int SPORT_0X20 = 32;
    public static final int SPORT_0X21 = 33;
    public static final int SPORT_0X22 = 34;
    public static final int SPORT_0X23 = 35;
    public static final int SPORT_0X24 = 36;
    public static final int SPORT_0X25 = 37;
    public static final int SPORT_0X26 = 38;
    public static final int SPORT_0X27 = 39;
    public static final int SPORT_0X28 = 40;
    public static final int SPORT_0X29 = 41;
    public static final int SPORT_0X2A = 42;
    public static final int SPORT_0X2B = 43;
    public static final int SPORT_0X2C = 44;
    public static final int SPORT_0X2D = 45;

    /**
     * Leaves every field at its Java default: null strings and zero numbers. A fresh instance
     * therefore reports fromType as "1" through its getter.
     */
    public MovementModel() {

    }


    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getFromType() {
        // Whatever Is.isEmpty counts as empty is replaced, so a caller can never read an empty
        // source type back through this getter.
        if (Is.isEmpty(fromType)) {
            // The default is stored in the field, not just returned. Once the getter has run,
            // toString and later reads show "1". Before that first call, toString still prints the
            // raw value, for example null.
            fromType = "1";
        }
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }


    public int getMovementType() {
        return movementType;
    }

    /**
     * Any int is accepted, including values that match none of the SPORT_ constants.
     */
    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so fromType can print
        // differently from what getFromType would return.
        return "MovementModel{" +
                "syncId='" + syncId + '\'' +
                ", consumeKcal=" + consumeKcal +
                ", createTime=" + createTime +
                ", distance=" + distance +
                ", fromType='" + fromType + '\'' +
                ", motionDuration=" + motionDuration +
                ", movementType=" + movementType +
                '}';
    }
}
