/*
 * Settings screen for the reminders of the connected watch: a sedentary reminder, drink,
 * heart-rate and look reminders, and four timed reminders named Sport, Eat, Book and Walk.
 * initData loads the DeviceSettingModel for the connected device through refreshData, fills the
 * static labels and hides rows the device does not support; initViews then renders the current
 * values and installs the listeners. Each edit handler changes the shared model, saves it with
 * DeviceSettingDao, and sends a command built from the whole model by
 * BleOrderManager.getWatchService() through mService.sendData. The dialog and picker handlers then
 * re-render through initViews. Device events close the screen on disconnect and reload everything
 * when the watch reports a settings change.
 */
package com.tormeria.feature.device.setting;

import android.view.View;
import android.widget.CompoundButton;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LanguageUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.temp.BleUtil;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.SetHrDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.DeviceManagerService;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.device.databinding.ActivityHealthreminderBinding;
import com.tormeria.howear.view.dialog.SetRepeatDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Binds the health-reminder layout and handles the row clicks itself as their
 * View.OnClickListener. The handlers for switches, dialogs and the picker all read and write the
 * single deviceSettingModel field, so the model, the stored copy and the watch move together.
 */
public class HealthReminderActivity extends BaseActivity<BaseViewModel, ActivityHealthreminderBinding> implements View.OnClickListener {

    /**
     * The one settings object that all handlers mutate. refreshData replaces it, and the listeners
     * read the field at call time, so after a reload they act on the new instance.
     */
    private DeviceSettingModel deviceSettingModel;
    /**
     * Device service used for every outgoing command; assigned first in initData, before any
     * listener can fire.
     */
    private DeviceManagerService mService;
    /**
     * At most one time picker is kept; showTimeDialog dismisses the previous one before building a
     * new one.
     */
    private TimePickerView timePickerView;

    @Override
    protected void initData() {
        // Must come before any handler runs, because every save-and-send path calls
        // mService.sendData.
        mService = ServiceManager.getDeviceService();
        refreshData();
        // The callback field is initialized when the activity is constructed, so it is non-null
        // here even though it is declared further down; onDestroy removes the same instance.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SICHE_SETTING_CHANGE);
        // Title bar colour and text come from the shared commonui resources, imported here as R.
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0125_01));
        // The labels tv1 to tv24 get their text in code rather than from the layout; several share
        // the same resource, for example tv4, tv6 and tv24.
        mBinding.tv1.setText(StringUtils.getString(R.string.sit_jiuzuotixing));
        mBinding.tv2.setText(StringUtils.getString(R.string.sit_kaishishijian));
        mBinding.tv3.setText(StringUtils.getString(R.string.sit_jiesushijian));
        mBinding.tv4.setText(StringUtils.getString(R.string.tip_21_0126_01));
        mBinding.tv5.setText(StringUtils.getString(R.string.tip_0928_10));
        mBinding.tv6.setText(StringUtils.getString(R.string.tip_21_0126_01));
        mBinding.tv7.setText(StringUtils.getString(R.string.sit_kaishishijian));
        mBinding.tv8.setText(StringUtils.getString(R.string.sit_jiesushijian));
        mBinding.tv9.setText(StringUtils.getString(R.string.tip_21_0128_01));
        mBinding.tv10.setText(StringUtils.getString(R.string.tip_21_0128_02));
        mBinding.tv11.setText(StringUtils.getString(R.string.tip_21_0128_03));
        mBinding.tv12.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv13.setText(StringUtils.getString(R.string.tip_21_0128_05));
        mBinding.tv14.setText(StringUtils.getString(R.string.tip_21_0128_06));
        mBinding.tv15.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv16.setText(StringUtils.getString(R.string.tip_21_0128_05));
        mBinding.tv17.setText(StringUtils.getString(R.string.tip_21_0128_07));
        mBinding.tv18.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv19.setText(StringUtils.getString(R.string.tip_21_0128_05));
        mBinding.tv20.setText(StringUtils.getString(R.string.tip_21_0128_08));
        mBinding.tv21.setText(StringUtils.getString(R.string.tip_21_0128_04));
        mBinding.tv22.setText(StringUtils.getString(R.string.tip_21_0128_05));
        mBinding.tv23.setText(StringUtils.getString(R.string.tip_21_0128_09));
        mBinding.tv24.setText(StringUtils.getString(R.string.tip_21_0126_01));

        // Each optional row is shown only when DeviceDao.isSupport returns true for its capability
        // id. The sedentary row is not toggled here, so it keeps the visibility set in the layout.
        mBinding.llDrink.setVisibility(DeviceDao.isSupport(55) ? View.VISIBLE : View.GONE);
        mBinding.llHr.setVisibility(DeviceDao.isSupport(56) ? View.VISIBLE : View.GONE);
        mBinding.llLook.setVisibility(DeviceDao.isSupport(57) ? View.VISIBLE : View.GONE);
        mBinding.llSport.setVisibility(DeviceDao.isSupport(58) ? View.VISIBLE : View.GONE);
        mBinding.llEat.setVisibility(DeviceDao.isSupport(59) ? View.VISIBLE : View.GONE);
        mBinding.llBook.setVisibility(DeviceDao.isSupport(60) ? View.VISIBLE : View.GONE);
        mBinding.llWalk.setVisibility(DeviceDao.isSupport(61) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews() {
        // Interval labels are the stored number followed by a unit string. A sedentary interval of
        // 60 shows as "60" plus the home_fenzhong text.
        mBinding.tvIntervalSit.setText(deviceSettingModel.getSedentarinessWarnInterval() + StringUtils.getString(R.string.home_fenzhong));
        // %02d pads to two digits, so a start of hour 7 and minute 5 is shown as "07:05".
        mBinding.tvStartSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute()));
        mBinding.tvEndSit.setText(String.format("%02d:%02d", deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute()));
        mBinding.tvIntervalDrink.setText(deviceSettingModel.getDrinkWaterInterval() + StringUtils.getString(R.string.home_fenzhong));
        mBinding.tvStartDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterStartHour(), deviceSettingModel.getDrinkWaterStartMinute()));
        mBinding.tvEndDrink.setText(String.format("%02d:%02d", deviceSettingModel.getDrinkWaterEndHour(), deviceSettingModel.getDrinkWaterEndMinute()));
        // The heart-rate row uses a different unit resource (qinyou_cifenzhong) than the
        // minute-based rows, and the look row uses shuimian_fenzhong.
        mBinding.tvIntervalHr.setText(deviceSettingModel.getHrWarn() + StringUtils.getString(R.string.qinyou_cifenzhong));
        mBinding.tvIntervalLook.setText(deviceSettingModel.getLookInterval() + StringUtils.getString(R.string.shuimian_fenzhong));

        // The four timed reminders store a full millisecond timestamp, and only its HH:mm part is
        // shown or sent, so the calendar day inside it has no effect.
        mBinding.tvIntervalSport.setText(DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(),"HH:mm"));
        // Repeat labels come from getRepeatStr, which turns the stored flag string into a list of
        // day names.
        mBinding.tvRepeatSport.setText(getRepeatStr(deviceSettingModel.getSportRepeat()));
        mBinding.tvIntervalEat.setText(DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(),"HH:mm"));
        mBinding.tvRepeatEat.setText(getRepeatStr(deviceSettingModel.getEatRepeat()));
        mBinding.tvIntervalBook.setText(DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(),"HH:mm"));
        mBinding.tvRepeatBook.setText(getRepeatStr(deviceSettingModel.getBookRepeat()));
        mBinding.tvIntervalWalk.setText(DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(),"HH:mm"));
        mBinding.tvRepeatWalk.setText(getRepeatStr(deviceSettingModel.getWalkRepeat()));

        // initViews runs again after each dialog or picker edit, so this call re-attaches every
        // listener each time. Each setter replaces the previous listener rather than adding to it.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics are paired with onPageEnd in onPause, so the tracked time covers only the
        // period the screen is in the foreground.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_HEALTH_REMINDER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page event opened in onResume with the same page constant.
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_HEALTH_REMINDER);
    }

    /**
     * Wires the back button, the eight switches and the sixteen clickable rows. Each switch
     * listener follows one sequence: set the control flag to 1 or 0, save, then send the command
     * for that reminder.
     */
    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // The sedentary switch resends the full sedentary configuration (control, start and end
        // time, interval), not only the changed flag.
        mBinding.mSwitchSit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by touch goes on to save and send. The setChecked calls in
                // refreshData fail this test and return here.
                if (!buttonView.isPressed()) return;
                // Control flags are stored as ints, 1 for on and 0 for off; refreshData reads them
                // back by comparing with 1.
                deviceSettingModel.setSedentarinessWarnControl(isChecked ? 1 : 0);
                // Saving comes before the command is built because getOtherStr and getControlStr
                // take the model, and they should see the new flag.
                DeviceSettingDao.save(deviceSettingModel);
                // The command arguments are taken from the model after the update, so the switch
                // value reaches the watch through getSedentarinessWarnControl.
                mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        deviceSettingModel.getSedentarinessWarnControl(),
                        deviceSettingModel.getSedentarinessWarnStartHour(),
                        deviceSettingModel.getSedentarinessWarnStartMinute(),
                        deviceSettingModel.getSedentarinessWarnEndHour(),
                        deviceSettingModel.getSedentarinessWarnEndMinute(),
                        deviceSettingModel.getSedentarinessWarnInterval()
                ));
            }
        });
        mBinding.mSwitchDrink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setDrinkWaterControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);
                mService.sendData(BleOrderManager.getWatchService().setDrinkWater(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel),
                        deviceSettingModel.getDrinkWaterControl(),
                        deviceSettingModel.getDrinkWaterStartHour(),
                        deviceSettingModel.getDrinkWaterStartMinute(),
                        deviceSettingModel.getDrinkWaterEndHour(),
                        deviceSettingModel.getDrinkWaterEndMinute(),
                        deviceSettingModel.getDrinkWaterInterval()));
            }
        });
        mBinding.mSwitchHr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                // The heart-rate switch stores its flag through the same save-then-send path as
                // the other switches.
                deviceSettingModel.setHrWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);


                // The heartReminder builder serves both the heart-rate row (third argument 1) and
                // the look row (third argument 2, below). The last argument carries that row's
                // stored value.
                mService.sendData(BleOrderManager.getWatchService().heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel),DeviceSettingDao.getControlStr(deviceSettingModel), 1, deviceSettingModel.getHrWarn()));

            }
        });
        mBinding.mSwitchLook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setLookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // The look switch passes 2 and the look interval to the same heartReminder builder
                // used by the heart-rate row.
                mService.sendData(BleOrderManager.getWatchService().heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel), 2, deviceSettingModel.getLookInterval()));
            }
        });
        mBinding.mSwitchSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setSportWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                // Hour and minute are recovered by formatting the stored timestamp as HH:mm and
                // splitting it. For example, "07:30" gives the parts "07" and "30".
                String s = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                // HH:mm always contains exactly one colon, so split yields two parts: index 0 for
                // the hour and index 1 for the minute.
                String[] split = s.split(":");
                // Integer.valueOf drops leading zeros, so "07" becomes 7 and "00" becomes 0.
                int hour = Integer.valueOf(split[0]);
                int minute = Integer.valueOf(split[1]);
                // In setRemind, the third argument differs per timed reminder (0 Sport, 1 Eat, 2
                // Book, 3 Walk), followed by 0, the control flag, the hour, the minute and the
                // repeat string passed through BleUtil.bit2Byte.
                mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour, minute, BleUtil.bit2Byte(deviceSettingModel.getSportRepeat())));
            }
        });
        mBinding.mSwitchEat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setEatWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                String s = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                String[] split = s.split(":");
                int hour = Integer.valueOf(split[0]);
                int minute = Integer.valueOf(split[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour, minute, BleUtil.bit2Byte(deviceSettingModel.getEatRepeat())));
            }
        });
        mBinding.mSwitchBook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setBookWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                String s = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                String[] split = s.split(":");
                int hour = Integer.valueOf(split[0]);
                int minute = Integer.valueOf(split[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour, minute, BleUtil.bit2Byte(deviceSettingModel.getBookRepeat())));
            }
        });
        mBinding.mSwitchWalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                deviceSettingModel.setWalkWarnControl(isChecked ? 1 : 0);
                DeviceSettingDao.save(deviceSettingModel);

                String s = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                String[] split = s.split(":");
                int hour = Integer.valueOf(split[0]);
                int minute = Integer.valueOf(split[1]);
                mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel),
                        DeviceSettingDao.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour, minute, BleUtil.bit2Byte(deviceSettingModel.getWalkRepeat())));

            }
        });
        // All sixteen rows route to onClick, which tells them apart by view id. A new row needs
        // both this registration and a matching branch there.
        mBinding.llIntervalSit.setOnClickListener(this);
        mBinding.llStartSit.setOnClickListener(this);
        mBinding.llEndSit.setOnClickListener(this);
        mBinding.llIntervalDrink.setOnClickListener(this);
        mBinding.llStartDrink.setOnClickListener(this);
        mBinding.llEndDrink.setOnClickListener(this);
        mBinding.llIntervalHr.setOnClickListener(this);
        mBinding.llIntervalLook.setOnClickListener(this);
        mBinding.llIntervalSport.setOnClickListener(this);
        mBinding.llSportRepeat.setOnClickListener(this);
        mBinding.llIntervalEat.setOnClickListener(this);
        mBinding.llEatRepeat.setOnClickListener(this);
        mBinding.llIntervalBook.setOnClickListener(this);
        mBinding.llBookRepeat.setOnClickListener(this);
        mBinding.llIntervalWalk.setOnClickListener(this);
        mBinding.llWalkRepeat.setOnClickListener(this);
    }

    /**
     * Reloads the model for the device address reported by getConnectingMac and syncs the eight
     * switches. It is called from initData and from the settings-change event.
     */
    private void refreshData() {
        //当前连接设备的地址
        String address = ServiceManager.getDeviceService().getConnectingMac();
        //读取该设备的设置
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(address);
        // A switch shows as on only when its flag equals exactly 1; any other stored value shows
        // as off.
        mBinding.mSwitchSit.setChecked(deviceSettingModel.getSedentarinessWarnControl() == 1);
        mBinding.mSwitchDrink.setChecked(deviceSettingModel.getDrinkWaterControl() == 1);
        mBinding.mSwitchHr.setChecked(deviceSettingModel.getHrWarnControl() == 1);
        mBinding.mSwitchLook.setChecked(deviceSettingModel.getLookWarnControl() == 1);
        mBinding.mSwitchSport.setChecked(deviceSettingModel.getSportWarnControl() == 1);
        mBinding.mSwitchEat.setChecked(deviceSettingModel.getEatWarnControl() == 1);
        mBinding.mSwitchBook.setChecked(deviceSettingModel.getBookWarnControl() == 1);
        mBinding.mSwitchWalk.setChecked(deviceSettingModel.getWalkWarnControl() == 1);
    }

    /**
     * Type codes passed to showTimeDialog and matched in its onTimeSelect switch. They only need
     * to be distinct from each other.
     */
    private static final int ll_start_sit = 1;
    private static final int ll_end_sit = 2;
    private static final int ll_start_drink = 4;
    private static final int ll_end_drink = 5;
    private static final int ll_interval_sport = 6;
    private static final int ll_interval_eat = 7;
    private static final int ll_interval_book = 8;
    private static final int ll_interval_walk = 9;

    /**
     * Builds a new picker that shows only hours and minutes. On confirm it writes the chosen time
     * into the field selected by type, saves, sends the matching command and re-renders.
     */
    public void showTimeDialog(final int type) {
        // Closes a picker that is still open, so two pickers never stack when rows are tapped
        // quickly.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }

        // The listener captures the final type argument, so this picker instance always edits the
        // field it was opened for.
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A type without a case changes nothing, but initViews still runs afterwards.
                switch (type) {
                    case ll_start_sit:
                        // The start and end times of the sedentary and drink reminders are stored
                        // as separate hour and minute ints parsed from the date. A pick of 21:05
                        // gives "21" and "05", stored as 21 and 5.
                        deviceSettingModel.setSedentarinessWarnStartHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnStartMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        // The whole sedentary configuration is sent again with the new start time;
                        // the end time and interval come unchanged from the model.
                        mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(DeviceSettingDao.getOtherStr(deviceSettingModel),DeviceSettingDao.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval()));
                        break;
                    case ll_end_sit:
                        deviceSettingModel.setSedentarinessWarnEndHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setSedentarinessWarnEndMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(DeviceSettingDao.getOtherStr(deviceSettingModel),DeviceSettingDao.getControlStr(deviceSettingModel), deviceSettingModel.getSedentarinessWarnControl(), deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute(), deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute(), deviceSettingModel.getSedentarinessWarnInterval()));
                        break;
                    case ll_start_drink:
                        deviceSettingModel.setDrinkWaterStartHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterStartMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setDrinkWater(DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval()));
                        break;
                    case ll_end_drink:
                        deviceSettingModel.setDrinkWaterEndHour(Integer.valueOf(DateUtil.toString(date, "HH")));
                        deviceSettingModel.setDrinkWaterEndMinute(Integer.valueOf(DateUtil.toString(date, "mm")));
                        DeviceSettingDao.save(deviceSettingModel);
                        mService.sendData(BleOrderManager.getWatchService().setDrinkWater(DeviceSettingDao.getOtherStr(deviceSettingModel),
                                DeviceSettingDao.getControlStr(deviceSettingModel),
                                deviceSettingModel.getDrinkWaterControl(),
                                deviceSettingModel.getDrinkWaterStartHour(),
                                deviceSettingModel.getDrinkWaterStartMinute(),
                                deviceSettingModel.getDrinkWaterEndHour(),
                                deviceSettingModel.getDrinkWaterEndMinute(),
                                deviceSettingModel.getDrinkWaterInterval()));
                        break;
                    case ll_interval_sport:
                        // The timed reminders store the picked Date as a timestamp, and the hour
                        // and minute sent below are re-derived from it by the same HH:mm split
                        // used in the switch listeners.
                        deviceSettingModel.setSportWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);

                        // Formatting the stored timestamp, rather than the Date directly, makes
                        // sure the command matches what was saved.
                        String s = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                        String[] split = s.split(":");
                        int hour = Integer.valueOf(split[0]);
                        int minute = Integer.valueOf(split[1]);

                        mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour, minute, BleUtil.bit2Byte(deviceSettingModel.getSportRepeat())));
                        break;
                    case ll_interval_eat:
                        deviceSettingModel.setEatWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String s2 = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                        String[] split2 = s2.split(":");
                        int hour2 = Integer.valueOf(split2[0]);
                        int minute2 = Integer.valueOf(split2[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour2, minute2, BleUtil.bit2Byte(deviceSettingModel.getEatRepeat())));
                        break;
                    case ll_interval_book:
                        deviceSettingModel.setBookWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String s3 = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                        String[] split3 = s3.split(":");
                        int hour3 = Integer.valueOf(split3[0]);
                        int minute3 = Integer.valueOf(split3[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour3, minute3, BleUtil.bit2Byte(deviceSettingModel.getBookRepeat())));
                        break;
                    case ll_interval_walk:
                        deviceSettingModel.setWalkWarnTimestamp(date.getTime());
                        DeviceSettingDao.save(deviceSettingModel);
                        String s4 = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                        String[] split4 = s4.split(":");
                        int hour4 = Integer.valueOf(split4[0]);
                        int minute4 = Integer.valueOf(split4[1]);
                        mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour4, minute4, BleUtil.bit2Byte(deviceSettingModel.getWalkRepeat())));
                        break;
                }
                // Re-renders all labels, so the new time appears without reloading from storage.
                initViews();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(StringUtils.getString(R.string.help_quxiao))
                .setSubmitText(StringUtils.getString(R.string.qinyou_queding))
                .setLabel(StringUtils.getString(R.string.qinyou_nian), StringUtils.getString(R.string.qinyou_yue), StringUtils.getString(R.string.qinyou_ri),
                        CommonUtil.isZh() ? "时" : LanguageUtils.getSystemLanguage().getLanguage().equals("tr") ? "S" : "H",
                        CommonUtil.isZh() ?"分" : LanguageUtils.getSystemLanguage().getLanguage().equals("tr") ? "D" : "M", "")
                .build();

        // Sets the time the picker opens on. Only the two sedentary types preset hour and minute
        // from the model, on a fixed calendar day that the hidden date columns ignore; other types
        // open at the current time from Calendar.getInstance.
        Calendar instance = Calendar.getInstance();
        if (type == ll_start_sit) {
            instance.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnStartHour(), deviceSettingModel.getSedentarinessWarnStartMinute());
        } else if (type == ll_end_sit) {
            instance.set(2020, 3, 27, deviceSettingModel.getSedentarinessWarnEndHour(), deviceSettingModel.getSedentarinessWarnEndMinute());
        }
        // setDate must come after build() and before show(), so the picker opens on the chosen
        // time.
        timePickerView.setDate(instance);
        timePickerView.show();
    }

    @Override
    public void onClick(View v) {
        // R here is the commonui resource class, so view ids are fully qualified to the feature
        // module's R. Comparing against the wrong R would match no branch.
        int i = v.getId();
        if (i == com.tormeria.feature.device.R.id.ll_intervalSit) {
            // SetHrDialog gets the option strings, a unit label and the current value, and hands
            // the chosen value back as an int through onSelect.
            SetHrDialog.show(context,
                    new String[]{"30", "45", "60", "90", "120", "150", "200", "250"},
                    StringUtils.getString(R.string.home_fenzhong),
                    deviceSettingModel.getSedentarinessWarnInterval(),
                    new SetHrDialog.OnSetHrDialogCallBack() {
                        @Override
                        public void onSelect(int interval) {
                            // The chosen interval is stored and then sent together with the
                            // current control flag and the start and end times.
                            deviceSettingModel.setSedentarinessWarnInterval(interval);
                            DeviceSettingDao.save(deviceSettingModel);
                            mService.sendData(BleOrderManager.getWatchService().setSedentaryWarn(DeviceSettingDao.getOtherStr(deviceSettingModel),
                                    DeviceSettingDao.getControlStr(deviceSettingModel),
                                    deviceSettingModel.getSedentarinessWarnControl(),
                                    deviceSettingModel.getSedentarinessWarnStartHour(),
                                    deviceSettingModel.getSedentarinessWarnStartMinute(),
                                    deviceSettingModel.getSedentarinessWarnEndHour(),
                                    deviceSettingModel.getSedentarinessWarnEndMinute(),
                                    deviceSettingModel.getSedentarinessWarnInterval()
                            ));
                            // Refreshes the interval label; the switches are not touched because
                            // only the interval changed.
                            initViews();
                        }
                    });

        } else if (i == com.tormeria.feature.device.R.id.ll_startSit) {
            // Start and end times go through the shared picker, which decides what to update from
            // the type code.
            showTimeDialog(ll_start_sit);

        } else if (i == com.tormeria.feature.device.R.id.ll_endSit) {
            showTimeDialog(ll_end_sit);

        } else if (i == com.tormeria.feature.device.R.id.ll_intervalDrink) { //喝水提醒，间隔时间
            SetHrDialog.show(context,
                    new String[]{"30", "45", "60", "90", "120", "150", "200", "250"},
                    StringUtils.getString(R.string.home_fenzhong),
                    deviceSettingModel.getDrinkWaterInterval(),
                    new SetHrDialog.OnSetHrDialogCallBack() {
                        @Override
                        public void onSelect(int interval) {
                            // Drink-interval edits resend the full drink configuration, as the
                            // drink switch and picker cases do.
                            deviceSettingModel.setDrinkWaterInterval(interval);
                            DeviceSettingDao.save(deviceSettingModel);
                            mService.sendData(BleOrderManager.getWatchService().setDrinkWater(DeviceSettingDao.getOtherStr(deviceSettingModel),
                                    DeviceSettingDao.getControlStr(deviceSettingModel),
                                    deviceSettingModel.getDrinkWaterControl(),
                                    deviceSettingModel.getDrinkWaterStartHour(),
                                    deviceSettingModel.getDrinkWaterStartMinute(),
                                    deviceSettingModel.getDrinkWaterEndHour(),
                                    deviceSettingModel.getDrinkWaterEndMinute(),
                                    deviceSettingModel.getDrinkWaterInterval()));
                            initViews();
                        }
                    });
        } else if (i == com.tormeria.feature.device.R.id.ll_startDrink) { //喝水提醒，开始时间

            showTimeDialog(ll_start_drink);
        } else if (i == com.tormeria.feature.device.R.id.ll_endDrink) { //喝水提醒，结束提醒

            showTimeDialog(ll_end_drink);
        } else if (i == com.tormeria.feature.device.R.id.ll_intervalHr) { //心率过高报警
            // The heart-rate option list is 100 to 150 in steps of 10, unlike the minute lists of
            // the other interval rows.
            SetHrDialog.show(context,
                    new String[]{"100", "110", "120", "130", "140", "150", },
                    StringUtils.getString(R.string.qinyou_cifenzhong),
                    deviceSettingModel.getHrWarn(),
                    new SetHrDialog.OnSetHrDialogCallBack() {
                        @Override
                        public void onSelect(int interval) {
                            deviceSettingModel.setHrWarn(interval);
                            DeviceSettingDao.save(deviceSettingModel);
                            // Uses the same heartReminder form as the heart-rate switch, with 1
                            // and the new threshold.
                            mService.sendData(BleOrderManager.getWatchService().heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel),DeviceSettingDao.getControlStr(deviceSettingModel), 1, deviceSettingModel.getHrWarn()));

                            initViews();
                        }
                    });
        } else if (i == com.tormeria.feature.device.R.id.ll_intervalLook) { //看屏幕时间提醒
            SetHrDialog.show(context,
                    new String[]{"30", "45", "60", "90", "120", "150", "200", "250"},
                    StringUtils.getString(R.string.shuimian_fenzhong),
                    deviceSettingModel.getLookInterval(),
                    new SetHrDialog.OnSetHrDialogCallBack() {
                        @Override
                        public void onSelect(int interval) {
                            // The look interval is sent with 2 through heartReminder, the same
                            // form as the look switch.
                            deviceSettingModel.setLookInterval(interval);
                            DeviceSettingDao.save(deviceSettingModel);

                            mService.sendData(BleOrderManager.getWatchService().heartReminder(DeviceSettingDao.getOtherStr(deviceSettingModel),
                                    DeviceSettingDao.getControlStr(deviceSettingModel), 2, deviceSettingModel.getLookInterval()));
                            initViews();
                        }
                    });
        } else if (i == com.tormeria.feature.device.R.id.ll_intervalSport) { //运动提醒,提醒时间
            showTimeDialog(ll_interval_sport);
        } else if (i ==com.tormeria.feature.device.R.id.ll_sportRepeat) {//运动提醒,重复时间
            // SetRepeatDialog gets the current repeat string and returns the new one. The command
            // carries time and repeat together, so the stored time is read back and sent with it.
            SetRepeatDialog.show(context, deviceSettingModel.getSportRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    deviceSettingModel.setSportRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    // The time is re-derived from the saved timestamp in the same HH:mm-split way
                    // as the picker cases.
                    String s3 = DateUtil.toString(deviceSettingModel.getSportWarnTimestamp(), "HH:mm");
                    String[] split3 = s3.split(":");
                    int hour3 = Integer.valueOf(split3[0]);
                    int minute3 = Integer.valueOf(split3[1]);
                    // Same setRemind form as the Sport switch and picker, here carrying the new
                    // repeat string.
                    mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 0, 0, deviceSettingModel.getSportWarnControl(), hour3, minute3, BleUtil.bit2Byte(deviceSettingModel.getSportRepeat())));
                    initViews();
                }
            });
        } else if (i == com.tormeria.feature.device.R.id.ll_intervalEat) {  //吃药提醒,提醒时间
            showTimeDialog(ll_interval_eat);
        } else if (i ==com.tormeria.feature.device.R.id.ll_eatRepeat) {//吃药提醒,重复时间
            SetRepeatDialog.show(context, deviceSettingModel.getEatRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    // Eat repeat edits follow the Sport sequence, using third argument 1 and the
                    // Eat fields.
                    deviceSettingModel.setEatRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String s3 = DateUtil.toString(deviceSettingModel.getEatWarnTimestamp(), "HH:mm");
                    String[] split3 = s3.split(":");
                    int hour3 = Integer.valueOf(split3[0]);
                    int minute3 = Integer.valueOf(split3[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 1, 0, deviceSettingModel.getEatWarnControl(), hour3, minute3, BleUtil.bit2Byte(deviceSettingModel.getEatRepeat())));
                    initViews();
                }
            });
        }
        else if (i == com.tormeria.feature.device.R.id.ll_intervalBook) {
            showTimeDialog(ll_interval_book);
        }else if (i == com.tormeria.feature.device.R.id.ll_bookRepeat) {
            SetRepeatDialog.show(context, deviceSettingModel.getBookRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    // Book repeat edits use third argument 2 and the Book timestamp and repeat.
                    deviceSettingModel.setBookRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String s3 = DateUtil.toString(deviceSettingModel.getBookWarnTimestamp(), "HH:mm");
                    String[] split3 = s3.split(":");
                    int hour3 = Integer.valueOf(split3[0]);
                    int minute3 = Integer.valueOf(split3[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 2, 0, deviceSettingModel.getBookWarnControl(), hour3, minute3, BleUtil.bit2Byte(deviceSettingModel.getBookRepeat())));
                    initViews();
                }
            });
        }
        else if (i == com.tormeria.feature.device.R.id.ll_intervalWalk) {
            showTimeDialog(ll_interval_walk);
        } else if (i ==com.tormeria.feature.device.R.id.ll_walkRepeat) {
            SetRepeatDialog.show(context, deviceSettingModel.getWalkRepeat(), new SetRepeatDialog.OnSetRepeatDialogCallBack() {
                @Override
                public void onSelect(String repeat) {
                    // Walk repeat edits use third argument 3 and the Walk timestamp and repeat.
                    deviceSettingModel.setWalkRepeat(repeat);
                    DeviceSettingDao.save(deviceSettingModel);
                    String s3 = DateUtil.toString(deviceSettingModel.getWalkWarnTimestamp(), "HH:mm");
                    String[] split3 = s3.split(":");
                    int hour3 = Integer.valueOf(split3[0]);
                    int minute3 = Integer.valueOf(split3[1]);
                    mService.sendData(BleOrderManager.getWatchService().setRemind(DeviceSettingDao.getOtherStr(deviceSettingModel), DeviceSettingDao.getControlStr(deviceSettingModel), 3, 0, deviceSettingModel.getWalkWarnControl(), hour3, minute3, BleUtil.bit2Byte(deviceSettingModel.getWalkRepeat())));
                    initViews();
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData, so device events stop reaching this
        // finished activity.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }

    /**
     * Any state other than connected closes the screen. A settings-change event reloads the model,
     * the switches and the labels, and the isPressed guards keep that reload from being sent back.
     */
    private final OnEventListener callback = (type, state, data) -> {
        // The listener fields both event types registered in initData; other types are ignored.
        if (type == EventType.TYPE_DEVICE_STATE) {
            // Any state other than STATE_CONNECTED closes the screen, because the edits here need
            // a live connection to reach the watch.
            if (state != DeviceState.STATE_CONNECTED) {
                finish();
            }
        }else if (type == EventType.TYPE_SICHE_SETTING_CHANGE) {
            // refreshData must come first: initViews reads the model that refreshData replaces.
            refreshData();
            initViews();
        }
    };


    /**
     * Builds the repeat label from a flag string. A "1" at index 7 down to 1 adds assistant_yi
     * through assistant_ri, and a "1" at index 0 adds clock_buchongfu; other characters and
     * indexes above 7 add nothing. For example, "01000001" gives the assistant_yi text, then "、",
     * then the assistant_ri text.
     */
    public String getRepeatStr(String repeatStr) {

        List<String> prams = new ArrayList<>();
        // Scanning from the last index down puts index 7 first, so labels appear in the order yi,
        // er, san and so on. An empty string skips the loop and returns "".
        for (int i = repeatStr.length() - 1; i >= 0; i--) {
            String s = repeatStr.substring(i, i + 1);
            // Only the exact character "1" counts; "0" or any other character leaves that position
            // out.
            if (s.equals("1")) {
                // The index, not the character, picks the label, so the string's length decides
                // which positions are read.
                switch (i) {
                    case 7:
                        prams.add(StringUtils.getString(R.string.assistant_yi));
                        break;
                    case 6:
                        prams.add(StringUtils.getString(R.string.assistant_er));
                        break;
                    case 5:
                        prams.add(StringUtils.getString(R.string.assistant_san));
                        break;
                    case 4:
                        prams.add(StringUtils.getString(R.string.assistant_si));
                        break;
                    case 3:
                        prams.add(StringUtils.getString(R.string.assistant_wu));
                        break;
                    case 2:
                        prams.add(StringUtils.getString(R.string.assistant_liu));
                        break;
                    case 1:
                        prams.add(StringUtils.getString(R.string.assistant_ri));
                        break;
                    // Index 0 is handled like the day flags, so a string with "1" at index 0 and
                    // at other indexes shows both kinds of label.
                    case 0:
                        prams.add(StringUtils.getString(R.string.clock_buchongfu));
                        break;
                }
            }
        }
        // Joins the collected labels in order with "、" between them.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, size = prams.size(); i < size; i++) {
            stringBuilder.append(prams.get(i));
            // No separator is added after the last label, so one label gives just that text.
            if (i + 1 != size) {
                stringBuilder.append("、");
            }
        }
        // Returns "" when no position holds "1".
        return stringBuilder.toString();
    }

}
