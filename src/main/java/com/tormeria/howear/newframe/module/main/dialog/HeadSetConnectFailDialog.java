/*
 * Shows a bottom sheet saying pairing failed, with a retry area. Tapping retry dismisses the sheet
 * and posts two events on the default EventBus: a BleEvent carrying the device, then a
 * BleResultEvent. The constructor only stores the activity, context and device; views are inflated
 * and bound in onCreate, which then wires the retry listener through initData. onStart sizes and
 * positions the window each time the dialog starts. showDialog and closeDialog act only while the
 * activity is not finishing, and setDismissListener forwards every dismissal to a caller's
 * callback.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.example.ble.Model.Event.BleEvent;
import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.event.BleResultEvent;
import com.tormeria.common.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙耳机连接失败弹窗
 */
public class HeadSetConnectFailDialog extends BaseBleHSDialog {
    public String status;
    private BleDevice bleDevice;
    private Activity activity;
    private Context context;
    @BindView(R.id.ll_btn_retry)
    ConstraintLayout cl_retry;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public HeadSetConnectFailDialog(Context context, Activity activity, BleDevice bleDevice) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;
        this.bleDevice = bleDevice;
    }

    /**
     * Dismisses first, then shows, only while the activity is not finishing.
     */
    public void showDialog() {
        // Because it dismisses first, calling this while the dialog is already visible hides it
        // and shows it again.
        if (!activity.isFinishing()) {
            dismiss();
            show();
        }
    }

    public void closeDialog() {
        if (!activity.isFinishing()) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Replaces any earlier dismiss listener. The callback also fires for the dismiss done by
     * retry.
     */
    public void setDismissListener(ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack dialogCallBack) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogCallBack.onDismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_headset_connect_fail);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        // With no device, the title and the retry listener are never set, so tapping retry has no
        // effect from this class.
        if (bleDevice == null) {
            LogUtils.d("bleDevice == null");
            return;
        }
        tvTitle.setText(StringUtils.getString(R.string.device_peiduishibai));
        cl_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The connection event carrying the device is posted first, and the result event
                // after it.
                EventBus.getDefault().post(new BleEvent("\u84dd\u7259\u8033\u673able device\u666e\u901a\u8fde\u63a5",bleDevice));
                EventBus.getDefault().post(new BleResultEvent("\u542f\u52a8\u8fde\u63a5\u5bf9\u8bdd\u6846"));
            }
        });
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
        // Height is 40% of the display height, truncated; for example, a 2400-pixel-tall display
        // gives 960 pixels. Width is the full display width.
        int screenHeight = (int) (displayMetrics.heightPixels * 0.40);
        layoutParams.height = (screenHeight);
        layoutParams.width = (displayMetrics.widthPixels);

        window.setAttributes(layoutParams);

        // Color 0 is fully transparent, so the window draws no background behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));

    }


}
