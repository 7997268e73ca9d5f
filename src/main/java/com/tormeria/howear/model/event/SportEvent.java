package com.tormeria.howear.model.event;

/**
 * A point of a workout in progress: distance so far (km), the time shown and the location accuracy.
 */
public class SportEvent {
    private float distance;
    private String time;
    private float accuracy;

    public SportEvent(float distance, String time, float accuracy) {
        this.distance = distance;
        this.time = time;
        this.accuracy = accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
