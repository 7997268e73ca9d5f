package com.tormeria.common.network.entity.user;

/**
 * The user's points: the score, how many days signed in, and the server's time of the answer.
 */
public class UserIntegralInfo {
    private int integralScore;
    private int signCount;
    private int appTime;

    public int getIntegralScore() { return integralScore; }
    public void setIntegralScore(int integralScore) { this.integralScore = integralScore; }
    public int getSignCount() { return signCount; }
    public void setSignCount(int signCount) { this.signCount = signCount; }
    public int getAppTime() { return appTime; }
    public void setAppTime(int appTime) { this.appTime = appTime; }
}
