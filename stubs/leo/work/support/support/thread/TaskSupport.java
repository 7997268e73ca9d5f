// Stand-in for the leo.work.support library (not served by any registry): runs LeoRunnables off the
// main thread and delivers their results on it, written from its callers.
package leo.work.support.support.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskSupport {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Each task's getObject runs in the background, then its update gets the result on the main thread. */
    public void execute(LeoRunnable... tasks) {
        for (final LeoRunnable task : tasks) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Object result = task.getListener().getObject();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.getListener().update(result);
                        }
                    });
                }
            });
        }
    }
}
