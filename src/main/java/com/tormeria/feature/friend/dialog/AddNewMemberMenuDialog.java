/*
 * Shows a top-anchored menu with a single "my card" entry, held in one static slot so at most one
 * copy is tracked at a time. showMenuDialog closes whatever the slot holds before creating and
 * showing a new dialog. Taps on the card entry report to the callback and then close the dialog,
 * and taps on the backdrop just close it.
 */
package com.tormeria.feature.friend.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.DialogAddnewmembermenuBinding;

public class AddNewMemberMenuDialog extends BaseDialog<DialogAddnewmembermenuBinding> {
    /**
     * Shared by the static show and dismiss methods, and guarded by the class lock through their
     * synchronized modifiers.
     */
    private static AddNewMemberMenuDialog instance;

    public AddNewMemberMenuDialog(@NonNull Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);

        mBinding.tv3.setText(StringUtils.getString(R.string.qr_wodeerweima));

        mBinding.rlMain.setOnClickListener(v -> dismissMenuDialog());

        mBinding.llMyCard.setOnClickListener(v -> {
            callBack.onClickMyCard();
            dismissMenuDialog();
        });
    }


    public static synchronized void showMenuDialog(Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        dismissMenuDialog();

        instance = new AddNewMemberMenuDialog(context, callBack);
        instance.show();
    }

    public static synchronized void dismissMenuDialog() {
        // Exceptions from dismiss are swallowed, and the finally block clears the slot either way,
        // so a failed dismiss never leaves a stale reference behind.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            instance = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.TOP);

        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Stretches the window to the full display width while keeping the height already set in
        // the window attributes. The zero-colour drawable makes the window background transparent.
        window.setLayout(outMetrics.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnFriendsHomeMenuDialogCallBack {

        // 分享我的卡片
        void onClickMyCard();

    }
}
