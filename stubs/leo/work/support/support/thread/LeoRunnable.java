// Stand-in for the leo.work.support library (not served by any registry): one unit of background
// work with a result handed back on the main thread, written from its callers.
package leo.work.support.support.thread;

public class LeoRunnable {
    private final LeoTaskListener listener;

    public LeoRunnable(LeoTaskListener listener) {
        this.listener = listener;
    }

    public LeoTaskListener getListener() {
        return listener;
    }

    public interface LeoTaskListener {
        /** Runs on a background thread and makes the result. */
        <T> T getObject();

        /** Runs on the main thread with what getObject made. */
        <T> void update(T object);
    }
}
