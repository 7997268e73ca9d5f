/*
 * Shows a centred prompt with an optional title, a message and one or two buttons, reusing the
 * layout binding of the bottom tip dialog. The constructor fills the views and wires the buttons
 * through initData at once. onStart then centres the window, removes its animation and stretches
 * it to the display width on every start.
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
 * 居中弹出的提示对话框，一个或两个按钮
 */
public class CommonCenterTipDialog extends BaseDialog<DialogCommonBottomTipBinding> {
    private String[] menu;
    private String title;
    private String tip;
    private OnCommonBottomTipDialogCallBack callBack;

    public CommonCenterTipDialog(@NonNull Context context, String title, String tip, String[] menu) {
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
        // One label goes on btnRight and hides both btnLeft and the spacer; with two labels the
        // first goes on btnLeft and the second on btnRight. Null or any other length leaves the
        // layout's defaults.
        if (menu != null) {
            if (menu.length == 1) {
                mBinding.btnRight.setText(menu[0]);
                mBinding.btnLeft.setVisibility(View.GONE);
                mBinding.space.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                mBinding.btnLeft.setText(menu[0]);
                mBinding.btnRight.setText(menu[1]);
                mBinding.btnLeft.setVisibility(View.VISIBLE);
                mBinding.btnRight.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initListener() {
        // Dismissal happens before the callback; btnLeft reports onRed and btnRight reports
        // onGreen. Closing by touching outside reports nothing.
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
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width becomes the full display width in pixels; the height in the current attributes
        // is reused unchanged.
        lp.width = width;
        int height = lp.height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * This interface is independent of the same-named interfaces in the sibling dialogs, and both
     * methods must be implemented.
     */
    public interface OnCommonBottomTipDialogCallBack {
        void onRed();

        void onGreen();
    }
}
