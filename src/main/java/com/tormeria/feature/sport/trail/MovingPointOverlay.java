/*
 * Animates a map marker along a polyline over a set total duration. setPoints keeps the non-null
 * points, measures each segment and the total, and puts the marker on the first point.
 * startSmoothMove submits a Task to a CPU pool that posts a main-thread update every mStepDuration
 * milliseconds. In each update, getCurPosition maps elapsed time to a segment and a fraction, may
 * turn the marker to the segment's heading, and returns the interpolated point. stopMove pauses, a
 * later startSmoothMove shifts the start time past the pause, and exitFlag ends the loop.
 */
package com.tormeria.feature.sport.trail;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.tormeria.commponent.module.sport.util.GMapUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MovingPointOverlay {
    /**
     * 地图对象
     */
    private GoogleMap mGoogleMap;
    /**
     * Total animation time in milliseconds; setTotalDuration takes seconds and multiplies by 1000.
     */
    private long duration = 10 * 1000;
    private long mStepDuration = 20;
    private LinkedList<LatLng> points = new LinkedList<LatLng>();
    /**
     * Length of segment i between points i and i+1, so it holds one fewer entry than points; the
     * entries sum to totalDistance.
     */
    private LinkedList<Double> eachDistance = new LinkedList<>();
    private double totalDistance = 0;
    private double remainDistance = 0;
    private ExecutorService mThreadPools;
    private Object mLock = new Object();

    /**
     * 基础overlay（Marker）
     */
    private Marker baseOverlay = null;
    /**
     * Segment the marker was last placed on; a change triggers a move callback.
     */
    private int index = 0;
    private boolean useDefaultDescriptor = false;

    /**
     * Set to end the Task loop, either once the duration has passed or by reset or destroy.
     */
    AtomicBoolean exitFlag = new AtomicBoolean(false);
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 动画线程状态
     */
    private enum State {
        IDLE, STARTED, MOVING, PAUSED, FINISHED
    }

    private State STATUS = State.IDLE;
    /**
     * Start of the animation in wall-clock milliseconds; moved forward on resume so pauses don't
     * count as elapsed time.
     */
    private long mAnimationBeginTime = System.currentTimeMillis();
    private long pauseMillis;
    private MoveListener moveListener;

    /**
     * 构造函数
     *
     * @param amap   地图对象
     * @param marker baseOverlay
     */
    public MovingPointOverlay(GoogleMap amap, Marker marker) {
        // With either argument null, no map, marker or pool is kept, so startSmoothMove submits
        // nothing.
        if (amap == null || marker == null) {
            return;
        }
        mGoogleMap = amap;
        baseOverlay = marker;
        mThreadPools = ThreadUtils.getCpuPool();
    }

    /**
     * 设置轨迹点
     *
     * @param points 轨迹点
     */
    public void setPoints(List<LatLng> points) {
        synchronized (mLock) {
            try {
                // Fewer than two points give no segment, so the call is ignored and the previous
                // path stays.
                if (points != null && points.size() >= 2) {
                    // Pausing first means reset below sees PAUSED and signals a running Task to
                    // exit.
                    stopMove();
                    this.points.clear();
                    for (LatLng latLng : points) {
                        if (latLng != null) {
                            this.points.add(latLng);
                        }
                    }
                    eachDistance.clear();
                    totalDistance = 0;
                    // For points A, B, C this stores |AB| and |BC| and adds both to totalDistance.
                    for (int i = 0; i < this.points.size() - 1; i++) {
                        double segmentDist = GMapUtils.calculateLineDistance(this.points.get(i), this.points.get(i + 1));
                        eachDistance.add(segmentDist);
                        totalDistance += segmentDist;
                    }
                    remainDistance = totalDistance;
                    LatLng point = this.points.get(0);
                    baseOverlay.setPosition(point);
                    reset();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始轨迹平滑移动
     */
    public void startSmoothMove() {
        // If paused at 1000 and resumed at 4000, the start time moves 3000 ms later, so elapsed
        // time continues from where it stopped.
        if (STATUS == State.PAUSED) {
            STATUS = State.MOVING;
            long now = System.currentTimeMillis();
            long pauseDuration = now - pauseMillis;
            mAnimationBeginTime += pauseDuration;

            return;
        }
        // A STARTED or MOVING overlay ignores the call, so repeated calls don't start a second
        // Task.
        if (STATUS == State.IDLE || STATUS == State.FINISHED) {
            if (points.size() > 0) {
                index = 0;
                try {
                    if (mThreadPools != null && !mThreadPools.isShutdown()) {
                        mThreadPools.submit(new Task());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 设置平滑移动的总时间
     *
     * @param duration 时间
     */
    public void setTotalDuration(int duration) {
        this.duration = duration * 1000;
    }

    /**
     * 根据时间获取当前的位置
     * 当时间到最大值时，发动结束消息
     *
     * @param elapsedTime 当前时间距离轨迹播放时间
     * @return 返回图标当前位置的记过
     */
    private IPoint getCurPosition(long elapsedTime) {
        int curIndex;
        double curDistance;
        double percent;
        // Past the end, the marker goes to the last point, exitFlag stops the loop, and the
        // listener gets 0 remaining.
        if (elapsedTime > duration) {
            exitFlag.set(true);
            IPoint point = new IPoint();
            curIndex = points.size() - 1;
            LatLng latLng = points.get(curIndex);
            // index is set to the last segment, not the last point, so it stays a valid segment
            // index.
            index = curIndex - 1;
            if (index < 0) {
                index = 0;
            }
            remainDistance = 0;
            MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, point);
            if (moveListener != null) {
                moveListener.move(remainDistance);
            }
            return point;
        }
        // Distance grows linearly with time: a total of 300 with a 10000 ms duration and 5000 ms
        // elapsed gives 150 traveled and 150 remaining.
        double traveled = elapsedTime * totalDistance / duration;
        remainDistance = totalDistance - traveled;
        curIndex = 0;
        curDistance = traveled;

        percent = 1.0;
        // Whole segments are subtracted until the remainder fits. With segments 100, 100, 100 and
        // 150 traveled, this leaves 50 in segment 1, so percent is 0.5.
        for (int i = 0; i < eachDistance.size(); i++) {
            double segDis = eachDistance.get(i);
            if (curDistance > segDis) {
                curDistance -= segDis;
            } else {
                if (segDis > 0) {
                    percent = curDistance / segDis;
                } else {
                    percent = 1;
                }
                curIndex = i;
                break;
            }
        }

        // The listener fires only on entering a new segment, not on every frame.
        if (curIndex != index) {
            if (moveListener != null) {
                moveListener.move(remainDistance);
            }
        }
        index = curIndex;

        LatLng startPoint = points.get(curIndex);
        LatLng endPoint = points.get(curIndex + 1);

        IPoint startPot = new IPoint();
        MapProjection.lonlat2Geo(startPoint.longitude, startPoint.latitude,
                startPot);

        IPoint endPot = new IPoint();
        MapProjection.lonlat2Geo(endPoint.longitude, endPoint.latitude, endPot);
        int x_d = endPot.x - startPot.x;
        int y_d = endPot.y - startPot.y;
        double distance = GMapUtils.calculateLineDistance(startPoint,
                endPoint);

        // Segments of length 1 or less leave the marker's rotation as it was.
        if (distance > 1) {
            float rotateAngle = getRotate(startPot, endPot);
            if (mGoogleMap != null) {
                CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
                if (cameraPosition != null) {
                    // The camera bearing is subtracted so the heading is drawn relative to the
                    // rotated map.
                    float endRotate = rotateAngle - cameraPosition.bearing;
                    baseOverlay.setRotation(endRotate);
                }
            }
        }
        // Linear interpolation in projected coordinates: percent 0.5 places the point halfway
        // between startPot and endPot, truncated to int.
        return new IPoint((int) (startPot.x + x_d * percent),
                (int) (startPot.y + y_d * percent));

    }

    private float getRotate(IPoint start, IPoint end) {
        if (null == start || null == end) {
            return 0;
        }
        // Degrees clockwise from up: an end at larger x and equal y gives atan2(dx, 0) = 90, and
        // an end at smaller y and equal x gives 0.
        double y = start.y - end.y;
        double x = end.x - start.x;
        return (float) (Math.atan2(x, y) / Math.PI * 180);
    }


    private class Task implements Runnable {
        @Override
        public void run() {
            try {
                mAnimationBeginTime = System.currentTimeMillis();
                STATUS = State.STARTED;
                exitFlag.set(false);
                // Each pass posts one update, then sleeps; the loop ends once exitFlag is set,
                // normally by getCurPosition after elapsed time exceeds duration.
                while (!exitFlag.get() && index <= (points.size() - 1)) {
                    synchronized (mLock) {
                        if (exitFlag.get()) {
                            return;
                        }
                        if (STATUS != State.PAUSED) {
                            // Position is computed when the message runs on the main thread, so it
                            // uses the real elapsed time even if posting lags.
                            mHandler.post(() -> {
                                long curTime = System.currentTimeMillis();
                                long elapsedTime = curTime - mAnimationBeginTime;

                                IPoint currentPoint = getCurPosition(elapsedTime);
                                DPoint dPoint = VirtualEarthProjection.pixelsToLatLong(
                                        currentPoint.x, currentPoint.y, 20);
                                LatLng latLng = new LatLng(dPoint.y, dPoint.x);
                                dPoint.recycle();
                                baseOverlay.setPosition(latLng);
                            });
                            STATUS = State.MOVING;
                        }
                    }
                    Thread.sleep(mStepDuration);
                }
                STATUS = State.FINISHED;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暂停轨迹重放
     */
    public void stopMove() {
        synchronized (mLock) {
            // Only a MOVING overlay pauses; pauseMillis feeds the start-time shift in
            // startSmoothMove.
            if (STATUS == State.MOVING) {
                STATUS = State.PAUSED;
                pauseMillis = System.currentTimeMillis();
            }
        }
    }

    /**
     * 重置动画播放线程
     */
    private void reset() {
        try {
            // Only a moving or paused Task is signaled; the wait gives its loop one step plus 20
            // ms to see exitFlag.
            if (STATUS == State.MOVING || STATUS == State.PAUSED) {
                exitFlag.set(true);
                try {
                    if (mThreadPools != null) {
                        mThreadPools.awaitTermination(mStepDuration + 20, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                }
                STATUS = State.IDLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the task for good, paused or not.
     */
    public void destroy() {
        // Unlike stopMove, this ends the Task loop rather than pausing; the marker stays where it
        // was.
        exitFlag.set(true);
    }

    public LatLng getPosition() {
        if (null != baseOverlay) {
            return baseOverlay.getPosition();
        }
        return null;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface MoveListener {
        void move(double remainDistance);
    }
}
