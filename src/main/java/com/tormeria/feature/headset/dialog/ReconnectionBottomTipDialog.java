/*
 * A configurable tip dialog with an optional title, a message, one or two buttons, and a position
 * chosen by dialogLocation. initViews shows or hides the title row, labels the buttons from menu
 * and wires them to OnCommonBottomTipDialogCallBack. The left button reports onFail and the right
 * reports onSuccess, each after dismissing. onStart applies the gravity for the location and
 * stretches the window to the full display width, keeping the height from its attributes.
 */
package com.tormeria.feature.headset.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogReconnectionBottomtipBinding;

public class ReconnectionBottomTipDialog extends BaseDialog<DialogReconnectionBottomtipBinding> {
    private final String[] menu;
    private OnCommonBottomTipDialogCallBack callBack;
    private int[] color = null;
    private final String title;
    private final String tip;
    /**
     * Selects the window gravity in onStart: 0 is bottom, 1 is center and 2 is top.
     */
    private final int dialogLocation;

    public ReconnectionBottomTipDialog(Context context, String title, String tip, String[] menu, int dialogLocation) {
        super(context, R.style.BaseDialog);
        this.title=title;
        this.tip=tip;
        this.menu=menu;
        this.color = null;
        this.dialogLocation=dialogLocation;
    }

    @Override
    public void initViews() {
        mBinding.tvContent.setText(tip);
        // An empty or null title hides the whole title row rather than leaving a blank bar.
        if (!TextUtils.isEmpty(title)) {
            mBinding.rlTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        }else {
            mBinding.rlTitle.setVisibility(View.GONE);
        }

        // With a null menu, or a length other than 1 or 2, the button labels and visibility come
        // from the layout.
        if (menu != null) {
            if (menu.length == 1) {
                mBinding.tvBlue.setText(menu[0]);
                mBinding.tvRed.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                mBinding.tvRed.setText(menu[0]);
                mBinding.tvBlue.setText(menu[1]);
                mBinding.tvRed.setVisibility(View.VISIBLE);
            }
        }
        if (color != null) {
            if (color.length == 2) {
                mBinding.tvRed.setTextColor(getContext().getResources().getColor(color[0]));
                mBinding.tvBlue.setTextColor(getContext().getResources().getColor(color[1]));
            }
        }

        // The callback is called without a null check, so setCallBack must run before either
        // button can be tapped.
        mBinding.tvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReconnectionBottomTipDialog.this.dismiss();
                callBack.onFail();
            }
        });

        mBinding.tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReconnectionBottomTipDialog.this.dismiss();
                callBack.onSuccess();
            }
        });
    }

    public interface OnCommonBottomTipDialogCallBack {
        void onFail();

        void onSuccess();
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Any other value keeps the window's existing gravity.
        switch (dialogLocation) {
            case 0:
                window.setGravity(Gravity.BOTTOM);
                break;
            case 1:
                window.setGravity(Gravity.CENTER);
                break;
            case 2:
                window.setGravity(Gravity.TOP);
                break;
        }
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        WindowManager m = window.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams a = window.getAttributes();
        // setLayout forces only the width to the display width. The height stays whatever the
        // attributes already hold.
        window.setLayout(d.widthPixels, a.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
