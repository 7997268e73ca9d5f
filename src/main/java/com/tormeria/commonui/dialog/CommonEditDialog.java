package com.tormeria.commonui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogCommonEditBinding;

/**
 * A dialog with one text field (renaming a friend): a title, the field's hint, and cancel and
 * confirm buttons. One menu label shows only confirm, two are cancel then confirm, none keeps the
 * plain cancel and OK. Confirm closes it and hands over the text as typed.
 */
public class CommonEditDialog extends BaseDialog<DialogCommonEditBinding> {

    private final String title;
    private final String hint;
    private final String[] menu;
    private OnCommonEditDialogCallBack callBack;

    public CommonEditDialog(Context context, String title, String hint, String[] menu) {
        super(context, R.style.BaseDialog);
        this.title = title;
        this.hint = hint;
        this.menu = menu;
    }

    @Override
    public void initViews() {
        mBinding.etContent.setHint(hint);
        mBinding.rlTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBinding.tvTitle.setText(title);
        if (menu == null) {
            mBinding.tvCancel.setText(R.string.dialog_quxiao);
            mBinding.tvConfirm.setText(R.string.dialog_queding);
        } else if (menu.length == 1) {
            mBinding.tvConfirm.setText(menu[0]);
            mBinding.tvCancel.setVisibility(View.GONE);
        } else if (menu.length == 2) {
            mBinding.tvCancel.setText(menu[0]);
            mBinding.tvConfirm.setText(menu[1]);
        }
        mBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onCancel();
            }
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onConfirm(mBinding.etContent.getText().toString());
            }
        });
    }

    public void setCallBack(OnCommonEditDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonEditDialogCallBack {
        void onConfirm(String content);

        void onCancel();
    }
}
