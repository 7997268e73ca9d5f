/*
 * An edit dialog for entering a headset Bluetooth name. Both constructors store the title, hint,
 * button labels and optional colour resources, then build the views and wire the buttons at once.
 * The right button passes the typed text to an OnCommonEditDialogCallBack and the left one reports
 * cancellation; each dismisses first. Below the input, a localised hint is rendered as HTML, led
 * by a red asterisk.
 */
package com.tormeria.feature.headset.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogHeadphoneBleNameEditBinding;

public class EditHeadPhoneBleNameDialog extends BaseDialog<DialogHeadphoneBleNameEditBinding> {
    private String[] menu;
    private OnCommonEditDialogCallBack callBack;
    private static EditHeadPhoneBleNameDialog instance;
    private int[] color = null;
    private String title, hint;


    public EditHeadPhoneBleNameDialog(Context context, String title, String hint, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, hint, menu, null);
    }

    public EditHeadPhoneBleNameDialog(Context context, String title, String hint, String[] menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, hint, menu, color);
    }

    /**
     * The fields must be assigned before initViews, which reads them. Touching outside closes the
     * dialog.
     */
    private void initData(String title, String hint, String[] menu, int[] color) {
        this.setCanceledOnTouchOutside(true);
        this.title = title;
        this.hint = hint;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    @Override
    public void initViews() {
        mBinding.etContent.setHint(hint);
        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.setText(title);
        // With no menu, the default cancel and confirm strings are used. One label hides the left
        // button, two labels fill the left then the right button, and any other length leaves the
        // layout's text unchanged.
        if (menu == null) {
            mBinding.tvRed.setText(StringUtils.getString(R.string.dialog_quxiao));
            mBinding.tvBlue.setText(StringUtils.getString(R.string.dialog_queding));
        } else {
            if (menu.length == 1) {
                mBinding.tvBlue.setText(menu[0]);
                mBinding.tvRed.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                mBinding.tvRed.setText(menu[0]);
                mBinding.tvBlue.setText(menu[1]);
                mBinding.tvRed.setVisibility(View.VISIBLE);
            }
        }

        // The colours are resource ids. They apply only when exactly two are given: the first to
        // the left button, the second to the right.
        if (color != null) {
            if (color.length == 2) {
                mBinding.tvRed.setTextColor(getContext().getResources().getColor(color[0]));
                mBinding.tvBlue.setTextColor(getContext().getResources().getColor(color[1]));
            }
        }

        //设置多文本
        String hintStr = "<big> <font color=\"#FF4848\">*</font> </big>";
        String expand = StringUtils.getString(R.string.headphone_the_ble_name_hint);
        // HTML rendering collapses raw newlines, so they become <br> tags to keep the string's
        // line breaks.
        String replace = expand.replace("\n", "<br>");
        hintStr += replace;
        CharSequence markdown = Html.fromHtml(hintStr);
        mBinding.tvEdHint.setText(markdown);
    }

    protected void initListener() {
        // callBack may be null; a click then just dismisses the dialog.
        mBinding.tvRed.setOnClickListener(view -> {
            dismiss();
            if (callBack != null) callBack.onCancel();
        });

        mBinding.tvBlue.setOnClickListener(view -> {
            dismiss();
            // The text is passed untrimmed and may be empty.
            if (callBack != null) callBack.onConfirm(mBinding.etContent.getText().toString());
        });
    }

    public interface OnCommonEditDialogCallBack {
        void onCancel();

        void onConfirm(String name);
    }

    public void setCallBack(OnCommonEditDialogCallBack callBack) {
        this.callBack = callBack;
    }

}
