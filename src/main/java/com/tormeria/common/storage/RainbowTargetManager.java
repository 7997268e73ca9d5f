/*
 * Keeps one RainbowTarget as a JSON string in CacheManager, plus two per-day completion markers
 * stored as longs. Each modify method loads the current target through getTarget, changes one
 * field and writes the whole object back through save. The completion checks compare a stored
 * marker against DateUtil.getDayStartTime().
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeria.common.storage.model.RainbowTarget;
import com.tormeria.common.utils.DateUtil;

public class RainbowTargetManager {
    private static final String KEY_RAINBOW_TARGET = "key_rainbow_target";
    private static final String KEY_RAINBOW_COMPLETE_DATE = "key_rainbow_complete_date";
    private static final String KEY_RAINBOW_STEP_COMPLETE_DATE = "key_rainbow_step_complete_date";

    public static RainbowTarget getTarget() {
        String target = CacheManager.INSTANCE.getString(KEY_RAINBOW_TARGET);
        // An absent or empty stored string yields a fresh RainbowTarget rather than null, so the
        // modify methods can set fields on it without a null check.
        if (TextUtils.isEmpty(target)) {
            return new RainbowTarget();
        } else {
            return new Gson().fromJson(target, RainbowTarget.class);
        }
    }

    /**
     * Serializes the whole target with Gson and overwrites the single stored entry; any exception
     * is caught here, so save never throws to its caller.
     */
    public static void save(RainbowTarget target) {
        try {
            Gson gson = new Gson();
            String targetStr = gson.toJson(target);
            CacheManager.INSTANCE.saveString(KEY_RAINBOW_TARGET, targetStr);
        } catch (Exception e) {
        }
    }

    /**
     * Read-modify-write: reloads the stored target, changes only step and saves it back, so the
     * other fields keep their stored values; the modify methods below follow the same pattern for
     * one field each.
     */
    public static void modifyStep(int step) {
        RainbowTarget target = getTarget();
        target.setStep(step);
        save(target);
    }

    public static void modifyActive(int active) {
        RainbowTarget target = getTarget();
        target.setActive(active);
        save(target);
    }

    public static void modifyStrength(int strength) {
        RainbowTarget target = getTarget();
        target.setStrength(strength);
        save(target);
    }

    public static void modifyKcal(int kcal) {
        RainbowTarget target = getTarget();
        target.setKcal(kcal);
        save(target);
    }

    public static void modifySportCount(int count) {
        RainbowTarget target = getTarget();
        target.setSportCount(count);
        save(target);
    }

    public static boolean isRainBowComplete() {
        long completeData = CacheManager.INSTANCE.getLong(KEY_RAINBOW_COMPLETE_DATE);
        // True only when the stored marker equals the current DateUtil.getDayStartTime() value, so
        // a marker written earlier reads false once that value changes.
        return completeData == DateUtil.getDayStartTime();
    }

    public static void setRainBowComplete() {
        CacheManager.INSTANCE.saveLong(KEY_RAINBOW_COMPLETE_DATE, DateUtil.getDayStartTime());
    }

    public static boolean isRainBowStepComplete() {
        long completeData = CacheManager.INSTANCE.getLong(KEY_RAINBOW_STEP_COMPLETE_DATE);
        return completeData == DateUtil.getDayStartTime();
    }

    public static void setRainBowStepComplete() {
        CacheManager.INSTANCE.saveLong(KEY_RAINBOW_STEP_COMPLETE_DATE, DateUtil.getDayStartTime());
    }
}
