package com.tormeria.common.logger.core;

import com.tormeria.common.logger.core.entity.GLogEntity;
import com.tormeria.common.logger.core.util.GLogPrinter;
import com.tormeria.common.logger.core.util.GLogWrapper;

/**
 * A module logger: prints at its entity's level, under a tag made of the module and type names,
 * while logging is on (or the entity forces it), splitting lines longer than Logcat takes.
 */
public class GLogExcutor {
    private static final int MAX_LENGTH = 4000;
    protected final GLogEntity logEntity;

    public GLogExcutor(GLogEntity logEntity) {
        this.logEntity = logEntity;
    }

    public void print(String tag, Object... objects) {
        print(logEntity.getDefaultLevel(), tag, objects);
    }

    public void print(int level, String tag, Object... objects) {
        if (!GLogConfig.IS_SHOW_LOG && !logEntity.isForceShow()) return;
        String[] content = GLogWrapper.wrapperContent(logEntity, tag, objects);
        String msg = content[1] + content[2];
        int parts = Math.max(1, logEntity.getMaxLengthCount());
        for (int i = 0, start = 0; start < msg.length() && i < parts; i++, start += MAX_LENGTH) {
            GLogPrinter.printSub(level, content[0], msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
