/*
 * Shows a centred prompt with an optional title, a message, one or two buttons and a close icon,
 * and reports the choice through a two-method callback. The constructor passes the text to
 * initData, which fills the views and attaches listeners immediately. onStart centres the window,
 * removes its animation and resizes it to the full display width each time it starts.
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
import com.tormeria.commonui.databinding.DialogCommonBottom2TipBinding;

/**
 * 居中弹出的提示对话框，带关闭按钮
 */
public class CommonCenterTip2Dialog extends BaseDialog<DialogCommonBottom2TipBinding> {
    private String[] menu;
    private String title;
    private String tip;
    /**
     * The nested interface is a separate type from the same-named ones in the other dialog
     * classes, so an implementation of one cannot be passed to another.
     */
    private OnCommonBottomTipDialogCallBack callBack;

    public CommonCenterTip2Dialog(@NonNull Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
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
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        } else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        // One label goes on btnRight and hides btnLeft; two labels go left then right. Unlike the
        // bottom dialog, no spacer is hidden in the one-button case. A null array or other length
        // keeps the layout's buttons.
        if (menu != null) {
            if (menu.length == 1) {
                mBinding.btnRight.setText(menu[0]);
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
        mBinding.btnLeft.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onRed();
            }
        });
        mBinding.btnRight.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onGreen();
            }
        });
        // The close icon reports onRed exactly like the left button, so callers cannot tell the
        // two apart. Tapping outside closes the dialog with no callback from these listeners.
        mBinding.ivClose.setOnClickListener(v -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onRed();
            }
        });
    }


    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(0);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        // The width is forced to the full display width in pixels and the current height is kept.
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        int height = lp.height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnCommonBottomTipDialogCallBack {
        /**
         * Both methods are abstract, so a callback must implement onRed and onGreen and cannot be
         * written as a lambda.
         */
        void onRed();

        void onGreen();
    }
}
