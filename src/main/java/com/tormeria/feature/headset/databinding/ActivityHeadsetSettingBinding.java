package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_headset_setting: the headset settings page (batteries, functions, the settings rows, the
 * in-ear switch and the firmware update row).
 */
public final class ActivityHeadsetSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTitleBar mTopBar;

    @NonNull
    public final ImageView ivHeadphoneBattery;

    @NonNull
    public final TextView tvLeftBattery;

    @NonNull
    public final TextView tvRightBattery;

    @NonNull
    public final ImageView ivHeadphoneBoxBattery;

    @NonNull
    public final TextView tvBoxBattery;

    @NonNull
    public final RecyclerView rcHeadsetFun;

    @NonNull
    public final TextView tvBtnCustom;

    @NonNull
    public final LinearLayout llCloseNoiseMode;

    @NonNull
    public final LinearLayout llEqModule;

    @NonNull
    public final LinearLayout llFindHeadphones;

    @NonNull
    public final LinearLayout llSleepModel;

    @NonNull
    public final LinearLayout llInEar;

    @NonNull
    public final Switch switchInEar;

    @NonNull
    public final ConstraintLayout clHeadphoneUpgrade;

    @NonNull
    public final View viewRedPoint;

    @NonNull
    public final TextView tvGoOta;

    @NonNull
    public final LinearLayout llOtherSettings;

    private ActivityHeadsetSettingBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar mTopBar, @NonNull ImageView ivHeadphoneBattery, @NonNull TextView tvLeftBattery, @NonNull TextView tvRightBattery, @NonNull ImageView ivHeadphoneBoxBattery, @NonNull TextView tvBoxBattery, @NonNull RecyclerView rcHeadsetFun, @NonNull TextView tvBtnCustom, @NonNull LinearLayout llCloseNoiseMode, @NonNull LinearLayout llEqModule, @NonNull LinearLayout llFindHeadphones, @NonNull LinearLayout llSleepModel, @NonNull LinearLayout llInEar, @NonNull Switch switchInEar, @NonNull ConstraintLayout clHeadphoneUpgrade, @NonNull View viewRedPoint, @NonNull TextView tvGoOta, @NonNull LinearLayout llOtherSettings) {
        this.rootView = rootView;
        this.mTopBar = mTopBar;
        this.ivHeadphoneBattery = ivHeadphoneBattery;
        this.tvLeftBattery = tvLeftBattery;
        this.tvRightBattery = tvRightBattery;
        this.ivHeadphoneBoxBattery = ivHeadphoneBoxBattery;
        this.tvBoxBattery = tvBoxBattery;
        this.rcHeadsetFun = rcHeadsetFun;
        this.tvBtnCustom = tvBtnCustom;
        this.llCloseNoiseMode = llCloseNoiseMode;
        this.llEqModule = llEqModule;
        this.llFindHeadphones = llFindHeadphones;
        this.llSleepModel = llSleepModel;
        this.llInEar = llInEar;
        this.switchInEar = switchInEar;
        this.clHeadphoneUpgrade = clHeadphoneUpgrade;
        this.viewRedPoint = viewRedPoint;
        this.tvGoOta = tvGoOta;
        this.llOtherSettings = llOtherSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadsetSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadsetSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_headset_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadsetSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mTopBar;
            MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.iv_headphone_battery;
            ImageView ivHeadphoneBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadphoneBattery == null) {
                break missingId;
            }

            id = R.id.tv_left_battery;
            TextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBattery == null) {
                break missingId;
            }

            id = R.id.tv_right_battery;
            TextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBattery == null) {
                break missingId;
            }

            id = R.id.iv_headphone_box_battery;
            ImageView ivHeadphoneBoxBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadphoneBoxBattery == null) {
                break missingId;
            }

            id = R.id.tv_box_battery;
            TextView tvBoxBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBoxBattery == null) {
                break missingId;
            }

            id = R.id.rc_headset_fun;
            RecyclerView rcHeadsetFun = ViewBindings.findChildViewById(rootView, id);
            if (rcHeadsetFun == null) {
                break missingId;
            }

            id = R.id.tv_btn_custom;
            TextView tvBtnCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCustom == null) {
                break missingId;
            }

            id = R.id.ll_close_noise_mode;
            LinearLayout llCloseNoiseMode = ViewBindings.findChildViewById(rootView, id);
            if (llCloseNoiseMode == null) {
                break missingId;
            }

            id = R.id.ll_eq_module;
            LinearLayout llEqModule = ViewBindings.findChildViewById(rootView, id);
            if (llEqModule == null) {
                break missingId;
            }

            id = R.id.ll_find_headphones;
            LinearLayout llFindHeadphones = ViewBindings.findChildViewById(rootView, id);
            if (llFindHeadphones == null) {
                break missingId;
            }

            id = R.id.ll_sleep_model;
            LinearLayout llSleepModel = ViewBindings.findChildViewById(rootView, id);
            if (llSleepModel == null) {
                break missingId;
            }

            id = R.id.ll_in_ear;
            LinearLayout llInEar = ViewBindings.findChildViewById(rootView, id);
            if (llInEar == null) {
                break missingId;
            }

            id = R.id.switch_in_ear;
            Switch switchInEar = ViewBindings.findChildViewById(rootView, id);
            if (switchInEar == null) {
                break missingId;
            }

            id = R.id.cl_headphone_upgrade;
            ConstraintLayout clHeadphoneUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (clHeadphoneUpgrade == null) {
                break missingId;
            }

            id = R.id.view_red_point;
            View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewRedPoint == null) {
                break missingId;
            }

            id = R.id.tv_go_ota;
            TextView tvGoOta = ViewBindings.findChildViewById(rootView, id);
            if (tvGoOta == null) {
                break missingId;
            }

            id = R.id.ll_other_settings;
            LinearLayout llOtherSettings = ViewBindings.findChildViewById(rootView, id);
            if (llOtherSettings == null) {
                break missingId;
            }

            return new ActivityHeadsetSettingBinding((LinearLayout) rootView, mTopBar, ivHeadphoneBattery, tvLeftBattery, tvRightBattery, ivHeadphoneBoxBattery, tvBoxBattery, rcHeadsetFun, tvBtnCustom, llCloseNoiseMode, llEqModule, llFindHeadphones, llSleepModel, llInEar, switchInEar, clHeadphoneUpgrade, viewRedPoint, tvGoOta, llOtherSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
