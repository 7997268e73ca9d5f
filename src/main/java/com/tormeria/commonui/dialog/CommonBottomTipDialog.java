/*
 * Shows a prompt docked to the bottom of the screen with an optional title, a message and one or
 * two buttons, and reports which button was tapped. Both constructors pass the text to initData,
 * which fills the views and wires the buttons at once, so mBinding must already be usable when the
 * BaseDialog constructor returns. onStart stretches the window to the full display width each time
 * the dialog starts. The optional setters can be chained before show() because the views already
 * exist.
 */
package com.tormeria.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogCommonBottomTipBinding;

/**
 * 底部弹出的提示对话框，一个或两个按钮
 */
public class CommonBottomTipDialog extends BaseDialog<DialogCommonBottomTipBinding> {
    private String[] menu;
    private String title;
    private String tip;
    /**
     * ARGB colour for the message text; 0 keeps the layout's colour, so fully transparent text
     * cannot be requested.
     */
    private int tvContentColor;
    private OnCommonBottomTipDialogCallBack callBack;

    public CommonBottomTipDialog(@NonNull Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
        tvContentColor = 0;
        initData(title, tip, menu);
    }

    public CommonBottomTipDialog(@NonNull Context context, String title, String tip, String[] menu, int tvContentColor) {
        super(context, R.style.BaseDialog);
        this.tvContentColor = tvContentColor;
        initData(title, tip, menu);
    }

    private void initData(String title, String tip, String[] menu) {
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.initViews();
        this.initListener();
    }

    @Override
    public void initViews() {
        mBinding.tvContent.setText(tip);
        if (tvContentColor != 0) {
            mBinding.tvContent.setTextColor(tvContentColor);
        }
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        } else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        // With one label it goes on btnRight, and both btnLeft and the spacer are hidden; with two
        // labels the first goes left and the second right. A null array or any other length leaves
        // the buttons as the layout defines them.
        if (menu != null) {
            if (menu.length == 1) {
                mBinding.btnRight.setText(menu[0]);
                mBinding.space.setVisibility(View.GONE);
                mBinding.btnLeft.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                mBinding.btnLeft.setText(menu[0]);
                mBinding.btnRight.setText(menu[1]);
                mBinding.btnLeft.setVisibility(View.VISIBLE);
                mBinding.btnRight.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initListener() {
        // Each button dismisses before calling back, so the dialog is already closing when the
        // callback runs; left maps to onFail and right to onSuccess.
        mBinding.btnLeft.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });

        mBinding.btnRight.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and returns this for chaining.
     */
    public CommonBottomTipDialog setImageVisible(int visible) {
        mBinding.llIv.setVisibility(visible);
        return this;
    }

    public CommonBottomTipDialog setTvTipVisible(int visible) {
        mBinding.tvTip.setVisibility(visible);
        return this;
    }

    public CommonBottomTipDialog setTvTip(String tip) {
        mBinding.tvTip.setText(tip);
        return this;
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 0 clears the window animation style, so the dialog appears without a transition.
        window.setWindowAnimations(0);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width becomes the full display width in pixels while the height already in the window
        // attributes is kept.
        lp.width = width;
        int height = lp.height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnCommonBottomTipDialogCallBack {
        /**
         * The empty default lets one-button callers implement only onSuccess, which also makes the
         * interface usable as a lambda.
         */
        default void onFail() {
        }

        void onSuccess();
    }
}
