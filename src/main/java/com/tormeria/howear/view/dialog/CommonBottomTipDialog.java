/*
 * Bottom-anchored confirmation dialog that shows an optional title, a message and one or two
 * buttons, and reports the pressed button through a callback. Both constructors call initData.
 * initData sets the content view and binds the views, stores the arguments, and then calls
 * initViews to fill the views and initListener to wire the buttons. Both button listeners call the
 * stored callback directly, so setCallBack is expected before any tap. onStart anchors the window
 * to the bottom, stretches it to the screen width and applies a window animation style.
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

public class CommonBottomTipDialog extends Dialog {
    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvRed)
    TextView tvCancel;
    @BindView(R.id.tvBlue)
    TextView tvSave;
    private String title, tip;
    private String[] menu;
    private OnCommonBottomTipDialogCallBack callBack;
    /**
     * An optional pair of color resource ids for the left and right buttons; it applies only when
     * it holds exactly two entries.
     */
    private int[] color = null;

    public CommonBottomTipDialog(Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, null);
    }

    public CommonBottomTipDialog(Context context, String title, String tip, String[] menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, color);
    }

    private void initData(String title, String tip, String[] menu, int[] color) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_commonbottomtip);
        ButterKnife.bind(this);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    protected void initViews() {
        tvContent.setText(tip);
        // With an empty title the whole title row is removed from the layout instead of showing a
        // blank heading.
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        // Example: {"Cancel","OK"} puts Cancel on the left button and OK on the right, while
        // {"OK"} puts OK on the right and hides the left one. A null menu or any other length
        // keeps the layout's own labels and visibility.
        if (menu != null) {
            if (menu.length == 1) {
                tvSave.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                tvCancel.setText(menu[0]);
                tvSave.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
        if (color != null && color.length == 2) {
            // Each entry is a color resource id that getColor resolves, not a packed ARGB value.
            tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
            tvSave.setTextColor(getContext().getResources().getColor(color[1]));
        }
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes first, so the dialog is already closing when the callback
                // fires; the left button reports onFail.
                dismiss();
                callBack.onFail();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The right button reports onSuccess after dismissing.
                callBack.onSuccess();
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
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        // Only the width is forced to the display width; the height keeps the current attribute
        // value.
        window.setLayout(dm.widthPixels, p.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnCommonBottomTipDialogCallBack {
        void onSuccess();

        void onFail();

    }
}
