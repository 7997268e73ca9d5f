/*
 * Shows a centred tip dialog with an optional title, a message and a single action text. The
 * constructor stores the strings first, then fills the views and wires the click, because
 * initViews reads those fields. Tapping the action closes the dialog and, if setCallBack was given
 * a listener, calls its onRed.
 */
package com.tormeria.feature.friend.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.DialogFriendhomecentertipBinding;

public class FriendHomeCenterTipDialog extends BaseDialog<DialogFriendhomecentertipBinding> {
    private String title, tip, menu;
    private OnFriendHomeCenterTipDialogCallBack callBack;

    public FriendHomeCenterTipDialog(@NonNull Context context, String title, String tip, String menu) {
        super(context, R.style.BaseDialog);
        initData( title, tip, menu, null);
    }

    private void initData( String title, String tip, String menu, int[] index) {
        // Lets a tap outside the dialog close it without invoking the callback.
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.tip = tip;
        this.menu = menu;

        initViews();
        initListener();
    }

    @Override
    public void initViews() {
        // Both divider lines are always hidden, whatever the title or menu values.
        mBinding.line1.setVisibility(View.GONE);
        mBinding.line2.setVisibility(View.GONE);
        mBinding.tvContent.setText(tip);
        // A null or empty title hides the whole title row instead of showing a blank header.
        if (!TextUtils.isEmpty(title)) {
            mBinding.rlTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        } else {
            mBinding.rlTitle.setVisibility(View.GONE);
        }
        // When menu is null, the action keeps the text set in the layout.
        if (menu != null) {
            mBinding.tvBlue.setText(menu);
        }
    }

    protected void initListener() {
        mBinding.tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, and the null check makes the callback optional. It
                // is read at tap time, so setCallBack may be called after construction.
                dismiss();
                if (callBack != null) callBack.onRed();
            }
        });
    }

    public void setCallBack(OnFriendHomeCenterTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The window animation style is set on each start, together with centre gravity.
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Uses the full display width and keeps the current height. The transparent background
        // lets the layout's own shape show.
        window.setLayout(outMetrics.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnFriendHomeCenterTipDialogCallBack {
        void onGreen();
        void onRed();
    }
}
