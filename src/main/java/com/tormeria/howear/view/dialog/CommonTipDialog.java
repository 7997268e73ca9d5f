/*
 * Shows a tip dialog with an optional title, a message and one or two buttons, and reports the tap
 * back through OnCommonTipDialogCallBack. Both constructors funnel into initData, which inflates
 * the layout, binds the views, stores the texts, and only then fills the views and wires the
 * listeners. The static showPermissionsTip methods share one static instance: they dismiss any
 * previous dialog before building and showing a new one. Each button dismisses the dialog first
 * and then calls onFail for the left button or onSuccess for the right one.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

import leo.work.support.support.common.Is;

/**
 * 通用提示弹框
 */
public class CommonTipDialog extends Dialog {

    private OnCommonTipDialogCallBack callBack;
    private String title;
    private String tip;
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

    /**
     * Button labels. One entry labels the right button and hides the left one. Two entries label
     * left then right. A null array or any other length leaves the layout's labels and visibility
     * unchanged.
     */
    private String[] menu;
    /**
     * Optional color resource ids for the left and right button text. They are applied only when
     * exactly two are given.
     */
    private int[] color = null;

    public CommonTipDialog(Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, null);
    }

    public CommonTipDialog(Context context, String title, String tip, String[] menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu, color);
    }

    /**
     * Holds the dialog last shown by showPermissionsTip. This class only reassigns it and never
     * resets it to null.
     */
    private static CommonTipDialog instance = null;

    /**
     * Passes an empty title and a one-entry menu, so only the right button is shown. Both the
     * message and the button label come from StringDao.
     */
    public static synchronized void showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack) {
        if (instance != null)
            instance.dismiss();
        instance = new CommonTipDialog(context, "", StringDao.getString("tip37"), new String[]{StringDao.getString("tip38")});
        instance.setCallBack(callBack);
        instance.show();
    }

    /**
     * Same as the overload above, but uses the caller's message instead of the stored one.
     */
    public static synchronized void showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack, String tip) {
        if (instance != null)
            instance.dismiss();
        instance = new CommonTipDialog(context, "", tip, new String[]{StringDao.getString("tip38")});
        instance.setCallBack(callBack);
        instance.show();
    }


    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * window's content. The four fields are assigned before initViews reads them.
     */
    private void initData(String title, String tip, String[] menu, int[] color) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_commontip);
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
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            rlTitle.setVisibility(View.GONE);
        }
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
        // Resources.getColor takes a color resource id, so each entry must be an R.color id, not
        // an ARGB value.
        if (color != null) {
            if (color.length == 2) {
                tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
                tvSave.setTextColor(getContext().getResources().getColor(color[1]));
            }
        }
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog finds this one already closing. A null callBack just closes the
                // dialog.
                CommonTipDialog.this.dismiss();
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTipDialog.this.dismiss();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
