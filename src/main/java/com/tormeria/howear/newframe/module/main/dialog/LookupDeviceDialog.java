/*
 * Shows a bottom sheet with an animated headset image while a device lookup runs. Both buttons
 * dismiss it and send the same hex command string through the SendCommand singleton. onCreate
 * inflates and binds the views, registers the dialog on the default EventBus, wires the buttons
 * and starts the frame animation. onStart sizes the window to half the screen height and the full
 * width. onLookUpBleEvent receives BleEvent on the main thread and only logs when the order
 * matches one value.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.main.device.SendCommand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找耳机弹窗
 */
public class LookupDeviceDialog extends BaseBleHSDialog {
    public String status;

    @BindView(R.id.btn_cancer)
    Button btn_cancer;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.iv_blu)
    ImageView iv_blu;

    private Activity activity;
    private Context context;

    private AnimationDrawable animationDrawable;

    public LookupDeviceDialog(Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lookup_device);
        ButterKnife.bind(this);
        // Registration is what lets onLookUpBleEvent receive BleEvent posts; it happens once per
        // onCreate.
        EventBus.getDefault().register(this);
        btn_cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Cancel and confirm send the identical command, each after the dialog is
                // dismissed.
                SendCommand.getInstance().sendCommand("55aa4142470100");
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SendCommand.getInstance().sendCommand("55aa4142470100");
            }
        });


        iv_blu.setImageDrawable(activity.getResources().getDrawable(R.drawable.blu_call_headset));
        // The cast holds only while the drawable resource is an animation list; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) iv_blu.getDrawable();
        animationDrawable.start();
    }





    @Override
    protected void onStart() {
        super.onStart();
        //屏幕下方弹出
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        WindowManager windowManager = window.getWindowManager();
        //获取屏幕尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //动态设置弹出页面大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half the display height, truncated; for example, a 2400-pixel-tall display gives 1200
        // pixels.
        int screenHeight = (int) (displayMetrics.heightPixels * 0.5);
        layoutParams.height = (screenHeight);
        layoutParams.width = (displayMetrics.widthPixels );
        window.setAttributes(layoutParams);

        window.setBackgroundDrawable(new ColorDrawable(0));

    }


    /**
     * 查找成功
     * @param bleEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookUpBleEvent(BleEvent bleEvent) {
        // Any order other than the single matched case goes to default and is ignored.
        switch (bleEvent.getOrder()) {
            case "\u901a\u77e5\u67e5\u627e\u6307\u4ee4\u53d1\u9001\u6210\u529f":
                LogUtils.d("----BleConstant.NOTIFY_LOOKUP_SU");
                break;
            default:
                break;
        }
    }


}
