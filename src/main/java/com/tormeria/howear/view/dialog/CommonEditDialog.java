/*
 * Text entry dialog that shows an optional title, an input field with a hint and one or two
 * buttons, and returns the typed text through a callback. The constructors call initData, which
 * sets the content view and binds the views, stores the arguments, and then calls initViews and
 * initListener. When no menu is given, the button labels come from StringDao. Both buttons dismiss
 * the dialog first and call the callback only if one is set, so setCallBack is optional.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

import leo.work.support.support.common.Is;

public class CommonEditDialog extends Dialog {

    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tvRed)
    TextView tvCancel;
    @BindView(R.id.tvBlue)
    TextView tvConfirm;

    private String title, hint;
    private String[] menu;
    private OnCommonEditDialogCallBack callBack;
    /**
     * An optional pair of color resource ids for the cancel and confirm buttons; it applies only
     * with exactly two entries.
     */
    private int[] color = null;

    private static CommonEditDialog instance;


    public CommonEditDialog(Context context, String title, String hint, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, hint, menu, null);
    }

    public CommonEditDialog(Context context, String title, String hint, String[] menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title, hint, menu, color);
    }

    private void initData(String title, String hint, String[] menu, int[] color) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_common_edit);
        ButterKnife.bind(this);
        this.title = title;
        this.hint = hint;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    protected void initViews() {

        // The hint only shows while the field is empty; it never becomes part of the returned
        // text.
        etContent.setHint(hint);
        // An empty title removes the title row.
        if (!Is.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        // With {"Cancel","OK"} the labels are assigned left then right, and with {"OK"} the cancel
        // button is hidden. A menu of any other length keeps the layout labels.
        if (menu != null) {
            if (menu.length == 1) {
                tvConfirm.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                tvCancel.setText(menu[0]);
                tvConfirm.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // A null menu takes both labels from StringDao and leaves both buttons visible.
            tvCancel.setText(StringDao.getString("dialog_quxiao"));
            tvConfirm.setText(StringDao.getString("dialog_queding"));
        }
        if (color != null && color.length == 2) {
            tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
            tvConfirm.setTextColor(getContext().getResources().getColor(color[1]));
        }
    }

    protected void initListener() {
        // Cancelling returns no text, and the null check lets the dialog run with no listener.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onCancel();
            }
        });

        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                // The text is read at the moment of the tap, so an empty field passes an empty
                // string rather than null.
                callBack.onConfirm(etContent.getText().toString());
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
