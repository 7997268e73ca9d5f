/*
 * Polls a bound step-counting service every 3 seconds and mirrors its data into static fields and
 * preferences. startTodayStepService starts the service and binds this activity as the connection.
 * onServiceConnected reads the current values and starts the loop. The delay handler reposts
 * itself and refreshes the total and the duration on each tick. stopService unbinds and nulls the
 * interface, which ends the loop at its next tick.
 */
package com.tormeria.howear.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepData;
import com.today.step.lib.TodayStepManager;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.DateSupport;

public class MainStepBizActivity extends MainUIActivity implements ServiceConnection {
    private ISportStepInterface iSportStepInterface;

    private final int HANDLER_REFRESH_STEP = 0;
    /**
     * Delay in milliseconds between refresh ticks.
     */
    private final long TIME_INTERVAL_REFRESH = 3000;

    /**
     * Static, so the last readings are shared by every instance of this class and its subclasses.
     */
    public static int mStepSumByPhone = 0;//计步的步数
    public static int mStepSportDurationByPhone = 0;//计步的运动时长
    /**
     * Set once in initData; every key saved by this instance uses this date for the whole lifetime
     * of the activity.
     */
    private String today;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        today = DateSupport.toString(new Date(), "yyyy-MM-dd");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {//绑定上步骤服务后开始定时刷新步数
        iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
        try {
            int sumStep = iSportStepInterface.getCurrentTimeSportStep();
            // Writes only on change, under the key "<today>step"; equal readings skip the
            // preferences write.
            if (sumStep != mStepSumByPhone) {//如果有数据变化，保存进本地
                PreferencesUtils.putInt(today + "step", sumStep);
            }
            mStepSumByPhone = sumStep;

            String todaySportStepJsonStr = iSportStepInterface.getTodaySportStepArray();
            List<TodayStepData> todayStepDatas = getGson().fromJson(todaySportStepJsonStr, new TypeToken<ArrayList<TodayStepData>>() {
            }.getType());

            // Duration is the entry count × 10 / 60 with integer division: 90 entries give 900 /
            // 60 = 15, while 5 entries give 50 / 60 = 0.
            mStepSportDurationByPhone = todayStepDatas.size() * 10 / 60;
        } catch (Exception e) {
        }
        // Scheduled whatever happened above, because exceptions from the remote calls or parsing
        // are swallowed.
        mDelayHandler.sendEmptyMessageDelayed(HANDLER_REFRESH_STEP, TIME_INTERVAL_REFRESH);
    }

    private Handler mDelayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HANDLER_REFRESH_STEP:
                        // A null interface means stopService ran; returning without reposting ends
                        // the loop.
                        if (null == iSportStepInterface) {
                            return false;
                        }
                        // Reposted before the remote calls, so an exception thrown by them does
                        // not stop the loop.
                        mDelayHandler.sendEmptyMessageDelayed(HANDLER_REFRESH_STEP, TIME_INTERVAL_REFRESH);
                        int sumStep = iSportStepInterface.getCurrentTimeSportStep();
                        if (sumStep != mStepSumByPhone) {//如果有数据变化，保存进本地
                            PreferencesUtils.putInt(today + "step", sumStep);
                        }
                        mStepSumByPhone = sumStep;

                        String todaySportStepJsonStr = iSportStepInterface.getTodaySportStepArray();
                        List<TodayStepData> todayStepDatas = getGson().fromJson(todaySportStepJsonStr, new TypeToken<ArrayList<TodayStepData>>() {
                        }.getType());
                        int sportDuration = todayStepDatas.size() * 10 / 60;

                        if (sportDuration != mStepSportDurationByPhone) {//如果有数据变化，保存进本地
                            // Saved under "<today>step_sport_duration", and only when the computed
                            // value differs from the last one held in memory.
                            PreferencesUtils.putInt(today + "step_sport_duration", sportDuration);
                        }
                        mStepSportDurationByPhone = sportDuration;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
            return false;
        }
    });

    private Gson gson;

    /**
     * Creates one Gson lazily and reuses it on every tick.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * 开启计步服务
     */
    public void startTodayStepService() {
        // Started with the application context and bound with the activity; onServiceConnected
        // fires once the binding succeeds.
        TodayStepManager.startTodayStepService(MyApp.getApplication());
        //绑定步骤服务
        TodayStepManager.bindService(activity, this);
    }

    /**
     * 停止计步服务并解绑
     */
    public void stopService() {
        TodayStepManager.stopService(MyApp.getApplication());
        TodayStepManager.unBindService(activity, this);
        // Nulled so the next pending refresh message finds no interface and stops reposting.
        iSportStepInterface = null;
    }
}
