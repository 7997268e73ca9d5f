/*
 * Shows a centred prompt with an optional title row, a message and one or two text buttons,
 * optionally recoloured, and reports taps through a success/fail callback. The static
 * showPermissionsTip overloads keep the current permission tip in the static instance field: each
 * dismisses the held dialog, then creates, stores and shows a new one, and the dismiss listener
 * clears the field. The static methods and the listener both lock CommonTipDialog.class, so
 * replacing and clearing the reference never interleave.
 */
package com.tormeria.commonui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogCommonTipBinding;
import com.tormeria.commonui.utils.ActivityUtils;

/**
 * 居中弹出的提示对话框，左右两个按钮
 */
public class CommonTipDialog extends BaseDialog<DialogCommonTipBinding> {
    /**
     * Holds the last permission tip until it is dismissed. Both showPermissionsTip overloads dismiss it before replacing
     * it, so only one stays on screen.
     */
    private static CommonTipDialog instance;
    private String[] menu;
    private String title;
    private String tip;
    private OnCommonTipDialogCallBack callBack;
    /**
     * Two colour resource ids, applied to tvRed and tvBlue only when exactly two are given; null
     * or any other length keeps the layout colours.
     */
    private int[] color=null;

    public CommonTipDialog(@NonNull Context context, String title, String tip, String[] menu) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu,null);
    }

    public CommonTipDialog(@NonNull Context context, String title, String tip, String[] menu,int[]color) {
        super(context, R.style.BaseDialog);
        initData(title, tip, menu,color);
    }

    /**
     * 权限申请确认框
     */
    public synchronized static void showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack) {
        // Returns without showing anything when ActivityUtils.assertValidRequest rejects the
        // context.
        if (!ActivityUtils.assertValidRequest(context)) {
            return;
        }
        try {
            if (instance != null) {
                instance.dismiss();
            }
        } catch (Exception e) {
        }
        // The empty title hides the title row, and the single label lands on tvBlue, so the only
        // tap reports onSuccess.
        instance = new CommonTipDialog(context, "", context.getString(R.string.tip37), new String[]{context.getString(R.string.tip38)});
        instance.setCallBack(callBack);
        instance.show();

    }

    /**
     * Works like the other overload but takes the message text from the caller, and has neither
     * the context check nor the guard around dismissing.
     */
    public synchronized static void showPermissionsTip(Context context, OnCommonTipDialogCallBack callBack, String tip) {

        if (instance != null) {
            instance.dismiss();
        }
        instance = new CommonTipDialog(context, "", tip, new String[]{context.getString(R.string.tip38)});
        instance.setCallBack(callBack);
        instance.show();

    }

    private void initData(String title, String tip, String[] menu,int[]color) {
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.color=color;
        this.initViews();
        this.initListener();
    }

    @Override
    public void initViews() {
        mBinding.tvContent.setText(tip);
        if (!TextUtils.isEmpty(title)) {
            mBinding.rlTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        } else {
            mBinding.rlTitle.setVisibility(View.GONE);
        }
        // One label goes on tvBlue and hides tvRed; two go on tvRed then tvBlue. tvBlue is never
        // hidden here.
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
        if(color!=null&&color.length==2){
            mBinding.tvRed.setTextColor(getContext().getResources().getColor(color[0]));
            mBinding.tvBlue.setTextColor(getContext().getResources().getColor(color[1]));
        }
    }

    protected void initListener() {
        mBinding.tvRed.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onFail();
            }
        });
        mBinding.tvBlue.setOnClickListener(view -> {
            this.dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
        setOnDismissListener(dialog -> {
            LogUtils.i("devuser", "消息通知关闭消息了");
            synchronized (CommonTipDialog.class) {
                // The identity check protects a newer dialog's reference: showPermissionsTip
                // dismisses the old dialog and then stores a new one, so the old dialog's listener
                // may run afterwards and must not clear the replacement.
                if (instance == this) {
                    instance = null;
                }
            }
        });
    }


    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonTipDialogCallBack {
        default void onFail(){

        }
        void onSuccess();
    }
}
