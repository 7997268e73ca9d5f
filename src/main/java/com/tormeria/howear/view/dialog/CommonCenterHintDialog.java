/*
 * Centered one-button notice that shows an optional title, a message and a single button whose
 * label comes from the menu string. The constructors call initData, which sets the content view
 * and binds the views before it stores the arguments, then calls initViews and initListener in
 * that order. Tapping the button dismisses the dialog and then calls onRed on the callback if one
 * has been set, so setCallBack is optional here. onStart centers the window, stretches it to the
 * screen width and gives it a transparent background.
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

public class CommonCenterHintDialog extends Dialog {
    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvBlue)
    TextView tvBlue;
    private String title, tip;
    private String menu;
    private OnCommonBottomTipDialogCallBack callBack;
    private int[] color = null;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    public CommonCenterHintDialog(Context context, String title, String tip, String menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, null);
    }

    public CommonCenterHintDialog(Context context, String title, String tip, String menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, color);
    }

    private void initData(String title, String tip, String menu, int[] color) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_commonbottomhint);
        ButterKnife.bind(this);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    protected void initViews() {
        // Both divider lines are hidden whatever arguments were passed.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);

        tvContent.setText(tip);
        // An empty title removes the title row entirely.
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        // A null menu keeps the button label defined in the layout.
        if (menu != null) {
            tvBlue.setText(menu);
        }
    }

    protected void initListener() {
        tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens before the callback, and the null check lets the dialog work
                // with no listener at all.
                dismiss();
                if (callBack != null) {
                    callBack.onRed();
                }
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
        // The width matches the display in pixels, and the height keeps whatever the window
        // attributes already hold.
        window.setLayout(dm.widthPixels, p.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Implementers receive onRed when the single button is tapped.
     */
    public interface OnCommonBottomTipDialogCallBack {
        void onGreen();

        void onRed();

    }
}
