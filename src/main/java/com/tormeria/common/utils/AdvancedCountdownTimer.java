/*
 * Counts down a fixed total on an Android Handler, calling onTick each interval with the remaining
 * millis and percent elapsed, then onFinish. start queues the first MSG_RUN one interval ahead.
 * Each MSG_RUN subtracts one interval from the shared mRemainTime and reschedules itself, so
 * pause, resume and cancel work by removing or queuing MSG_RUN.
 */
package com.tormeria.common.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 可以支持暂停、进度控制的倒计时器
 */
public abstract class AdvancedCountdownTimer {

  private static final int MSG_RUN = 1;
  private static final int MSG_PAUSE = 2;

  private final long mTotalTime;
  private final long mCountdownInterval;
  // 剩余时间
  private long mRemainTime;

  /**
   * @param totalTime            总时间(millis)
   * @param countDownInterval 通知周期
   */
  public AdvancedCountdownTimer(long totalTime, long countDownInterval) {
    mTotalTime = totalTime;
    mCountdownInterval = countDownInterval;
    mRemainTime = totalTime;
  }

  public final void seek(int percent) {
    synchronized (AdvancedCountdownTimer.this) {
      // Percent is of elapsed time, so seek(30) on a 10000 ms total leaves 7000 ms; it only sets
      // the value and queues nothing.
      mRemainTime = mTotalTime * (100 - percent) / 100;
    }
  }

  /**
   * 取消计时
   */
  public final void cancel() {
    mHandler.removeMessages(MSG_RUN);
    mHandler.removeMessages(MSG_PAUSE);
    onCancel();
  }

  /**
   * 暂停
   */
  public final void pause() {
    mHandler.removeMessages(MSG_RUN);
    // Pausing comes from dropping the pending MSG_RUN; the switch below has no MSG_PAUSE case.
    mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_PAUSE));
  }

  /**
   * 恢复计时
   */
  public final void resume() {
    mHandler.removeMessages(MSG_PAUSE);
    mHandler.removeMessages(MSG_RUN);
    // A front-of-queue MSG_RUN is handled at once and subtracts a whole interval immediately.
    mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_RUN));
  }

  public abstract void onTick(long remainTime, int progress);

  public abstract void onFinish();

  public abstract void onCancel();

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the timer, so
   * callbacks run there.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      synchronized (AdvancedCountdownTimer.this) {
        switch (msg.what) {
          case MSG_RUN:
            // With a total of 2500 and an interval of 1000, 1500 ticks at 40 percent, then 500
            // waits 500 ms silently, then -500 finishes.
            mRemainTime -= mCountdownInterval;
            if (mRemainTime <= 0) {
              onFinish();
            } else if (mRemainTime < mCountdownInterval) {
              // no tick, just delay until done
              sendMessageDelayed(obtainMessage(MSG_RUN), mRemainTime);
            } else {
              onTick(mRemainTime, ((Long) ((mTotalTime - mRemainTime) * 100 / mTotalTime)).intValue());
              sendMessageDelayed(obtainMessage(MSG_RUN), mCountdownInterval);
            }
            break;
        }
      }
    }
  };

  /**
   * 开始计时
   */
  public synchronized final AdvancedCountdownTimer start() {
    if (mRemainTime <= 0) {
      mHandler.removeCallbacksAndMessages(null);
      onFinish();
      return AdvancedCountdownTimer.this;
    }
    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RUN), mCountdownInterval);
    return AdvancedCountdownTimer.this;
  }
}
