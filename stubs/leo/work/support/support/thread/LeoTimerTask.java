// Stand-in for the leo.work.support library (not served by any registry): a timer task that hands
// its run to a listener, written from its caller.
package leo.work.support.support.thread;

import java.util.TimerTask;

public class LeoTimerTask extends TimerTask {
    private final LeoTimerTaskListener listener;

    public LeoTimerTask(LeoTimerTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.doIt();
    }

    public abstract static class LeoTimerTaskListener {
        protected abstract void doIt();
    }
}
