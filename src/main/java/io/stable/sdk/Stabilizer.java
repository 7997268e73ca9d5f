/*
 * Wraps a native stabilization engine, loaded from the "stabilizer" library when the class loads,
 * behind a handle obtained from create(). When a context is given, construction first runs a
 * once-per-process startup. That startup logs the previous run's native-stage file and, on Android
 * R and later, the most recent recorded process exit with its saved trace; it then passes the
 * context to native code and starts telemetry. Diagnostic lines always go to logcat, and also
 * either to the registered LogCallback or into a bounded queue that setLogCallback later drains.
 * run hands the handle, URIs and JSON options to native code, which calls back into the private
 * onProgressUpdate, onComplete and onError methods; those forward to the stored ProgressCallback
 * until release frees the handle.
 */
package io.stable.sdk;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * High-level stabilization API.
 *
 * <p>Usage:
 * <pre>{@code
 *     Stabilizer stab = new Stabilizer(context);
 *     stab.setDevice(1);
 *     stab.run(inUri, outUri, "input.mp4", "output.mp4", options, new Stabilizer.ProgressCallback() { … });
 *     stab.release();
 * }</pre>
 */
public class Stabilizer {
    static { System.loadLibrary("stabilizer"); }

    public interface ProgressCallback {
        void onProgress(float progress);
        /**
         * The default drops the stage message and delegates to the one-argument form, so an
         * implementer only has to override onProgress(float).
         */
        default void onProgress(float progress, String message) { onProgress(progress); }
        void onError(String message);
        void onComplete(boolean success);
    }

    /** Receives stabilizer diagnostic log lines. */
    public interface LogCallback {
        void onLog(String message);
    }

    /**
     * Native handle returned by create(); release sets it back to zero, and that zero is what lets
     * a second release skip destroy.
     */
    private long             mHandle;
    /**
     * Set by run and read by the JNI callback methods below; it is not cleared when a run
     * finishes.
     */
    private ProgressCallback mCallback;

    /** Create a new stabilizer instance, initialising the context first when @p ctx is non-null. */
    public Stabilizer(Context ctx) {
        // initContext runs before create(), so the native context is already set when the handle
        // is made; its exit report is guarded by a process-wide flag, so later constructions only
        // repeat setContext and telemetry setup.
        if (ctx != null) {
            initContext(ctx);
        }
        mHandle = create();
    }

    /** Release native resources. Safe to call twice. */
    public void release() {
        if (mHandle != 0) { destroy(mHandle); mHandle = 0; }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native handle when the object is finalized without an explicit release;
        // super.finalize still runs if release throws.
        try { release(); } finally { super.finalize(); }
    }

    /** Reports previous exit diagnostics, passes the application context to native code and starts telemetry. */
    public static void initContext(Context ctx) {
        if (ctx != null) {
            // Native code and telemetry receive the application context rather than the caller's
            // own context.
            Context applicationContext = ctx.getApplicationContext();
            // Runs before the caller has had a chance to call setLogCallback in many cases, so
            // these lines usually land in the pending queue until a callback is set.
            reportPreviousExitDiagnostics(applicationContext);
            setContext(applicationContext);
            initializeTelemetry(applicationContext);
        }
    }

    private static final String EXIT_DIAGNOSTIC_TAG = "StabilizerExit";
    private static final String EXIT_DIAGNOSTIC_PREFS = "stabilizer-exit-diagnostics";
    private static final String LAST_REPORTED_EXIT_TIMESTAMP = "last-reported-exit-timestamp";
    private static final String NATIVE_STAGE_FILE = "stabilizer-native-stage.txt";
    /**
     * Cap on bytes copied from the exit trace into the saved file (8 MiB).
     */
    private static final int MAX_TRACE_BYTES = 8 * 1024 * 1024;
    /**
     * Only the first 64 KiB of the trace is also emitted as log lines.
     */
    private static final int MAX_LOGGED_TRACE_BYTES = 64 * 1024;
    /**
     * Size of the pending queue; once full, each new line evicts the oldest.
     */
    private static final int MAX_PENDING_EXIT_DIAGNOSTIC_LINES = 64;
    /**
     * Flipped once with compareAndSet so only the first initContext in a process reports exit
     * diagnostics, even under concurrent calls.
     */
    private static final java.util.concurrent.atomic.AtomicBoolean EXIT_DIAGNOSTICS_REPORTED =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static final Object EXIT_DIAGNOSTIC_LOG_LOCK = new Object();
    private static final java.util.ArrayDeque<String> PENDING_EXIT_DIAGNOSTICS =
            new java.util.ArrayDeque<>();
    private static LogCallback sLogCallback;

    private static void reportPreviousExitDiagnostics(Context context) {
        if (!EXIT_DIAGNOSTICS_REPORTED.compareAndSet(false, true)) return;

        File nativeStage = new File(context.getFilesDir(), NATIVE_STAGE_FILE);
        // At most 16 KiB of the stage file is read and trimmed; a missing file still produces a
        // line so the absence is visible.
        if (nativeStage.isFile()) {
            emitExitDiagnostic(
                    "STABILIZER_PREVIOUS_NATIVE_STAGE "
                            + readFilePreview(nativeStage, 16 * 1024).trim());
        } else {
            emitExitDiagnostic("STABILIZER_PREVIOUS_NATIVE_STAGE missing");
        }

        // getHistoricalProcessExitReasons and ApplicationExitInfo exist only from API 30 (R), so
        // older devices log the SDK level and stop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT unavailable sdk="
                    + Build.VERSION.SDK_INT);
            return;
        }

        reportApplicationExitInfo(context);
    }

    private static void reportApplicationExitInfo(Context context) {
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT activity_manager_missing");
                return;
            }

            // Package name filter, pid 0 for any process, and at most five records; only the
            // first, the most recent, is used below.
            List<ApplicationExitInfo> exits =
                    activityManager.getHistoricalProcessExitReasons(
                            context.getPackageName(), 0, 5);
            if (exits.isEmpty()) {
                emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT none");
                return;
            }

            ApplicationExitInfo exit = exits.get(0);
            android.content.SharedPreferences prefs =
                    context.getSharedPreferences(EXIT_DIAGNOSTIC_PREFS,
                            Context.MODE_PRIVATE);
            // The last reported exit timestamp (0 when never stored) keeps the same exit from
            // being reported on every start; an exit whose timestamp is not newer is skipped.
            long lastReported = prefs.getLong(LAST_REPORTED_EXIT_TIMESTAMP, 0L);
            if (exit.getTimestamp() <= lastReported) {
                emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT already_reported timestamp="
                        + exit.getTimestamp());
                return;
            }

            emitExitDiagnostic(String.format(
                    Locale.US,
                    "STABILIZER_PREVIOUS_EXIT reason=%s reason_code=%d status=%d "
                            + "timestamp_ms=%d importance=%d pss_kb=%d rss_kb=%d "
                            + "description=%s",
                    exitReasonLabel(exit.getReason()),
                    exit.getReason(),
                    exit.getStatus(),
                    exit.getTimestamp(),
                    exit.getImportance(),
                    exit.getPss(),
                    exit.getRss(),
                    safeDiagnosticText(exit.getDescription())));

            // try-with-resources closes the trace stream even if persisting it throws.
            try (InputStream traceInput = exit.getTraceInputStream()) {
                if (traceInput == null) {
                    emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT_TRACE unavailable");
                } else {
                    persistAndLogExitTrace(context, exit.getTimestamp(), traceInput);
                }
            }

            // The timestamp is stored only after the trace step finishes; if anything above
            // throws, the catch skips this, so the same exit is reported again next start.
            prefs.edit().putLong(
                    LAST_REPORTED_EXIT_TIMESTAMP,
                    exit.getTimestamp()).commit();
        } catch (Throwable t) {
            // Any Throwable, including Errors, collapses into one diagnostic line, so exit
            // reporting cannot stop initContext from continuing.
            emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT collection_failed="
                    + t.getClass().getSimpleName() + ":"
                    + safeDiagnosticText(t.getMessage()));
        }
    }

    /**
     * Reasons not listed fall to "OTHER"; the numeric reason_code is logged alongside, so the
     * exact value is never lost.
     */
    private static String exitReasonLabel(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR:
                return "ANR";
            case ApplicationExitInfo.REASON_CRASH:
                return "CRASH";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "CRASH_NATIVE";
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return "EXIT_SELF";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "LOW_MEMORY";
            case ApplicationExitInfo.REASON_SIGNALED:
                return "SIGNALED";
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return "USER_REQUESTED";
            case ApplicationExitInfo.REASON_USER_STOPPED:
                return "USER_STOPPED";
            default:
                return "OTHER";
        }
    }

    private static void persistAndLogExitTrace(
            Context context, long timestampMillis, InputStream traceInput)
            throws Exception {
        File diagnosticsDir = new File(context.getFilesDir(),
                "stabilizer-diagnostics");
        // A directory that cannot be created throws, which reportApplicationExitInfo turns into a
        // collection_failed line.
        if (!diagnosticsDir.exists() && !diagnosticsDir.mkdirs()) {
            throw new IllegalStateException("cannot create diagnostic directory");
        }
        // One file per exit timestamp; opening with append false replaces any earlier file of the
        // same name.
        File traceFile = new File(diagnosticsDir,
                "previous-exit-" + timestampMillis + ".trace");

        ByteArrayOutputStream loggedTrace = new ByteArrayOutputStream(
                MAX_LOGGED_TRACE_BYTES);
        byte[] buffer = new byte[8192];
        int read;
        int total = 0;
        try (OutputStream traceOutput = new FileOutputStream(traceFile, false)) {
            // Each read asks for at most the bytes left under the cap, e.g. with 8,388,000 bytes
            // already copied only 608 are requested, so total ends at exactly the cap or at end of
            // stream (read of -1).
            while (total < MAX_TRACE_BYTES
                    && (read = traceInput.read(
                    buffer, 0, Math.min(buffer.length, MAX_TRACE_BYTES - total))) >= 0) {
                traceOutput.write(buffer, 0, read);
                // Only the head of the trace is captured for logging, e.g. with 63,000 bytes
                // captured and 8,192 read, capture is 1,536, reaching the 64 KiB cap exactly.
                if (loggedTrace.size() < MAX_LOGGED_TRACE_BYTES) {
                    int capture = Math.min(
                            read, MAX_LOGGED_TRACE_BYTES - loggedTrace.size());
                    loggedTrace.write(buffer, 0, capture);
                }
                total += read;
            }
            traceOutput.flush();
        }

        // truncated is true whenever total reached the cap, which includes a trace of exactly 8
        // MiB.
        emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT_TRACE saved="
                + traceFile.getName() + " bytes=" + total
                + " truncated=" + (total == MAX_TRACE_BYTES));

        // Decoding as UTF-8 after the byte cut can leave a replacement character where a
        // multi-byte character was split.
        String text = loggedTrace.toString(StandardCharsets.UTF_8.name());
        // Lines are split on any line break and long lines are sent in 3000-character pieces, e.g.
        // a 7000-character line gives pieces 0–3000, 3000–6000 and 6000–7000; empty lines produce
        // nothing.
        for (String line : text.split("\\R")) {
            for (int offset = 0; offset < line.length(); offset += 3000) {
                int end = Math.min(offset + 3000, line.length());
                emitExitDiagnostic("STABILIZER_PREVIOUS_EXIT_TRACE "
                        + line.substring(offset, end));
            }
        }
    }

    /**
     * The callback is read under the lock but invoked outside it, so caller code never runs while
     * the lock is held; with no callback the line is queued instead.
     */
    private static void emitExitDiagnostic(String message) {
        Log.e(EXIT_DIAGNOSTIC_TAG, message);
        LogCallback callback;
        synchronized (EXIT_DIAGNOSTIC_LOG_LOCK) {
            callback = sLogCallback;
            if (callback == null) {
                if (PENDING_EXIT_DIAGNOSTICS.size()
                        == MAX_PENDING_EXIT_DIAGNOSTIC_LINES) {
                    PENDING_EXIT_DIAGNOSTICS.removeFirst();
                }
                PENDING_EXIT_DIAGNOSTICS.addLast(message);
                return;
            }
        }
        notifyLogCallback(callback, message);
    }

    /**
     * A throwing callback is logged to logcat and swallowed, so one failed delivery does not stop
     * the remaining diagnostic lines.
     */
    private static void notifyLogCallback(LogCallback callback, String message) {
        try {
            callback.onLog(message);
        } catch (Throwable t) {
            Log.e(EXIT_DIAGNOSTIC_TAG,
                    "STABILIZER_EXIT_CALLBACK_FAILED "
                            + t.getClass().getSimpleName() + ":"
                            + safeDiagnosticText(t.getMessage()));
        }
    }

    /**
     * Uses a single read call, so it returns whatever that call yields up to maxBytes; a read of 0
     * or -1 (empty file) gives "empty" and any exception gives a read_failed marker.
     */
    private static String readFilePreview(File file, int maxBytes) {
        try (FileInputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[maxBytes];
            int read = input.read(buffer);
            return read <= 0
                    ? "empty"
                    : new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "read_failed=" + e.getClass().getSimpleName();
        }
    }

    /**
     * Null becomes "none"; line breaks become spaces so a value stays on one log line, and the
     * result is cut to 512 characters.
     */
    private static String safeDiagnosticText(String value) {
        if (value == null) return "none";
        String sanitized = value.replace('\n', ' ').replace('\r', ' ');
        int limit = 512;
        return sanitized.length() <= limit
                ? sanitized
                : sanitized.substring(0, limit);
    }

    private static void initializeTelemetry(Context context) {
        try {
            // Only LinkageError is caught, which covers telemetry classes that cannot be loaded at
            // runtime.
            app.taltador.telemetry.TaltadorSentry.initialize(
                    context.getApplicationContext());
        } catch (LinkageError ignored) {
            // Telemetry must never prevent stabilization from starting.
        }
    }

    /** Set the process-wide diagnostic log callback and deliver any buffered exit diagnostics to it. */
    public static void setLogCallback(LogCallback callback) {
        // The native side is updated first; the queue is then copied and cleared under the lock
        // and delivered outside it, in arrival order. A null callback clears the field but leaves
        // queued lines in place.
        setLogCallbackNative(callback);
        List<String> pending = java.util.Collections.emptyList();
        synchronized (EXIT_DIAGNOSTIC_LOG_LOCK) {
            sLogCallback = callback;
            if (callback != null && !PENDING_EXIT_DIAGNOSTICS.isEmpty()) {
                pending = new java.util.ArrayList<>(PENDING_EXIT_DIAGNOSTICS);
                PENDING_EXIT_DIAGNOSTICS.clear();
            }
        }
        if (callback != null) {
            for (String message : pending) notifyLogCallback(callback, message);
        }
    }

    public static String getBuildInfo() {
        return getBuildInfoNative();
    }

    /** Names of the available GPU devices. */
    public static String[] listGpuDevices() {
        return listGpuDevicesNative();
    }

    /** Select GPU by device index. Returns whether the selection succeeded. */
    public boolean setDevice(int deviceIndex) {
        // Returns the native result for the handle; the index is passed through unchanged.
        return setDeviceNative(mHandle, deviceIndex);
    }

    /** Name of the currently selected device. */
    public String getCurrentDevice() {
        return getCurrentDeviceNative(mHandle);
    }

    /** Request cancellation of an in-progress run. */
    public void cancel() {
        cancel(mHandle);
    }

    /** Run stabilization. Returns whether the native render started. */
    public boolean run(Uri inputUri, Uri outputUri, String inputName, String outputName,
                       JSONObject options, ProgressCallback callback) {
        // Stored before the native call so callbacks fired while run is in progress already see
        // it.
        mCallback = callback;
        try {
            boolean started = run(mHandle, inputUri, outputUri,
                                  inputName, outputName,
                                  options != null ? options.toString() : "{}",
                                  callback);
            // A false start is reported to telemetry but still returned to the caller as is.
            if (!started) {
                captureTelemetryMessage("render_start_failed",
                        "Native render did not start");
            }
            return started;
        } catch (RuntimeException | Error e) {
            // The exception is recorded and then rethrown unchanged, so the caller sees the same
            // failure.
            captureTelemetryError("render_start_exception", e);
            throw e;
        }
    }

    /* ── Called from native via JNI ─────────────────────────────────────────── */
    @SuppressWarnings("unused")
    private void onProgressUpdate(float p) {
        // The null checks in these JNI callbacks let run be called with a null ProgressCallback.
        if (mCallback != null) mCallback.onProgress(p);
    }

    @SuppressWarnings("unused")
    private void onProgressUpdate(float p, String stage) {
        if (mCallback != null) mCallback.onProgress(p, stage);
    }

    @SuppressWarnings("unused")
    private void onComplete(boolean ok) {
        if (mCallback != null) mCallback.onComplete(ok);
    }

    @SuppressWarnings("unused")
    private void onError(String msg) {
        // Telemetry gets the redacted text while the caller's onError receives the original
        // message.
        Map<String, String> extras = new HashMap<>();
        extras.put("stabilizer.error", redactTelemetryText(msg));
        captureTelemetryMessage("render_error",
                "Native stabilization failed", extras);
        if (mCallback != null) mCallback.onError(msg);
    }

    private static void captureTelemetryError(String event, Throwable throwable) {
        try {
            app.taltador.telemetry.TaltadorSentry.captureError(
                    "stabilizer", event, throwable);
        } catch (LinkageError ignored) {
            // Telemetry must never replace the rendering exception.
        }
    }

    private static void captureTelemetryMessage(String event, String message) {
        // Delegates with an empty extras map.
        captureTelemetryMessage(event, message, Collections.emptyMap());
    }

    private static void captureTelemetryMessage(String event, String message,
                                                Map<String, String> extras) {
        try {
            // Every message is sent at ERROR level under the "stabilizer" category, tagged with
            // sdk.platform=android.
            app.taltador.telemetry.TaltadorSentry.captureMessage(
                    "stabilizer", event, message,
                    app.taltador.telemetry.TaltadorSentry.Level.ERROR,
                    Collections.singletonMap("sdk.platform", "android"),
                    extras);
        } catch (LinkageError ignored) {
            // Telemetry must never affect rendering control flow.
        }
    }

    private static String redactTelemetryText(String value) {
        if (value == null || value.isEmpty()) return "unknown";
        String redacted = value
                .replaceAll("(?i)(token|bearer|authorization)(\\s*[:=]\\s*)\\S+",
                        "$1$2[REDACTED]")
                .replaceAll("(?i)(content|file)://\\S+", "[URI]")
                .replaceAll("(?<![A-Za-z0-9_])/(?:[^\\s/]+/)+[^\\s]+",
                        "[PATH]");
        int limit = 512;
        return redacted.length() <= limit
                ? redacted
                : redacted.substring(0, limit);
    }

    /* ── Native ─────────────────────────────────────────────────────────────── */
    private static native long    create();
    private static native void    destroy(long h);
    private static native void    setContext(Context ctx);
    private static native void    setLogCallbackNative(LogCallback callback);
    private static native String  getBuildInfoNative();
    private static native String[] listGpuDevicesNative();
    private static native boolean setDeviceNative(long h, int device_index);
    private static native String  getCurrentDeviceNative(long h);
    private static native void    cancel(long h);
    /**
     * The options arrive as a JSON string, and the ProgressCallback is passed alongside the
     * handle.
     */
    private static native boolean run(long h, Uri inputUri, Uri outputUri,
                                     String inputName, String outputName,
                                     String optionsJson, ProgressCallback callback);
}
