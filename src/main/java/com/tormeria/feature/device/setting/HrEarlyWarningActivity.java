/*
 * Shows and edits the watch's heart-rate warning settings for three groups: aerobic fitness with
 * one value, and resting and sleep with a minimum and a maximum each, every group with its own
 * on/off flag. refreshData loads the DeviceSettingModel for the connecting MAC from
 * DeviceSettingDao and writes it into the switches and labels. It runs at start and whenever the
 * device service reports a setting-change event. Each user edit updates that shared model, saves
 * it and sends one setHrEarlyWarning command carrying all eight values, so the watch receives the
 * full set rather than a single field.
 */
package com.tormeria.feature.device.setting;

import android.widget.CompoundButton;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.storage.DeviceSettingDao;
import com.tormeria.common.storage.model.DeviceSettingModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.SetHrDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.device.EventType;
import com.tormeria.commponent.module.device.OnEventListener;
import com.tormeria.feature.device.databinding.ActivityHrEarlyWarningBinding;

/**
 * 心率预警
 */
public class HrEarlyWarningActivity extends BaseActivity<BaseViewModel, ActivityHrEarlyWarningBinding> {


    /**
     * Reloads the stored settings on any event it is registered for; it is registered in initData
     * and removed in onDestroy.
     */
    private final OnEventListener callback = (eventType, data, extra) -> refreshData();
    private String[] maxStrs;
    private String[] minStrs;
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected void initData() {
        // These are the choices offered by SetHrDialog: maxStrs is used for the aerobic value and
        // both upper limits, and minStrs for both lower limits.
        maxStrs = new String[]{"100", "110", "120", "130", "150"};
        minStrs = new String[]{"40", "45", "50", };
        refreshData();
        // Registered after the first refreshData, so later setting-change events reload the model
        // and the views.
        ServiceManager.getDeviceService().registerListener(callback,EventType.TYPE_SICHE_SETTING_CHANGE);
    }

    private void refreshData(){
        // Replaces the shared model with a fresh read; every handler below reads and writes this
        // instance, so values changed elsewhere are used by the next command sent from this
        // screen.
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getConnectingMac());

        // A control flag equal to 1 shows the switch on; any other stored value shows it off.
        mBinding.mSwitch1.setChecked(deviceSettingModel.getAerobicFitnessNotificationControl() == 1);
        // Each number is shown followed by the same string resource as its suffix, the same string
        // the dialogs receive.
        mBinding.tv2IntervalHr.setText(deviceSettingModel.getAerobicFitnessNotificationVal() + getString(R.string.lrh_21_1027_23));

        mBinding.mSwitch3.setChecked(deviceSettingModel.getRestingHrNotificationControl() == 1);
        mBinding.tvIntervalHrtv5.setText(deviceSettingModel.getRestingHrNotificationMinVal()+ getString(R.string.lrh_21_1027_23));
        mBinding.tvIntervalHrtv4.setText(deviceSettingModel.getRestingHrNotificationMaxVal()+ getString(R.string.lrh_21_1027_23));

        mBinding.mSwitchtv6.setChecked(deviceSettingModel.getSleepHrNotificationControl() == 1);
        mBinding.tvIntervalHrtv8.setText(deviceSettingModel.getSleepHrNotificationMinVal()+ getString(R.string.lrh_21_1027_23));
        mBinding.tvIntervalHrtv7.setText(deviceSettingModel.getSleepHrNotificationMaxVal()+ getString(R.string.lrh_21_1027_23));



    }

    @Override
    protected void initViews() {
        initListener();
    }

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
        mBinding.mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // setChecked in refreshData also fires this listener, so isPressed limits the send
                // and save to the user's own touches and a reload does not echo settings back to
                // the watch.
                if (compoundButton.isPressed()) {
                    // The command is built before the model is updated, so the new flag is passed
                    // directly as the first of the eight arguments and the other seven come from
                    // the model.
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(b?1:0,
                            deviceSettingModel.getAerobicFitnessNotificationVal(),
                            deviceSettingModel.getRestingHrNotificationControl(),
                            deviceSettingModel.getRestingHrNotificationMinVal(),
                            deviceSettingModel.getRestingHrNotificationMaxVal(),
                            deviceSettingModel.getSleepHrNotificationControl(),
                            deviceSettingModel.getSleepHrNotificationMinVal(),
                            deviceSettingModel.getSleepHrNotificationMaxVal()));
                    // The switch already shows the new state, so this handler saves without
                    // calling refreshData.
                    deviceSettingModel.setAerobicFitnessNotificationControl(b ? 1 : 0);
                    DeviceSettingDao.save(deviceSettingModel);
                }
            }
        });
        mBinding.mSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (compoundButton.isPressed()) {
                    // Same pattern as the first switch, with the new flag in the third position,
                    // the resting control slot.
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(
                            deviceSettingModel.getAerobicFitnessNotificationControl(),
                            deviceSettingModel.getAerobicFitnessNotificationVal(),
                            b?1:0,
                            deviceSettingModel.getRestingHrNotificationMinVal(),
                            deviceSettingModel.getRestingHrNotificationMaxVal(),
                            deviceSettingModel.getSleepHrNotificationControl(),
                            deviceSettingModel.getSleepHrNotificationMinVal(),
                            deviceSettingModel.getSleepHrNotificationMaxVal()));
                    deviceSettingModel.setRestingHrNotificationControl(b ? 1 : 0);
                    DeviceSettingDao.save(deviceSettingModel);
                }
            }
        });
        mBinding.mSwitchtv6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    // Same pattern, with the new flag in the sixth position, the sleep control
                    // slot.
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setHrEarlyWarning(
                            deviceSettingModel.getAerobicFitnessNotificationControl(),
                            deviceSettingModel.getAerobicFitnessNotificationVal(),

                            deviceSettingModel.getRestingHrNotificationControl(),
                            deviceSettingModel.getRestingHrNotificationMinVal(),
                            deviceSettingModel.getRestingHrNotificationMaxVal(),

                            b?1:0,
                            deviceSettingModel.getSleepHrNotificationMinVal(),
                            deviceSettingModel.getSleepHrNotificationMaxVal()));
                    deviceSettingModel.setSleepHrNotificationControl(b ? 1 : 0);
                    DeviceSettingDao.save(deviceSettingModel);
                }
            }
        });


        // The dialog opens on the current value; onSelect stores the chosen number in the model,
        // saves it, then sends the whole set through BleSetHrEarlyWarn.
        mBinding.llTv2.setOnClickListener(view -> {
            SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                    deviceSettingModel.getAerobicFitnessNotificationVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int old) {
                    deviceSettingModel.setAerobicFitnessNotificationVal(old);
                    DeviceSettingDao.save(deviceSettingModel);
                    BleSetHrEarlyWarn(deviceSettingModel);

                }
            });
        });
        // Resting upper limit, chosen from maxStrs.
        mBinding.llTv4.setOnClickListener(view -> {
            SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                    deviceSettingModel.getRestingHrNotificationMaxVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int old) {
                    deviceSettingModel.setRestingHrNotificationMaxVal(old);
                    DeviceSettingDao.save(deviceSettingModel);
                    BleSetHrEarlyWarn(deviceSettingModel);

                }
            });
        });

        // Resting lower limit, chosen from minStrs.
        mBinding.llTv5.setOnClickListener(view -> {
            SetHrDialog.show(context, minStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                    deviceSettingModel.getRestingHrNotificationMinVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int old) {
                    deviceSettingModel.setRestingHrNotificationMinVal(old);
                    DeviceSettingDao.save(deviceSettingModel);
                    BleSetHrEarlyWarn(deviceSettingModel);

                }
            });
        });

        // Sleep upper limit, chosen from maxStrs.
        mBinding.llIntervalHrtv7.setOnClickListener(view -> {
            SetHrDialog.show(context, maxStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                    deviceSettingModel.getSleepHrNotificationMaxVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int old) {
                    deviceSettingModel.setSleepHrNotificationMaxVal(old);
                    DeviceSettingDao.save(deviceSettingModel);
                    BleSetHrEarlyWarn(deviceSettingModel);

                }
            });
        });

        // Sleep lower limit, chosen from minStrs.
        mBinding.llIntervalHrtv8.setOnClickListener(view -> {
            SetHrDialog.show(context, minStrs, StringUtils.getString(R.string.lrh_21_1027_23),
                    deviceSettingModel.getSleepHrNotificationMinVal(), new SetHrDialog.OnSetHrDialogCallBack() {
                @Override
                public void onSelect(int old) {
                    deviceSettingModel.setSleepHrNotificationMinVal(old);
                    DeviceSettingDao.save(deviceSettingModel);
                    BleSetHrEarlyWarn(deviceSettingModel);

                }
            });
        });
    }

    /**
     * Sends the eight values in the order setHrEarlyWarning takes them: aerobic flag and value,
     * then resting flag, min and max, then sleep flag, min and max. It then calls refreshData,
     * which reads the model back from DeviceSettingDao, so the dialog handlers save before calling
     * this or the labels would show the old value.
     */
    private void BleSetHrEarlyWarn(DeviceSettingModel deviceSettingModel) {
        ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().setHrEarlyWarning(
                        deviceSettingModel.getAerobicFitnessNotificationControl(),
                        deviceSettingModel.getAerobicFitnessNotificationVal(),

                        deviceSettingModel.getRestingHrNotificationControl(),
                        deviceSettingModel.getRestingHrNotificationMinVal(),
                        deviceSettingModel.getRestingHrNotificationMaxVal(),

                        deviceSettingModel.getSleepHrNotificationControl(),
                        deviceSettingModel.getSleepHrNotificationMinVal(),
                        deviceSettingModel.getSleepHrNotificationMaxVal()
                ));
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so the device service no longer calls refreshData on this
        // activity once it is destroyed.
        ServiceManager.getDeviceService().unregisterListener(callback);
    }
}
