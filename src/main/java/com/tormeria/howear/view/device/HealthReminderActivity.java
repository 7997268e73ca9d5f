/*
 * Lets the user view and edit a connected device's health reminders: sitting, drinking,
 * heart-rate, eye-care, and four timed reminders with weekly repeat strings. A DeviceSettingModel
 * passed in the launching intent is the one shared state. Every switch, list dialog and time
 * picker changes one field of it, saves the whole model through DeviceSettingDao and sends the
 * matching BleOrderBiz command; dialog edits then redraw the texts through initViews. initData
 * must run first because it reads the model, binds the views and registers on EventBus, which
 * onDestroy unregisters. A connection event of one fixed type closes the screen.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.dialog.SetHrDialog;
import com.tormeria.howear.view.dialog.SetRepeatDialog;
import com.tormeria.howear.view.user.BaseADBannerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the health reminder settings; it supplies its layout through setLayout and fills the
 * base activity's initData, initViews and initListener hooks.
 */
public class HealthReminderActivity extends BaseADBannerActivity {

    /**
     * These fields are filled by ButterKnife.bind in initData and are null before that call. Each
     * reminder row has a container view, value text views, a Switch and numbered caption views
     * whose text comes from StringDao keys.
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_intervalSit)
    TextView tvIntervalSit;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_startSit)
    TextView tvStartSit;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_endSit)
    TextView tvEndSit;
    @BindView(R.id.mSwitchSit)
    Switch mSwitchSit;
    @BindView(R.id.ll_drink)
    View llDrink;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_intervalDrink)
    TextView tvIntervalDrink;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_startDrink)
    TextView tvStartDrink;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_endDrink)
    TextView tvEndDrink;
    @BindView(R.id.mSwitchDrink)
    Switch mSwitchDrink;
    @BindView(R.id.ll_hr)
    View llHr;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_intervalHr)
    TextView tvIntervalHr;
    @BindView(R.id.mSwitchHr)
    Switch mSwitchHr;
    @BindView(R.id.ll_look)
    View llLook;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv_intervalLook)
    TextView tvIntervalLook;
    @BindView(R.id.mSwitchLook)
    Switch mSwitchLook;
    @BindView(R.id.ll_sport)
    View llSport;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv_intervalSport)
    TextView tvIntervalSport;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv_repeatSport)
    TextView tvRepeatSport;
    @BindView(R.id.mSwitchSport)
    Switch mSwitchSport;
    @BindView(R.id.ll_eat)
    View llEat;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv_intervalEat)
    TextView tvIntervalEat;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv_repeatEat)
    TextView tvRepeatEat;
    @BindView(R.id.mSwitchEat)
    Switch mSwitchEat;
    @BindView(R.id.ll_book)
    View llBook;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv_intervalBook)
    TextView tvIntervalBook;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv_repeatBook)
    TextView tvRepeatBook;
    @BindView(R.id.mSwitchBook)
    Switch mSwitchBook;
    @BindView(R.id.ll_walk)
    View llWalk;
    @BindView(R.id.tv_intervalWalk)
    TextView tvIntervalWalk;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv_repeatWalk)
    TextView tvRepeatWalk;
    @BindView(R.id.mSwitchWalk)
    Switch mSwitchWalk;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv23)
    TextView tv23;
    @BindView(R.id.tv24)
    TextView tv24;
    /**
     * Settings record taken from the intent and the only copy this screen edits. Every handler
     * writes to it, saves it whole and builds its command from its current fields, so values
     * changed earlier in the session go out with later commands too.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * Last picker built by showTimeDialog, kept so that a new request can dismiss the old one
     * before replacing it.
     */
    private TimePickerView timePickerView;
    @Override
    protected int setLayout() {
        return R.layout.activity_healthreminder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast assumes the launching intent always carries this extra; with no extra the field
        // is null and the checks just below would throw.
        deviceSettingModel = (DeviceSettingModel) getIntent().getSerializableExtra("deviceSettingModel");
        // Turns off a timed reminder whose repeat string is "10000000" (only the first of its
        // eight characters set) once its stored timestamp is in the past. For example, a reminder
        // set for 08:00 today and reopened at 10:00 has a timestamp below currentTimeMillis, so
        // its control drops to 0 and the model is saved.
        if (deviceSettingModel.getSportWarnControl() == 1 && deviceSettingModel.getSportRepeat().equals("10000000") && System.currentTimeMillis() > deviceSettingModel.getSportWarnTimestamp()) {
            deviceSettingModel.setSportWarnControl(0);
            // Saved at once so the switched-off state is stored even if the screen is closed
            // before any other change.
            DeviceSettingDao.save(deviceSettingModel);
        }
        // Same past-timestamp check for the eat reminder; each block saves on its own, so two
        // expired reminders mean two saves of the same model.
        if (deviceSettingModel.getEatWarnControl() == 1 && deviceSettingModel.getEatRepeat().equals("10000000") && System.currentTimeMillis() > deviceSettingModel.getEatWarnTimestamp()) {
            deviceSettingModel.setEatWarnControl(0);
            DeviceSettingDao.save(deviceSettingModel);
        }
        if (deviceSettingModel.getBookWarnControl() == 1 && deviceSettingModel.getBookRepeat().equals("10000000") && System.currentTimeMillis() > deviceSettingModel.getBookWarnTimestamp()) {
            deviceSettingModel.setBookWarnControl(0);
            DeviceSettingDao.save(deviceSettingModel);
        }
        if (deviceSettingModel.getWalkWarnControl() == 1 && deviceSettingModel.getWalkRepeat().equals("10000000") && System.currentTimeMillis() > deviceSettingModel.getWalkWarnTimestamp()) {
            deviceSettingModel.setWalkWarnControl(0);
            DeviceSettingDao.save(deviceSettingModel);
        }
        // Hands the model, now carrying any reminders switched off above, to
        // GetDeviceDataBiz.setRemind; running it after the checks means the updated control values
        // are what it receives.
        GetDeviceDataBiz.setRemind(deviceSettingModel);
        //注册事件总线
        EventBus.getDefault().register(this);
        // Binding must come before every view access below, since the @BindView fields are null
        // until this call.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Captions are looked up by key through StringDao rather than Android resources, and
        // several rows reuse the same key.
        mTopBar.setTitle(StringDao.getString("tip_21_0125_01"));
        tv1.setText(StringDao.getString("sit_jiuzuotixing"));
        tv2.setText(StringDao.getString("sit_kaishishijian"));
        tv3.setText(StringDao.getString("sit_jiesushijian"));
        tv4.setText(StringDao.getString("tip_21_0126_01"));
        tv5.setText(StringDao.getString("tip_0928_10"));
        tv6.setText(StringDao.getString("tip_21_0126_01"));
        tv7.setText(StringDao.getString("sit_kaishishijian"));
        tv8.setText(StringDao.getString("sit_jiesushijian"));
        tv9.setText(StringDao.getString("tip_21_0128_01"));
        tv10.setText(StringDao.getString("tip_21_0128_02"));
        tv11.setText(StringDao.getString("tip_21_0128_03"));
        tv12.setText(StringDao.getString("tip_21_0128_04"));
        tv13.setText(StringDao.getString("tip_21_0128_05"));
        tv14.setText(StringDao.getString("tip_21_0128_06"));
        tv15.setText(StringDao.getString("tip_21_0128_04"));
        tv16.setText(StringDao.getString("tip_21_0128_05"));
        tv17.setText(StringDao.getString("tip_21_0128_07"));
        tv18.setText(StringDao.getString("tip_21_0128_04"));
        tv19.setText(StringDao.getString("tip_21_0128_05"));
        tv20.setText(StringDao.getString("tip_21_0128_08"));
        tv21.setText(StringDao.getString("tip_21_0128_04"));
        tv22.setText(StringDao.getString("tip_21_0128_05"));
        tv23.setText(StringDao.getString("tip_21_0128_09"));
        tv24.setText(StringDao.getString("tip_21_0126_01"));
        //按设备支持的功能显示各项提醒
        llDrink.setVisibility(DeviceDao.isSupport(55) ? View.VISIBLE : View.GONE);
        llHr.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        llLook.setVisibility(DeviceDao.isSupport(57) ? View.VISIBLE : View.GONE);
        llSport.setVisibility(DeviceDao.isSupport(58) ? View.VISIBLE : View.GONE);
        llEat.setVisibility(DeviceDao.isSupport(59) ? View.VISIBLE : View.GONE);
        llBook.setVisibility(DeviceDao.isSupport(60) ? View.VISIBLE : View.GONE);
        llWalk.setVisibility(DeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
        // A control value of 1 shows the switch on and any other value shows it off. If these
        // calls run before initListener attaches the listeners, this initial state triggers no
        // save and no command.
        mSwitchSit.setChecked(deviceSettingModel.getSedentarinessWarnControl() == 1);
        mSwitchDrink.setChecked(deviceSettingModel.getDrinkWaterControl() == 1);
        mSwitchHr.setChecked(deviceSettingModel.getHrWarnControl() == 1);
        mSwitchLook.setChecked(deviceSettingModel.getLookWarnControl() == 1);
        mSwitchSport.setChecked(deviceSettingModel.getSportWarnControl() == 1);
        mSwitchEat.setChecked(deviceSettingModel.getEatWarnControl() == 1);
        mSwitchBook.setChecked(deviceSettingModel.getBookWarnControl() == 1);
        mSwitchWalk.setChecked(deviceSettingModel.getWalkWarnControl() == 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //久坐提醒间隔
        tvIntervalSit.setText(deviceSettingModel.getSedentarinessWarnInterval() + StringDao.getString("home_fenzhong"));
        //久坐提醒开始时间
        tvStartSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute()));
        //久坐提醒结束时间
        tvEndSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute()));
        //喝水提醒间隔
        tvIntervalDrink.setText(deviceSettingModel.getDrinkWaterInterval() + StringDao.getString("home_fenzhong"));
        //喝水提醒开始时间
        tvStartDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
        //喝水提醒结束时间
        tvEndDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        //心率报警阈值
        tvIntervalHr.setText(deviceSettingModel.getHrWarn() + StringDao.getString("qinyou_cifenzhong"));
        //护眼提醒间隔
        tvIntervalLook.setText(deviceSettingModel.getLookInterval() + StringDao.getString("shuimian_fenzhong"));
        //运动提醒时间
        tvIntervalSport.setText(DateSupport.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm"));
        // The repeat string becomes a list of day captions through getRepeatStr.
        tvRepeatSport.setText(getRepeatStr(deviceSettingModel.getSportRepeat()));
        //吃药提醒时间
        tvIntervalEat.setText(DateSupport.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm"));
        tvRepeatEat.setText(getRepeatStr(deviceSettingModel.getEatRepeat()));
        //约会提醒时间
        tvIntervalBook.setText(DateSupport.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm"));
        tvRepeatBook.setText(getRepeatStr(deviceSettingModel.getBookRepeat()));
        //时间提醒
        tvIntervalWalk.setText(DateSupport.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm"));
        tvRepeatWalk.setText(getRepeatStr(deviceSettingModel.getWalkRepeat()));
    }

    @Override
    protected void initListener() {
        // Called first so the base class keeps its own listeners before this screen adds the
        // switch listeners.
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Closing needs no save step, because every handler on this screen has already
                // saved the model when its value changed.
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
        //久坐提醒开关
        mSwitchSit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setSedentarinessWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                BleOrderBiz.setSedentarinessWarn(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(),
                        deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(),
                        deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(),
                        deviceSettingModel.getSedentarinessWarnInterval());
            }
        });
        //喝水提醒开关
        mSwitchDrink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                // Same order as the sitting switch: update the field, save, then send, so the
                // stored model and the device get the same values.
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                BleOrderBiz.setDrinkWater(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getDrinkWaterControl(),
                        deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(),
                        deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(),
                        deviceSettingModel.getDrinkWaterInterval());
            }
        });
        //心率提醒开关
        mSwitchHr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setHrWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                BleOrderBiz.heartReminder(GetDeviceDataBiz.getControlStr(deviceSettingModel), 1, deviceSettingModel.getHrWarn());
            }
        });
        //护眼提醒开关
        mSwitchLook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setLookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                BleOrderBiz.heartReminder(GetDeviceDataBiz.getControlStr(deviceSettingModel), 2, deviceSettingModel.getLookInterval());
            }
        });
        //运动提醒开关
        mSwitchSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setSportWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                String time = DateSupport.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                String s[] = time.split(":");
                int hour = Integer.valueOf(s[0]);
                int minute = Integer.valueOf(s[1]);
                // The second argument picks the reminder slot (0 sport, 1 eat, 2 book, 3 walk
                // throughout this screen), and the repeat string is packed by CommonUtil.bit2Byte
                // before sending.
                BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat()));
            }
        });
        //吃药提醒开关
        mSwitchEat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setEatWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                String time = DateSupport.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                String s[] = time.split(":");
                int hour = Integer.valueOf(s[0]);
                int minute = Integer.valueOf(s[1]);
                // Same steps as the sport switch with slot 1 and the eat fields; the control value
                // just saved decides the on/off value in the command.
                BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat()));
            }
        });
        //约会提醒开关
        mSwitchBook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setBookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                String time = DateSupport.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                String s[] = time.split(":");
                int hour = Integer.valueOf(s[0]);
                int minute = Integer.valueOf(s[1]);
                // Slot 2 with the book fields, following the same format, split and send steps.
                BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat()));
            }
        });
        //时间提醒开关
        mSwitchWalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新档案
                deviceSettingModel.setWalkWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                //发送指令
                String time = DateSupport.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                String s[] = time.split(":");
                int hour = Integer.valueOf(s[0]);
                int minute = Integer.valueOf(s[1]);
                // Slot 3 with the walk fields, following the same format, split and send steps.
                BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat()));
            }
        });
    }

    @OnClick({R.id.ll_intervalSit, R.id.ll_startSit, R.id.ll_endSit, R.id.ll_intervalDrink, R.id.ll_startDrink,
            R.id.ll_endDrink, R.id.ll_intervalHr, R.id.ll_intervalLook, R.id.ll_intervalSport, R.id.ll_sportRepeat,
            R.id.ll_intervalEat, R.id.ll_eatRepeat, R.id.ll_intervalBook, R.id.ll_bookRepeat,R.id.ll_walkRepeat,R.id.ll_intervalWalk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_intervalSit:
                // SetHrDialog gets the choices, a unit caption and the current value, and returns
                // the picked number as an int in onSelect; a value chosen here is always one of
                // these eight minute options.
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("home_fenzhong"), deviceSettingModel.getSedentarinessWarnInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int value) {
                        deviceSettingModel.setSedentarinessWarnInterval(value);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleOrderBiz.setSedentarinessWarn(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval());
                        // Refreshes the visible texts; without it the row would keep showing the
                        // old interval even though the new one was saved and sent.
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_startSit:
                // The type code tells onTimeSelect which field to write: 1 and 2 for sitting start
                // and end, 4 and 5 for drinking, 6 to 9 for the four timed reminders.
                showTimeDialog(1);
                break;
            case R.id.ll_endSit:
                showTimeDialog(2);
                break;
            case R.id.ll_intervalDrink:
                // Same eight minute choices as the sitting interval, applied to the drinking
                // interval and resent with the drinking start and end.
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("home_fenzhong"), deviceSettingModel.getDrinkWaterInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int value) {
                        deviceSettingModel.setDrinkWaterInterval(value);
                        DeviceSettingDao.save(deviceSettingModel);
                        BleOrderBiz.setDrinkWater(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_startDrink:
                showTimeDialog(4);
                break;
            case R.id.ll_endDrink:
                showTimeDialog(5);
                break;
            case R.id.ll_intervalHr:
                // Heart-rate choices from 100 to 150 in steps of 10, with a different unit caption
                // from the minute rows.
                SetHrDialog.show(context, new String[]{"100", "110", "120", "130", "140", "150"}, StringDao.getString("qinyou_cifenzhong"), deviceSettingModel.getHrWarn(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int value) {
                        deviceSettingModel.setHrWarn(value);
                        DeviceSettingDao.save(deviceSettingModel);
                        // Resends under code 1 with the new value, using the same call as the
                        // heart-rate switch.
                        BleOrderBiz.heartReminder(GetDeviceDataBiz.getControlStr(deviceSettingModel), 1, deviceSettingModel.getHrWarn());
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_intervalLook:
                SetHrDialog.show(context, new String[]{"30", "45", "60", "90", "120", "150", "200", "250"}, StringDao.getString("shuimian_fenzhong"), deviceSettingModel.getLookInterval(), new SetHrDialog.OnSetHrDialogCallBack() {
                    @Override
                    public void onSelect(int value) {
                        deviceSettingModel.setLookInterval(value);
                        DeviceSettingDao.save(deviceSettingModel);
                        // Resends under code 2 with the new interval, using the same call as the
                        // eye-care switch.
                        BleOrderBiz.heartReminder(GetDeviceDataBiz.getControlStr(deviceSettingModel), 2, deviceSettingModel.getLookInterval());
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_intervalSport:
                showTimeDialog(6);
                break;
            case R.id.ll_sportRepeat:
                //重复
                SetRepeatDialog.show(context, deviceSettingModel.getSportRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                    @Override
                    public void onSelect(String repeat) {
                        deviceSettingModel.setSportRepeat(repeat);
                        DeviceSettingDao.save(deviceSettingModel);
                        // Time is recovered from the stored timestamp in the same way as in the
                        // switch listeners, e.g. 19:30 becomes hour 19 and minute 30.
                        String time = DateSupport.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                        String s[] = time.split(":");
                        int hour = Integer.valueOf(s[0]);
                        int minute = Integer.valueOf(s[1]);
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat()));
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_intervalEat:
                showTimeDialog(7);
                break;
            case R.id.ll_eatRepeat:
                //重复
                SetRepeatDialog.show(context, deviceSettingModel.getEatRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                    @Override
                    public void onSelect(String repeat) {
                        deviceSettingModel.setEatRepeat(repeat);
                        DeviceSettingDao.save(deviceSettingModel);
                        String time = DateSupport.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                        String s[] = time.split(":");
                        int hour = Integer.valueOf(s[0]);
                        int minute = Integer.valueOf(s[1]);
                        // Slot 1 with the eat reminder's time, control and newly saved repeat
                        // string.
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat()));
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_intervalBook:
                showTimeDialog(8);
                break;
            case R.id.ll_bookRepeat:
                //重复
                SetRepeatDialog.show(context, deviceSettingModel.getBookRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                    @Override
                    public void onSelect(String repeat) {
                        deviceSettingModel.setBookRepeat(repeat);
                        DeviceSettingDao.save(deviceSettingModel);
                        String time = DateSupport.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                        String s[] = time.split(":");
                        int hour = Integer.valueOf(s[0]);
                        int minute = Integer.valueOf(s[1]);
                        // Slot 2 with the book reminder's time, control and newly saved repeat
                        // string.
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat()));
                        initViews(null);
                    }
                });
                break;
            case R.id.ll_intervalWalk:
                showTimeDialog(9);
                break;
            case R.id.ll_walkRepeat:
                //重复
                SetRepeatDialog.show(context, deviceSettingModel.getWalkRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                    @Override
                    public void onSelect(String repeat) {
                        deviceSettingModel.setWalkRepeat(repeat);
                        DeviceSettingDao.save(deviceSettingModel);
                        String time = DateSupport.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                        String s[] = time.split(":");
                        int hour = Integer.valueOf(s[0]);
                        int minute = Integer.valueOf(s[1]);
                        // Slot 3 with the walk reminder's time, control and newly saved repeat
                        // string.
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat()));
                        initViews(null);
                    }
                });
                break;
        }
    }

    /**
     * Opens an hour-and-minute picker. Its selection is written to the field chosen by type,
     * saved, sent to the device and then shown through initViews. A picker still on screen is
     * dismissed first, so only one is open and timePickerView always refers to the latest.
     */
    public void showTimeDialog(int type) {
        if (timePickerView != null) timePickerView.dismiss();
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // type is captured from the enclosing call; a code that matches no case saves and
                // sends nothing but still reaches the initViews call after the switch.
                switch (type) {
                    case 1:
                        //久坐提醒开始时间
                        deviceSettingModel.setSedentarinessWarnStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        // Both halves of the start time are set before saving, so the stored model
                        // never holds a new hour with an old minute.
                        DeviceSettingDao.save(deviceSettingModel);
                        // Resends the full sitting configuration with the new start and the
                        // unchanged end and interval.
                        BleOrderBiz.setSedentarinessWarn(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 2:
                        //久坐提醒结束时间
                        deviceSettingModel.setSedentarinessWarnEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // Same full resend with the new end time.
                        BleOrderBiz.setSedentarinessWarn(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(),
                                deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(),
                                deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(),
                                deviceSettingModel.getSedentarinessWarnInterval());
                        break;
                    case 4:
                        //喝水提醒开始时间
                        deviceSettingModel.setDrinkWaterStartHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // Resends the full drinking configuration with the new start and the
                        // unchanged end and interval.
                        BleOrderBiz.setDrinkWater(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 5:
                        //喝水提醒结束时间
                        deviceSettingModel.setDrinkWaterEndHour(Integer.valueOf(DateSupport.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.valueOf(DateSupport.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        BleOrderBiz.setDrinkWater(GetDeviceDataBiz.getControlStr(deviceSettingModel), deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval());
                        break;
                    case 6:
                        //运动提醒
                        deviceSettingModel.setSportWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String time = DateSupport.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                        String s[] = time.split(":");
                        int hour = Integer.valueOf(s[0]);
                        int minute = Integer.valueOf(s[1]);
                        // Slot 0 command with the new time and the unchanged control and repeat
                        // string.
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour, minute, CommonUtil.bit2Byte(deviceSettingModel.getSportRepeat()));
                        break;
                    case 7:
                        //吃药提醒
                        deviceSettingModel.setEatWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        // Separate variable names per case are needed because every case shares
                        // one switch block scope.
                        String time1 = DateSupport.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                        String s1[] = time1.split(":");
                        int hour1 = Integer.valueOf(s1[0]);
                        int minute1 = Integer.valueOf(s1[1]);
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour1, minute1, CommonUtil.bit2Byte(deviceSettingModel.getEatRepeat()));
                        break;
                    case 8:
                        //约会提醒
                        deviceSettingModel.setBookWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String time2 = DateSupport.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                        String s2[] = time2.split(":");
                        int hour2 = Integer.valueOf(s2[0]);
                        int minute2 = Integer.valueOf(s2[1]);
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour2, minute2, CommonUtil.bit2Byte(deviceSettingModel.getBookRepeat()));
                        break;
                    case 9:
                        //时间提醒
                        deviceSettingModel.setWalkWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String time3 = DateSupport.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                        String s3[] = time3.split(":");
                        int hour3 = Integer.valueOf(s3[0]);
                        int minute3 = Integer.valueOf(s3[1]);
                        BleOrderBiz.setRemind(GetDeviceDataBiz.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour3, minute3, CommonUtil.bit2Byte(deviceSettingModel.getWalkRepeat()));
                        break;
                }
                // Runs after every case, so the texts show the new value once a time is picked.
                initViews(null);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(StringDao.getString("help_quxiao"))
                .setSubmitText(StringDao.getString("qinyou_queding"))
                .setLabel(StringDao.getString("qinyou_nian"), StringDao.getString("qinyou_yue"), StringDao.getString("qinyou_ri"), CommonUtil.isZh() ? "时" : (LanguageBiz.getLanguage().equals("tr") ? "S" : "H"), CommonUtil.isZh() ? "分" : (LanguageBiz.getLanguage().equals("tr") ? "D" : "M"), "")
                .build();
        // The calendar starts at the current time. For sitting start and end it is set to a fixed
        // date with the stored hour and minute so the picker opens on the saved value; every other
        // type opens on the current time. Calendar months are zero-based, so 3 is April, and the
        // date columns are hidden anyway.
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute());
        } else if (type == 2) {
            calendar.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute());
        }
        // The initial value must be set before show so the picker opens already scrolled to it.
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    //事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in initData, so the bus holds no reference to a
        // finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Turns an eight-character repeat string into a caption list. Each position holding "1" adds
     * the StringDao text for that position: position 0 has its own key and positions 1 to 7 each
     * have a day key. The loop walks from the last character to the first, so captions come out in
     * reverse index order. For "01000001", position 7 is added first and position 1 second, joined
     * with "、". A string with no "1" gives an empty result, positions beyond 7 match no case, and
     * a null argument throws.
     */
    public String getRepeatStr(String repeat) {
        List<String> stringList = new ArrayList<>();
        for (int i = repeat.length() - 1; i >= 0; i--) {
            // substring(i, i + 1) takes one character as a String so it can be compared with "1";
            // any other character counts as off.
            if (repeat.substring(i, i + 1).equals("1")) {
                switch (i) {
                    case 0:
                        stringList.add(StringDao.getString("clock_buchongfu"));
                        break;
                    case 1:
                        stringList.add(StringDao.getString("clock_zhouri"));
                        break;
                    case 2:
                        stringList.add(StringDao.getString("clock_zhouliu"));
                        break;
                    case 3:
                        stringList.add(StringDao.getString("clock_zhouwu"));
                        break;
                    case 4:
                        stringList.add(StringDao.getString("clock_zhousi"));
                        break;
                    case 5:
                        stringList.add(StringDao.getString("clock_zhousan"));
                        break;
                    case 6:
                        stringList.add(StringDao.getString("clock_zhouer"));
                        break;
                    case 7:
                        stringList.add(StringDao.getString("clock_zhouyi"));
                        break;
                }
            }
        }
        // The separator is appended only between items, checked by comparing i + 1 with size, so a
        // single caption has no separator at the end.
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (int size = stringList.size(); i < size; i++) {
            stringBuilder.append(stringList.get(i));
            if (i + 1 != size)
                stringBuilder.append("、");
        }
        // Returns an empty string when no position was set, which leaves the repeat row's text
        // blank.
        return stringBuilder.toString();
    }
}
