/*
 * Centered confirmation dialog that uses the same layout as the bottom tip dialog, with both
 * divider lines hidden, an optional title, a message and one or two buttons. Both constructors run
 * initData, which sets the content view and binds the views, stores the arguments, and then calls
 * initViews and initListener. The left button reports onRed and the right one reports onGreen,
 * each after dismissing, and both call the callback directly, so setCallBack is expected before
 * any tap. onStart centers the window at full screen width with a transparent background and a
 * window animation style.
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

public class CommonCenterTipDialog extends Dialog {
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
     * An optional pair of color resource ids for the left and right buttons; it is used only with
     * exactly two entries.
     */
    private int[] color = null;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    public CommonCenterTipDialog(Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, null);
    }

    public CommonCenterTipDialog(Context context, String title, String tip, String[] menu, int[] color) {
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
        // The dividers are hidden before any content is applied, whatever the menu size.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);

        tvContent.setText(tip);
        // An empty title removes the title row from the layout.
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        // Example: {"No","Yes"} gives No on the left and Yes on the right, while {"OK"} gives OK
        // on the right with the left button hidden. A null menu or any other length keeps the
        // layout's labels.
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
            // The color values are resource ids resolved by getColor.
            tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
            tvSave.setTextColor(getContext().getResources().getColor(color[1]));
        }
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is closing when onRed runs.
                dismiss();
                callBack.onRed();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The right button dismisses and then reports onGreen.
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
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        // The width is the full display width in pixels, and the height stays as the current
        // attributes give it.
        window.setLayout(dm.widthPixels, p.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnCommonBottomTipDialogCallBack {
        void onGreen();

        void onRed();

    }
}
