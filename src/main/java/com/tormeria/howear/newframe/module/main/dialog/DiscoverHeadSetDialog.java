/*
 * Shows a bottom-anchored dialog, built from dialog_discover_headset, that holds a title, a
 * re-search button and a RecyclerView for headsets. The constructor stores the context, the
 * activity and a status string. onCreate sets the layout, binds the views and calls initData.
 * onStart stretches the window to the full screen width and gives it a transparent background. The
 * re-search button reaches onViewClicked through the click listener that the binding class
 * attaches.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.Comparator;

/**
 * 搜索耳机 弹窗
 */
public class DiscoverHeadSetDialog extends Dialog {

    public final String TAG = "AddDeviceUIDialog";

    private Activity        activity;
    private Context         context;
    public String           status;
    private CommonTipDialog commonTipDialog;

    @BindView(R.id.tvTitle)
    TextView       tvTitle;
    @BindView(R.id.ib_reSearch)
    ImageButton    ib_reSearch;
    @BindView(R.id.rc_headset)
    RecyclerView   rc_headset;

    private boolean hasShowTip = true;

    public BleDevice lastConnectDevice;
    private Comparator<BleDevice> comparator;

    public DiscoverHeadSetDialog(@NonNull Context context,
                                 Activity activity,
                                 String status) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.context = context;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discover_headset);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口进出动画
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only the width is forced to the display width. The height passed is the window's current
        // height, so it stays as the layout and style set it.
        dialogWindow.setLayout(displayMetrics.widthPixels, dialogWindow.getAttributes().height);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }




    public void initView() {

    }
    public void initData(){


    }

    /**
     * DiscoverHeadSetDialog_ViewBinding wires this to ib_reSearch, and the view passed in is the
     * clicked button.
     */
    @OnClick({R.id.ib_reSearch})
    public void onViewClicked(View view) {
        view.getId();
    }
}
