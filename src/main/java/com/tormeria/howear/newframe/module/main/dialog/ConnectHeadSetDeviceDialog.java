/*
 * Shows a bottom sheet with a looping progress animation while a headset connection is in
 * progress, and lets the caller restart it, close it or react when it is dismissed. onCreate
 * inflates the layout, binds the views and starts the animation. onStart sizes the window to the
 * full width and 40 percent of the screen height, and stops outside touches from cancelling it.
 * Callers use showDialog and closeDialog to open and close it. setDismissListener forwards the
 * platform dismiss event to an OnConnectHeadSetDialogCallBack.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;

public class ConnectHeadSetDeviceDialog extends BaseBleHSDialog {

    public String status;
    private Activity activity;
    private Context context;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iv_status)
    ImageView iv_status;
    private AnimationDrawable animationDrawable;


    public ConnectHeadSetDeviceDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;
    }

    /**
     * Dismisses first when the dialog is already visible, so calling this again hides and reshows
     * the window.
     */
    public void showDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
        this.show();
    }

    public void setDismissListener(OnConnectHeadSetDialogCallBack dialogCallBack) {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This replaces any dismiss listener set earlier, because Dialog keeps only one.
                // The callback must be non-null, or dismissal throws NullPointerException.
                dialogCallBack.onDismiss();
            }
        });
    }

    public void closeDialog() {
        // Does nothing once the activity is finishing. Otherwise it dismisses only a visible
        // dialog, so calling it on a hidden one has no effect.
        if (activity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_headset);
        ButterKnife.bind(this);
        LogUtils.d("onCreate");
        initData();
    }

    public void initData() {
        iv_status.setImageDrawable(activity.getResources().getDrawable(R.drawable.progress_round));
        // The progress_round drawable has to be an AnimationDrawable, or this cast throws
        // ClassCastException; start() begins its frame loop.
        animationDrawable = (AnimationDrawable) iv_status.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("onStart");
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口进出动画
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        WindowManager windowManager = dialogWindow.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The cast truncates, so a screen 2000 px tall gives a window 800 px tall.
        int height = (int)(displayMetrics.heightPixels*0.4);

        lp.height = height;
        lp.width = displayMetrics.widthPixels;
        // Touches outside the window do not cancel it; this is applied again on every start.
        setCanceledOnTouchOutside(false);

        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("onStop");
    }


    /**
     * Callback that the dialog's dismiss listener invokes once setDismissListener has been called.
     */
    public interface OnConnectHeadSetDialogCallBack {
        //销毁
        void onDismiss();
    }

}
