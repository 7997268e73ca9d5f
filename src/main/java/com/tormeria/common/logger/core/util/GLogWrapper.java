/*
 * Turns one log call into {tag, message, stackTrace}, in that fixed order, so callers read the
 * result by index. It reads only GLogConfig flags and the entity, and keeps no state between
 * calls.
 */
package com.tormeria.common.logger.core.util;

import android.text.TextUtils;

import com.tormeria.common.logger.core.GLogConfig;
import com.tormeria.common.logger.core.entity.GLogEntity;

/**
 * 日志包装器。
 */
public class GLogWrapper {

    /**
     * 将原始信息包装为 Tag、正文、堆栈。
     */
    public static String[] wrapperContent(GLogEntity logEntity, String defaultTag, Object... object) {
        // The tag is built from its parts with underscores between them: module "net", type "http"
        // and defaultTag "Api" give TAG_DEFAULT + "_net_http_Api". Empty parts are skipped.
        StringBuilder sb = new StringBuilder(GLogConfig.TAG_DEFAULT);
        if (GLogConfig.IS_SHOW_MODULE && !TextUtils.isEmpty(logEntity.getModuleName())) {
            sb.append("_").append(logEntity.getModuleName());
        }
        if (GLogConfig.IS_SHOW_TYPE && !TextUtils.isEmpty(logEntity.getTypeName())) {
            sb.append("_").append(logEntity.getTypeName());
        }
        if (!TextUtils.isEmpty(defaultTag)) {
            sb.append("_").append(defaultTag);
        }
        String tag = sb.toString();
        String msg = getObjectsString(object);
        StringBuilder stackTraceStringBuilder = new StringBuilder();
        // A trace count of 0 or less leaves the loop empty and returns "" for the stack trace.
        if (logEntity.getTraceCount() > 1) {
            stackTraceStringBuilder.append(" \n");
        }
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        // 跳过前 5 层日志框架内部的调用栈
        for (int i = 5; i < logEntity.getTraceCount() + 5; i++) {
            // With a trace count of 3, frames 5, 6 and 7 are read, and any index past the end of
            // the stack is dropped without error.
            if (i < stackTraceElement.length) {
                stackTraceStringBuilder.append("at ").append(stackTraceElement[i]).append("\n");
            }
        }
        String stackTrace = stackTraceStringBuilder.toString();

        return new String[]{tag, msg, stackTrace};
    }

    /**
     * Arguments "a" and null give "\t\n\tParam[0] = a\n\tParam[1] = null\n". A null array, an
     * empty array or a single null argument each give "\tLog with null object".
     */
    private static String getObjectsString(Object... objects) {
        StringBuilder msgStringBuilder = new StringBuilder("\t");
        if (objects == null) {
            msgStringBuilder.append("Log with null object");
        } else if (objects.length > 1) {
            msgStringBuilder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    msgStringBuilder.append("\tParam[").append(i).append("] = null").append("\n");
                } else {
                    msgStringBuilder.append("\tParam[").append(i).append("] = ").append(object.toString()).append("\n");
                }
            }
        } else if (objects.length == 1) {
            Object object = objects[0];
            if (object == null) {
                msgStringBuilder.append("Log with null object");
            } else {
                msgStringBuilder.append(object.toString());
            }
        } else {
            msgStringBuilder.append("Log with null object");
        }
        return msgStringBuilder.toString();
    }
}
