/*
 * Shows a dialog with a text field for entering a headphone Bluetooth name, plus one or two
 * buttons. Both constructors funnel into initData, which inflates the layout, binds the view
 * fields through ButterKnife, stores the arguments and then runs initViews and initListener in
 * that order, so the views exist before they are filled in. Either button dismisses the dialog and
 * then, if a callback was registered through setCallBack, reports a cancel or hands the typed text
 * to onConfirm.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.utils.StringUtils;

import leo.work.support.support.common.Is;

/**
 * 耳机蓝牙名称编辑
 */
public class EditHeadPhoneBleNameDialog extends Dialog {
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tvRed)
    TextView tvCancel;
    @BindView(R.id.tvBlue)
    TextView tvConfirm;
    @BindView(R.id.tvEdHint)
    TextView tvEdHint;


    /**
     * 菜单列表
     */
    private String[] menu;
    /**
     * 标题
     */
    private String title;
    private String hint;

    /**
     * 颜色
     */
    private int[] color = null;

    /**
     * 编辑弹窗回调
     */
    private OnCommonEditDialogCallBack callBack;

    private static EditHeadPhoneBleNameDialog instance;

    /**
     * 初始化对话框
     * @param context
     * @param title        标题
     * @param menu      菜单项
     */

    public EditHeadPhoneBleNameDialog(Context context, String title,String hint, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title,hint, menu,null);
    }

    /**
     * 初始化对话框（带颜色）
     * @param context
     * @param title     标题
     * @param menu      菜单项
     * @param color     颜色
     */
    public EditHeadPhoneBleNameDialog(Context context, String title,String hint, String[] menu, int[] color) {
        super(context, R.style.BaseDialog);
        initData(title,hint, menu, color);
    }




    private void initData(String title,String hint, String[] menu, int[] color) {
        // 点击空白消失
        setCanceledOnTouchOutside(true);
        // 设置界面
        setContentView(R.layout.dialog_headphone_ble_name_edit);
        // Binding must come before initViews and initListener; until it runs every @BindView field
        // is null and those calls would throw.
        ButterKnife.bind(this);
        this.title = title;
        this.hint = hint;
        this.menu = menu;
        this.color = color;
        initViews();
        initListener();
    }

    protected void initViews(){
        etContent.setHint(hint);

        if (!Is.isEmpty(title)) {
            // 显示标题栏并设置内容
            tvTitle.setText(title);
        }
        // 初始化菜单
        if (menu != null) {
            // A one-entry menu shows only the confirm button, labelled menu[0]. Two entries fill
            // cancel and then confirm in array order. Any other length, including an empty array,
            // leaves both buttons as the layout defines them.
            if (menu.length == 1) {
                // 一个按钮
                tvConfirm.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                // 两个按钮// 显示第一个按钮
                tvCancel.setText(menu[0]);
                tvConfirm.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // 采用默认配置（两个按钮）
            tvCancel.setText(StringUtils.getString(R.string.dialog_quxiao));
            tvConfirm.setText(StringUtils.getString(R.string.dialog_queding));
        }

        // 如果设置颜色
        if (color != null && color.length == 2) {
            tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
            tvConfirm.setTextColor(getContext().getResources().getColor(color[1]));
        }
        // Builds HTML from a large red asterisk followed by the hint string. Newlines become <br>
        // because Html.fromHtml treats plain line breaks as ordinary whitespace.
        tvEdHint.setText(Html.fromHtml("<big> <font color=\"#FF4848\">*</font> </big>"+ StringUtils.getString(R.string.headphone_the_ble_name_hint).replace("\n", "<br>")));
    }

    protected void initListener() {
        // 取消
        tvCancel.setOnClickListener(view->{
            dismiss();
            if(callBack!=null){
                callBack.onCancel();
            }
        });

        // 确定
        tvConfirm.setOnClickListener(view->{
            // The EditText still holds its text after dismiss, so the value read next is what the
            // user typed.
            dismiss();
            if(callBack!=null){
                callBack.onConfirm(etContent.getText().toString());
            }
        });
    }


    /**
     * Without a callback, both buttons only dismiss the dialog.
     */
    public void setCallBack(OnCommonEditDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonEditDialogCallBack{
        void onCancel();
        /**
         * Receives the field's content as typed, possibly empty; nothing here trims or validates
         * it.
         */
        void onConfirm(String root);
    }


}
