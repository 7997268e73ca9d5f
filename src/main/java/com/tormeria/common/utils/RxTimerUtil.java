/*
 * Schedules one-shot delays and repeating ticks with RxJava and passes each tick to an RxAction
 * callback, on the Android main thread except in intervalRangeThread. Every scheduling method
 * stores its subscription in the single mDisposable field, so one instance tracks only the most
 * recently started timer. cancel() disposes that handle and clears it. Starting another timer
 * without calling cancel() first leaves the earlier one running, and cancel() can no longer reach
 * it.
 */
package com.tormeria.common.utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * description: Rx倒计时工具
 */
public class RxTimerUtil {

    private static final String TAG = "RxTimerUtil";
    /**
     * Holds the handle of the latest subscription. It is written in each onSubscribe or by the
     * assignment in the seconds-based interval, and cancel() sets it back to null.
     */
    private Disposable mDisposable;

    /**
     * 延时毫秒执行事件
     *
     * @param milliSeconds 单位:毫秒
     * @param rxAction     事件回调
     */
    public void timer(long milliSeconds, RxAction rxAction) {

        // Observable.timer emits the single value 0 after the delay and then completes.
        // onSubscribe runs during subscribe(), so mDisposable is already set when this method
        // returns.
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this subscription's own handle so the terminal callbacks can tell
                    // whether mDisposable still belongs to it.
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the shared handle after the single tick or a failure, unless
                        // another timer has been started since.
                        if (mDisposable == self) {
                            cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == self) {
                            cancel();
                        }
                    }
                });

    }

    /**
     * 间隔毫秒执行事件
     *
     * @param delay        延迟毫秒执行
     * @param milliSeconds 单位:毫秒
     * @param rxAction     事件回调
     */
    public void interval(long delay, long milliSeconds, RxAction rxAction) {

        // Emits 0, 1, 2 and so on, the first after delay ms and then every milliSeconds ms, with
        // no end. Errors are ignored, and the ticks stop only through cancel() while this
        // subscription is still the one held in mDisposable.
        Observable.interval(delay, milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Counts down in whole seconds. intervalRange emits totalTime values from 0 to totalTime-1,
     * the first after delay seconds and then one per second, and the action receives totalTime -
     * l. For example, totalTime 3 gives 3, 2, 1 and then onComplete, so 0 is never passed. With
     * totalTime 0 there is no tick and the stream only completes, while a negative count makes
     * intervalRange throw.
     */
    public void interval(final long delay, final int totalTime, final RxAction rxAction) {
        // subscribe() is called without an observer here, so the returned Disposable is assigned
        // directly instead of being captured in onSubscribe.
        mDisposable = Flowable.intervalRange(
                0L, (long) totalTime, delay, (long) 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    if (rxAction != null) {
                        // Exceptions from the action are swallowed so that one failing tick does
                        // not end the countdown through doOnError.
                        try {
                            rxAction.action(totalTime - l);
                        } catch (Exception e) {
                        }
                    }
                })
                .doOnComplete(() -> {
                    if (rxAction != null) {
                        rxAction.onComplete();
                    }
                })
                .doOnError(e -> {
                    if (rxAction != null) {
                        rxAction.onError(e);
                    }
                })
                .subscribe();
    }

    /**
     * 间隔毫秒执行事件
     *
     * @param milliseconds 总时长 单位:毫秒
     * @param period       间隔毫秒执行 单位：毫秒
     * @param rxAction     事件回调
     */
    public void intervalRange(long milliseconds, long period, RxAction rxAction) {

        // Returns without scheduling anything, which also keeps milliseconds / period from
        // dividing by zero.
        if (period == 0) {
            return;
        }

        // The tick count is milliseconds / period, and integer division drops the remainder; the
        // first tick comes with no delay. For example, 1000 and 300 give count 3, with ticks 0, 1
        // and 2 at 0, 300 and 600 ms.
        Observable.intervalRange(0, milliseconds / period, 0, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public void intervalRangeThread(long milliseconds, long period, RxAction rxAction) {

        if (period == 0) {
            return;
        }

        // Uses the same schedule as intervalRange, but the ticks are observed on the computation
        // scheduler, so the action runs off the main thread and must not touch views.
        Observable.intervalRange(0, milliseconds / period, 0, period, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Disposes only the latest stored subscription and then clears the field. A null or already
     * disposed handle is left as it is.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * action receives each tick value. onError and onComplete default to doing nothing, and only
     * the seconds-based interval calls them.
     */
    public interface RxAction {
        void action(long number);

        default void onError(Throwable error) {

        }

        default void onComplete() {

        }

    }
}
