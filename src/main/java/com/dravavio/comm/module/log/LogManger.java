package com.dravavio.comm.module.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the SDK's log lines in files of a folder, one file a day, in the service process (the
 * other processes hand their lines to it through MessengerControl). Lines are written only while
 * the config allows it (ModuleManager sets it from AppConfig.DEBUG).
 */
public class LogManger {
    private static final LogManger INSTANCE = new LogManger();

    private String logDir;
    private boolean enabled;

    public static LogManger getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String logDir) {
        this.logDir = logDir;
    }

    public synchronized void setConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void saveLog(String line) {
        if (!enabled || logDir == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + line + "\n");
        } catch (IOException e) {
            // a log line that cannot be kept is dropped
        }
    }
}
