// Stand-in for the vendor's crash/telemetry reporter app.taltador.telemetry.TaltadorSentry (not
// served; a reporting service is not rebuilt): it reports nothing and writes each event to the log.
package app.taltador.telemetry;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TaltadorSentry {

    public enum Level { DEBUG, INFO, WARNING, ERROR, FATAL }

    private static final String TAG = "TaltadorSentry";

    private TaltadorSentry() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "telemetry stand-in: nothing is reported");
    }

    public static void captureError(String component, String event, Throwable throwable) {
        Log.w(TAG, component + "/" + event, throwable);
    }

    public static void captureMessage(String component, String event, String message, Level level,
                                      Map<String, String> tags, Map<String, String> extras) {
        Log.w(TAG, level + " " + component + "/" + event + ": " + message + " " + tags + " " + extras);
    }
}
