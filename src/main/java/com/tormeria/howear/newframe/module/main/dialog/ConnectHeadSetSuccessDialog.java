/*
 * Shows a bottom sheet after a headset connects. It fills in the headset name, the box, left and
 * right battery levels, and two product images from a HeadSetDeviceInfo. It also copies the serial
 * number stored for that MAC back onto the same info object. Tapping the completion area closes
 * the sheet and posts EventBus events; the mType given to the constructor decides whether the app
 * stays on the current screen or opens HeadSetSettingActivity. The window spans the full width and
 * half the screen height, and once shown through showDialog the user cannot cancel it.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.howear.newframe.module.main.activity.HeadSetSettingActivity;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.util.HeadPhoneModuleUtils;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.utils.StringUtils;

import leo.work.support.base.util.JumpUtil;

import org.greenrobot.eventbus.EventBus;

public class ConnectHeadSetSuccessDialog extends Dialog {

    private Activity activity;
    /**
     * The click handler only tells 0 apart; any other value takes the branch that opens
     * HeadSetSettingActivity.
     */
    private int mType;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.cl_complete)
    ConstraintLayout cl_complete;
    @BindView(R.id.iv_headset_box)
    ImageView iv_headset_box;
    @BindView(R.id.iv_entirety_headset)
    ImageView iv_entirety_headset;


    @BindView(R.id.tv_box_battery)
    TextView tv_box_battery;
    @BindView(R.id.tv_left_battery)
    TextView tv_left_battery;
    @BindView(R.id.tv_right_battery)
    TextView tv_right_battery;

    /**
     * May be null; initData then skips all view filling but still wires the completion click.
     */
    private HeadSetDeviceInfo headSetDeviceInfo;


    public ConnectHeadSetSuccessDialog(@NonNull Context context, Activity activity, HeadSetDeviceInfo headSetDeviceInfo,int type) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.headSetDeviceInfo = headSetDeviceInfo;
        this.mType=type;
    }
    public void setDismissListener(ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack dialogCallBack) {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogCallBack.onDismiss();
            }
        });
    }

    public void showDialog() {
        // Nothing is shown while the activity is finishing. Otherwise the dialog is dismissed
        // first so a repeat call reshows it, and it is made non-cancelable so a back press cannot
        // close it.
        if (!activity.isFinishing()) {
            dismiss();
            setCancelable(false);
            this.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_headset_succes);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs from onCreate after binding, so the bound views are already set.
     */
    public void initData() {
        if (headSetDeviceInfo != null){
            // The battery values arrive as strings and must be plain decimal integers. Anything
            // else makes parseInt throw NumberFormatException, and the dialog fails to build.
            int boxBattery = Integer.parseInt(headSetDeviceInfo.getBox_dl());
            int leftBattery = Integer.parseInt(headSetDeviceInfo.getLeft_dl());
            int rightBattery = Integer.parseInt(headSetDeviceInfo.getRight_dl());
            String bluetoothName = headSetDeviceInfo.getBluetoothName();

            HeadPhoneModuleUtils.getInstance().showEdBleName(tvTitle,bluetoothName, headSetDeviceInfo.getMac());
            // The values returned by limitBatteryContent replace the parsed ones, and the text
            // lines below display the returned values.
            leftBattery =   HeadPhoneModuleUtils.getInstance().limitBatteryContent(leftBattery,tv_left_battery);
            rightBattery =   HeadPhoneModuleUtils.getInstance().limitBatteryContent(rightBattery,tv_right_battery);
            boxBattery =   HeadPhoneModuleUtils.getInstance().limitBatteryContent(boxBattery,tv_box_battery);
            // For example, a box level of 85 becomes "85" followed by the percent_sign string
            // resource.
            tv_box_battery.setText(String.format("%d", boxBattery)
                    .concat(StringUtils.getString(R.string.percent_sign)));
            tv_left_battery.setText(String.format("%d", leftBattery)
                    .concat(StringUtils.getString(R.string.percent_sign)));
            tv_right_battery.setText(String.format("%d", rightBattery)
                    .concat(StringUtils.getString(R.string.percent_sign)));
            ImageUtil.load(activity, headSetDeviceInfo.getEntiretyImg(), iv_entirety_headset);
            ImageUtil.load(activity, headSetDeviceInfo.getBoxImg(), iv_headset_box);
            // The query result is used without a null check, so a stored record for this MAC is
            // expected to exist before this sheet is created.
            HeadSetDeviceModel headSetDeviceModel =
                    HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(headSetDeviceInfo.getMac());
            headSetDeviceInfo.setSn(headSetDeviceModel.getHeadset_sn());
        }
        cl_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the events and navigation below run with the sheet already
                // closed.
                dismiss();
                // Type 0 posts a connection-status refresh and an order event for the headset
                // settings screen; any other type posts a connection-list refresh and opens the
                // settings screen.
                if (mType == 0){
                    //连接记录列表更新状态通知
                    EventBus.getDefault().post(new BleResultEvent("通知刷新设备连接状态"));
                    //发送给耳机设置页刷新界面
                    EventBus.getDefault().post(new BleOrderEvent("蓝牙耳机设置页连接成功"));

                }else {
                    //连接记录列表通知刷新
                    EventBus.getDefault().post(new BleResultEvent("通知更新连接记录列表"));
                    JumpUtil.go(activity, HeadSetSettingActivity.class);
                }

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口进出动画
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        WindowManager windowManager = dialogWindow.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The cast truncates, so a screen 2000 px tall yields a window 1000 px tall.
        int height=(int)(displayMetrics.heightPixels*0.5);

        lp.height = height;
        lp.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("onStop");
    }



}
