/*
 * Shows a centred tip dialog with an optional title, a message and a single button. Both
 * constructors call initData, which inflates the layout, binds the views and stores the texts.
 * initData then calls initViews and initListener, so the fields are set before they are read.
 * Tapping the button dismisses the dialog and then reports onRed through the callback. onStart
 * applies the window animation, full-width layout and transparent background each time the dialog
 * starts showing.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;

import leo.work.support.support.common.Is;

/**
 * 通用提示弹框
 */
public class FriendHomeCenterTipDialog extends Dialog {

    private OnFriendHomeCenterTipDialogCallBack callBack;
    private String title;
    private String tip;
    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tvBlue)
    TextView tvBlue;

    private String menu;
    private int[] color = null;

    public FriendHomeCenterTipDialog(Context context, String title, String tip, String menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, null);
    }

    public FriendHomeCenterTipDialog(Context context, String title, String tip, String menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, color);
    }

    /**
     * Binding must follow setContentView, because the views are found in the window's content.
     */
    private void initData(String title, String tip, String menu, int[] color) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_friendhomecentertip);
        ButterKnife.bind(this);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    /**
     * Both divider lines are hidden because only one button is shown. A null menu keeps the
     * layout's own button label.
     */
    protected void initViews() {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        tvContent.setText(tip);
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            rlTitle.setVisibility(View.GONE);
        }
        if (menu != null) {
            tvBlue.setText(menu);
        }

    }

    protected void initListener() {
        tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back. If no callback is set, the tap only closes the
                // dialog.
                FriendHomeCenterTipDialog.this.dismiss();
                if (callBack != null) {
                    callBack.onRed();
                }
            }
        });
    }

    public void setCallBack(OnFriendHomeCenterTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnFriendHomeCenterTipDialogCallBack {
        void onGreen();

        void onRed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // The animation style must be set on the window before the dialog appears for its enter
        // animation to apply.
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);  //添加动画
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);//获取屏幕宽、高用
        // The window takes the full display width in pixels and keeps its current height.
        window.setLayout(d.widthPixels, window.getAttributes().height); //宽度也全屏
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
