/*
 * Shows a chat contact's latest health readings and opens the history of each metric. The contact
 * arrives through the intent. loadData asks QuanZiNet for that contact's current health data, and
 * onSuccess fills a six-by-three grid of text views and a last-update line. Tapping one of the six
 * row containers starts HealthDataDetailActivity with the friend id, a title and a type number
 * from 1 to 6. The top bar's menu opens ContactInfoSettingActivity for the same contact.
 */
package com.tormeria.howear.view.discover.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.health.HealthDataModel;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 朋友的健康数据详情
 */
public class HealthDataActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife. Field tvLabelRC holds row R and column C. Rows follow
     * onSuccess: 1 steps, 2 temperature, 3 heart rate, 4 blood oxygen, 5 blood pressure, 6 sleep.
     * Columns are the first, middle and last value of that metric.
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_label1_1)
    TextView tvLabel11;
    @BindView(R.id.tv_label1_2)
    TextView tvLabel12;
    @BindView(R.id.tv_label1_3)
    TextView tvLabel13;
    @BindView(R.id.tv_label2_1)
    TextView tvLabel21;
    @BindView(R.id.tv_label2_2)
    TextView tvLabel22;
    @BindView(R.id.tv_label2_3)
    TextView tvLabel23;
    @BindView(R.id.tv_label3_1)
    TextView tvLabel31;
    @BindView(R.id.tv_label3_2)
    TextView tvLabel32;
    @BindView(R.id.tv_label3_3)
    TextView tvLabel33;
    @BindView(R.id.tv_label4_1)
    TextView tvLabel41;
    @BindView(R.id.tv_label4_2)
    TextView tvLabel42;
    @BindView(R.id.tv_label4_3)
    TextView tvLabel43;
    @BindView(R.id.tv_label5_1)
    TextView tvLabel51;
    @BindView(R.id.tv_label5_2)
    TextView tvLabel52;
    @BindView(R.id.tv_label5_3)
    TextView tvLabel53;
    @BindView(R.id.tv_label6_1)
    TextView tvLabel61;
    @BindView(R.id.tv_label6_2)
    TextView tvLabel62;
    @BindView(R.id.tv_label6_3)
    TextView tvLabel63;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;


    /**
     * The contact whose data is shown. It is set in initData and read by loadData, the menu
     * callback and onViewClicked, so the intent must carry it under "contactModel".
     */
    private IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_healthdata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        // Must run before any use of mTopBar or the labels, because they stay null until the
        // binding assigns them.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                // Passes the same contact on and starts the screen for a result with request code
                // 10001.
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, 10001);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        // The loading dialog is dismissed in both onFail and onSuccess, so it closes whichever way
        // the request ends.
        new QuanZiNet().getHealthData(contactModel.getFriendId(), new QuanZiNet.OnGetHealthDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HealthDataModel healthDataModel) {
                LoadingDialog.dismissLoading();
                // Each metric object supplies three strings, shown left to right as its first,
                // middle and last data.
                tvLabel11.setText(healthDataModel.getStepsData().getFirstData());
                tvLabel12.setText(healthDataModel.getStepsData().getMiddleData());
                tvLabel13.setText(healthDataModel.getStepsData().getLastData());
                tvLabel21.setText(healthDataModel.getTemperatureData().getFirstData());
                tvLabel22.setText(healthDataModel.getTemperatureData().getMiddleData());
                tvLabel23.setText(healthDataModel.getTemperatureData().getLastData());
                tvLabel31.setText(healthDataModel.getHeartRateData().getFirstData());
                tvLabel32.setText(healthDataModel.getHeartRateData().getMiddleData());
                tvLabel33.setText(healthDataModel.getHeartRateData().getLastData());
                tvLabel41.setText(healthDataModel.getBloodOxygenData().getFirstData());
                tvLabel42.setText(healthDataModel.getBloodOxygenData().getMiddleData());
                tvLabel43.setText(healthDataModel.getBloodOxygenData().getLastData());
                tvLabel51.setText(healthDataModel.getBloodPressureData().getFirstData());
                tvLabel52.setText(healthDataModel.getBloodPressureData().getMiddleData());
                tvLabel53.setText(healthDataModel.getBloodPressureData().getLastData());
                tvLabel61.setText(healthDataModel.getSleepData().getFirstData());
                tvLabel62.setText(healthDataModel.getSleepData().getMiddleData());
                tvLabel63.setText(healthDataModel.getSleepData().getLastData());
                // The timestamp is treated as seconds and scaled to milliseconds for formatting.
                // The long factor 1000L makes the product a long, so a value such as 1,700,000,000
                // becomes 1,700,000,000,000 instead of overflowing an int.
                tvLastTime.setText(String.format("最后更新时间:%s", DateSupport.toString(healthDataModel.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss")));
            }
        });
    }


    /**
     * Row containers ll_label1 to ll_label6 map to types 1 to 6, in the same order as the grid
     * rows. For example, tapping ll_label3 starts the detail screen with type 3 and the heart-rate
     * history title. Only the friend id is set before the switch; title and type are added only
     * for these six ids.
     */
    @OnClick({R.id.ll_label1, R.id.ll_label2, R.id.ll_label3, R.id.ll_label4, R.id.ll_label5, R.id.ll_label6})
    public void onViewClicked(View view) {
        Intent intent = new Intent(context, HealthDataDetailActivity.class);
        intent.putExtra("friendId", contactModel.getFriendId());
        switch (view.getId()) {
            case R.id.ll_label1:
                intent.putExtra("title", "计步历史记录");
                intent.putExtra("type", 1);
                break;
            case R.id.ll_label2:
                intent.putExtra("title", "体温历史记录");
                intent.putExtra("type", 2);
                break;
            case R.id.ll_label3:
                intent.putExtra("title", "心率历史记录");
                intent.putExtra("type", 3);
                break;
            case R.id.ll_label4:
                intent.putExtra("title", "血氧历史记录");
                intent.putExtra("type", 4);
                break;
            case R.id.ll_label5:
                intent.putExtra("title", "血压历史记录");
                intent.putExtra("type", 5);
                break;
            case R.id.ll_label6:
                intent.putExtra("title", "睡眠历史记录");
                intent.putExtra("type", 6);
                break;

        }
        startActivity(intent);
    }
}
