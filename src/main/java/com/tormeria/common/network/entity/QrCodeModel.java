package com.tormeria.common.network.entity;

/**
 * The user's card for the QR code page: who (uid, nickname, avatar), the code's content, their
 * totals, and when (s) they joined.
 */
public class QrCodeModel {
    private String uid;
    private String nickname;
    private String avatar;
    private String qrcode;
    private int totalSteps;
    private double totalCalories;
    private double totalDistance;
    private long timestamp;

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public String getQrcode() { return qrcode; }
    public int getTotalSteps() { return totalSteps; }
    public double getTotalCalories() { return totalCalories; }
    public double getTotalDistance() { return totalDistance; }
    public long getTimestamp() { return timestamp; }
}
