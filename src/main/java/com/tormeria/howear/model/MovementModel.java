/*
 * Holds one movement record as plain mutable fields: calories, a sync id, creation time, distance,
 * a source type, a duration and a movement type code. Each getter returns its field directly
 * except getFromType, which supplies a default. The SPORT_0X constants are int codes, and nothing
 * in this class checks movementType against them.
 */
package com.tormeria.howear.model;

import leo.work.support.support.common.Is;

public class MovementModel {
    private float consumeKcal;
    private String syncId;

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

    private long createTime;
    private float distance;
    private String fromType;
    private long motionDuration;
    /**
     * Each name spells its value in hexadecimal, e.g. SPORT_0X1A is 0x1A, which is 26, so a name
     * and its value must change together.
     */
    public static final int SPORT_0X10 = 16;	//	赛车模式
    public static final int SPORT_0X11 = 17;	//	霹雳滚
    public static final int SPORT_0X12 = 18;	//	抓甜甜圈
    public static final int SPORT_0X13 = 19;	//	碰太空豆
    public static final int SPORT_0X14 = 20;	//	我是执棋者
    public static final int SPORT_0X15 = 21;	//	启奏陛下
    public static final int SPORT_0X16 = 22;	//	攻城略地
    public static final int SPORT_0X17 = 23;	//	界面集合
    public static final int SPORT_0X18 = 24;	//	创意工坊
    public static final int SPORT_0X19 = 25;	//	娇娇易怒
    public static final int SPORT_0X1A = 26;	//	突围
    public static final int SPORT_0X1B = 27;	//	炸金花
    public static final int SPORT_0X1C = 28;	//	桌游
    public static final int SPORT_0X1D = 29;	//	卡通拍照
    public static final int SPORT_0X1F = 31;	//	四驱车
    public static final int SPORT_0X20 = 32;	//	紫色河湾
    public static final int SPORT_0X21 = 33;	//	堀堀堀
    public static final int SPORT_0X22 = 34;	//	1对5
    public static final int SPORT_0X23 = 35;	//	捞月
    public static final int SPORT_0X24 = 36;	//	双指操作
    public static final int SPORT_0X25 = 37;	//	喷气
    public static final int SPORT_0X26 = 38;	//	天天赛车
    public static final int SPORT_0X27 = 39;	//	空投
    public static final int SPORT_0X28 = 40;	//	狮子
    public static final int SPORT_0X29 = 41;	//	牧羊人
    public static final int SPORT_0X2A = 42;	//	五子棋
    public static final int SPORT_0X2B = 43;	//	象棋
    public static final int SPORT_0X2C = 44;	//	你压我猜
    public static final int SPORT_0X2D = 45;	//	登上巅峰
    /**
     * A plain int with no range check; any value, including one outside the SPORT_0X codes, is
     * stored as given.
     */
    private int movementType;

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
        // Reading has a side effect: when Is.isEmpty reports the field empty, "1" is written into
        // the field, so the default persists for later reads and a getter call changes the
        // object's state.
        if (Is.isEmpty(fromType)) {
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

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }
}
