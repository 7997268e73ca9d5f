/*
 * Builds one JSON property object per ad-experiment phenomenon and reports it as a string through
 * PageEventManager under a single event name. Each public track method starts from baseProps,
 * which stamps the sub_event, the experiment key tied to that method's family, the group currently
 * recorded for that key, a fixed region and a timestamp. The method then adds its own fields
 * through putSafe and hands the object to emit. Group assignments live in a static concurrent map
 * shared by all callers, so setExperimentGroup has to run before the events it should tag.
 * Property and reporting failures are swallowed.
 */
package com.tormeria.howear;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外版广告优化实验的结构化 BI 埋点辅助类。
 *
 * <p>所有实验事件（开屏预加载触发/结果、插屏节流触发、加载结果、预加载、Banner 生命周期）
 * 统一通过 {@link com.tormeria.commponent.module.bi.PageEventManager} 上报，
 * 附带 A/B 实验字段，便于控制组/实验组的对比分析。
 *
 * <p>事件名：{@link PageEventConstants#EVENT_OVERSEAS_AD_OPT}
 *
 * <p>一条消息对应一种现象，{@code sub_event} 字段区分现象类型：
 * <ul>
 *     <li>{@link #SUB_SPLASH_PRELOAD_TRIGGER} — 开屏预加载是否触发</li>
 *     <li>{@link #SUB_SPLASH_PRELOAD_RESULT} — 开屏预加载结果</li>
 *     <li>{@link #SUB_INTERS_SHOW_TRIGGER} — 插屏展示触发</li>
 *     <li>{@link #SUB_INTERS_LOAD_RESULT} — 插屏加载结果</li>
 *     <li>{@link #SUB_INTERS_PRELOAD_TRIGGER} — 插屏预加载触发</li>
 *     <li>{@link #SUB_BANNER_ATTACH} — Banner 挂载</li>
 *     <li>{@link #SUB_BANNER_DETACH} — Banner 卸载</li>
 * </ul>
 *
 * <p>通过 {@link #setExperimentGroup(String, String)} 设置实验组归属。
 */
public final class OverseasAdOptTracker {

    /**
     * Values of the sub_event field: each track method uses exactly one of them, and each of the
     * splash, inters and banner families shares a single experiment key.
     */
    public static final String SUB_SPLASH_PRELOAD_TRIGGER = "splash_preload_trigger";
    public static final String SUB_SPLASH_PRELOAD_RESULT = "splash_preload_result";
    public static final String SUB_INTERS_SHOW_TRIGGER = "inters_show_trigger";
    public static final String SUB_INTERS_LOAD_RESULT = "inters_load_result";
    public static final String SUB_INTERS_PRELOAD_TRIGGER = "inters_preload_trigger";
    public static final String SUB_BANNER_ATTACH = "banner_attach";
    public static final String SUB_BANNER_DETACH = "banner_detach";

    /**
     * Process-wide map from experiment key to group, written by setExperimentGroup and read by
     * baseProps for every event; a second call for the same key replaces the earlier group.
     */
    private static final ConcurrentHashMap<String, String> EXPERIMENT_GROUPS = new ConcurrentHashMap<>();

    private OverseasAdOptTracker() {
    }

    /**
     * 设置某个实验的分组归属，例如：{@code setExperimentGroup("enableSplashPreload", "experiment")}。
     *
     * <p>未显式调用时，所有实验均报告为 {@code "not_in_experiment"}。
     */
    public static void setExperimentGroup(@NonNull String experimentKey, @NonNull String group) {
        // The NonNull annotations are not checked at run time, and ConcurrentHashMap rejects null
        // keys and values, so a null argument is dropped here instead of throwing.
        if (experimentKey == null || group == null) {
            return;
        }
        EXPERIMENT_GROUPS.put(experimentKey, group);
    }

    @NonNull
    private static String currentGroup(@NonNull String experimentKey) {
        String group = EXPERIMENT_GROUPS.get(experimentKey);
        return group != null ? group : "not_in_experiment";
    }

    // ==================== 开屏预加载 ====================

    public static void trackSplashPreloadTrigger(@NonNull String source, @NonNull String placementId, boolean allow) {
        JSONObject props = baseProps(SUB_SPLASH_PRELOAD_TRIGGER, "enableSplashPreload");
        putSafe(props, "source", source);
        putSafe(props, "placement_id", placementId);
        putSafe(props, "throttle_blocked", allow);
        emit(props);
    }

    public static void trackSplashPreloadResult(@NonNull String result, @NonNull String placementId,
                                                int errorCode, @Nullable String errorMsg) {
        JSONObject props = baseProps(SUB_SPLASH_PRELOAD_RESULT, "enableSplashPreload");
        putSafe(props, "result", result);
        putSafe(props, "placement_id", placementId);
        putSafe(props, "error_code", errorCode);
        // Messages longer than 200 characters are cut, and a null message leaves error_msg out of
        // the payload entirely because putSafe skips null values.
        putSafe(props, "error_msg", truncate(errorMsg, 200));
        emit(props);
    }

    // ==================== 插屏节流 ====================

    public static void trackIntersShowTrigger(boolean allow, long sinceLastShowMs, boolean userInitiated) {
        JSONObject props = baseProps(SUB_INTERS_SHOW_TRIGGER, "enableIntersThrottle");
        putSafe(props, "throttle_blocked", allow);
        putSafe(props, "since_last_ms", sinceLastShowMs);
        putSafe(props, "can_show_ad", userInitiated);
        emit(props);
    }

    public static void trackIntersLoadResult(@NonNull String result, int errorCode, @Nullable String errorMsg) {
        JSONObject props = baseProps(SUB_INTERS_LOAD_RESULT, "enableIntersThrottle");
        putSafe(props, "result", result);
        putSafe(props, "error_code", errorCode);
        putSafe(props, "error_msg", truncate(errorMsg, 200));
        emit(props);
    }

    public static void trackIntersPreloadTrigger(@NonNull String source, boolean allow) {
        JSONObject props = baseProps(SUB_INTERS_PRELOAD_TRIGGER, "enableIntersThrottle");
        putSafe(props, "placement_id", source);
        putSafe(props, "throttle_blocked", allow);
        emit(props);
    }

    // ==================== Banner 生命周期 ====================

    public static void trackBannerAttach(boolean loped, long sinceLastMountMs) {
        JSONObject props = baseProps(SUB_BANNER_ATTACH, "enableBannerLifecycle");
        putSafe(props, "throttle_blocked", loped);
        putSafe(props, "since_last_ms", sinceLastMountMs);
        emit(props);
    }

    /**
     * Detach carries only the base properties, so its payload holds just the sub_event, the
     * experiment fields, the region and the timestamp.
     */
    public static void trackBannerDetach() {
        JSONObject props = baseProps(SUB_BANNER_DETACH, "enableBannerLifecycle");
        emit(props);
    }

    // ==================== 内部辅助方法 ====================

    @NonNull
    private static JSONObject baseProps(@NonNull String subEvent, @NonNull String experimentKey) {
        // The group is resolved when the payload is built, so an event built before
        // setExperimentGroup runs for its key is reported as not_in_experiment; ts is the
        // wall-clock time in milliseconds at build time.
        JSONObject props = new JSONObject();
        putSafe(props, "sub_event", subEvent);
        putSafe(props, "experiment_key", experimentKey);
        putSafe(props, "experiment_group", currentGroup(experimentKey));
        putSafe(props, "region", "overseas");
        putSafe(props, "ts", System.currentTimeMillis());
        return props;
    }

    private static void putSafe(@NonNull JSONObject obj, @NonNull String key, @Nullable Object value) {
        // A null value omits the key rather than storing JSON null, and a JSONException from put
        // drops only that one property.
        if (obj == null || key == null || value == null) {
            return;
        }
        try {
            obj.put(key, value);
        } catch (JSONException ignored) {
            // 静默处理；属性异常不应中断业务流程
        }
    }

    @Nullable
    private static String truncate(@Nullable String value, int maxLength) {
        if (value == null) {
            return null;
        }
        // Counts UTF-16 chars: a 250-char message becomes its first 200 chars, while a message of
        // exactly 200 is returned unchanged.
        return value.length() <= maxLength ? value : value.substring(0, maxLength);
    }

    private static void emit(@NonNull JSONObject props) {
        // The payload is sent as a serialized JSON string, and any Throwable from
        // PageEventManager, including one from get(), is swallowed so tracking never throws into
        // the caller.
        try {
            PageEventManager.get().onEventMessage(
                    PageEventConstants.EVENT_OVERSEAS_AD_OPT,
                    props.toString());
        } catch (Throwable ignored) {
            // BI 上报不应阻塞业务
        }
    }
}
