/*
 * Fills every null health summary value of the given bean with zero, changing it in place and
 * returning the same instance. It covers nineteen fields: a min, max and Unusually value each for
 * heartbeat, oxygen, stress, breathing and glucose. Blood pressure has diastolic, systolic and
 * Unusually values, and there is one step count.
 */
package com.tormeria.howear.util;

import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean;

public class BeanUtil {
    /**
     * value must be non-null, because a null argument throws NullPointerException at the first
     * getter. Fields that are already set, including real zeros, are left unchanged.
     */
    public static HealthUserCalculateDataBean checkHealthData(HealthUserCalculateDataBean value) {
        if (value.getHeartbeatMin() == null) {
            value.setHeartbeatMin(0);
        }
        if (value.getHeartbeatMax() == null) {
            value.setHeartbeatMax(0);
        }
        if (value.getHeartbeatUnusually() == null) {
            value.setHeartbeatUnusually(0);
        }
        if (value.getBlutdruckDiastolic() == null) {
            value.setBlutdruckDiastolic(0);
        }
        if (value.getBlutdruckSystolic() == null) {
            value.setBlutdruckSystolic(0);
        }
        if (value.getBlutdruckUnusually() == null) {
            value.setBlutdruckUnusually(0);
        }
        if (value.getOxygenMin() == null) {
            value.setOxygenMin(0);
        }
        if (value.getOxygenMax() == null) {
            value.setOxygenMax(0);
        }
        if (value.getOxygenUnusually() == null) {
            value.setOxygenUnusually(0);
        }
        if (value.getStressMin() == null) {
            value.setStressMin(0);
        }
        if (value.getStressMax() == null) {
            value.setStressMax(0);
        }
        if (value.getStressUnusually() == null) {
            value.setStressUnusually(0);
        }
        if (value.getBreatheMin() == null) {
            value.setBreatheMin(0);
        }
        if (value.getBreatheMax() == null) {
            value.setBreatheMax(0);
        }
        if (value.getBreatheUnusually() == null) {
            value.setBreatheUnusually(0);
        }
        // Glucose min and max are float fields, hence 0.0f, while glucoseUnusually is set to an
        // integer 0 like the other Unusually fields.
        if (value.getGlucoseMin() == null) {
            value.setGlucoseMin(0.0f);
        }
        if (value.getGlucoseMax() == null) {
            value.setGlucoseMax(0.0f);
        }
        if (value.getGlucoseUnusually() == null) {
            value.setGlucoseUnusually(0);
        }
        if (value.getStep() == null) {
            value.setStep(0);
        }
        return value;
    }
}
