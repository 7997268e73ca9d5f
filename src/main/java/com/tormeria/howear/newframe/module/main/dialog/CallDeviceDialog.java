/*
 * Shows a bottom sheet with a tip text and one call button. Tapping the button closes this sheet,
 * sends a fixed command string through the SendCommand singleton, and opens a LookupDeviceDialog.
 * The window sits at the bottom of the screen, spans the full screen width and takes 38 percent of
 * the screen height. Its background is transparent, so the layout's own shape shows. The sheet
 * keeps its lookup dialog in a field, so repeated taps replace the same reference.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.newframe.module.main.device.SendCommand;
import com.tormeria.common.utils.StringUtils;

public class CallDeviceDialog extends BaseBleHSDialog {

    public String status;
    private Activity activity;
    private Context context;

    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.tv_text1)
    TextView tv_text1;

    /**
     * Holds the most recently shown lookup dialog so that a later tap can dismiss it before a new
     * one replaces it. It is null until the first tap.
     */
    private LookupDeviceDialog lookupDeviceDialog;

    public CallDeviceDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_device);
        ButterKnife.bind(this);
        // The texts are set in code after binding. tv_text1 and btn_call are only non-null after
        // ButterKnife.bind, so these lines must stay below it.
        tv_text1.setText(StringUtils.getString(R.string.dialog_call_device_tip));
        btn_call.setText(StringUtils.getString(R.string.call));
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a tap the steps run in this order: close this sheet, close any earlier lookup
                // dialog so two never stack, send the command, then show a fresh lookup dialog
                // built with the same context and activity.
                dismiss();
                if (null != lookupDeviceDialog){
                    lookupDeviceDialog.dismiss();
                }
                SendCommand.getInstance().sendCommand("55aa4142470101");
                lookupDeviceDialog = new LookupDeviceDialog(context, activity);
                lookupDeviceDialog.show();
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
        // The cast truncates toward zero, so a 2000 px tall display gives a 760 px window; the
        // width is the full display width.
        int height = (int)(displayMetrics.heightPixels*0.38);
        lp.height = height;
        lp.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
