/*
 * Shows a top-anchored menu for one user with an edit entry and a delete entry. A single static
 * slot tracks the dialog currently shown. showMenuDialog first closes whatever the slot holds,
 * then creates and shows a fresh dialog. Each entry calls its listener method and then closes the
 * dialog, and a tap on the backdrop only closes it.
 */
package com.tormeria.feature.friend.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.DialogFriendSingleUserBinding;

public class FriendSingleUserMeanDialog extends BaseDialog<DialogFriendSingleUserBinding> {
    /**
     * Read and written only inside the synchronized static methods, which lock on the class.
     */
    private static FriendSingleUserMeanDialog instance;

    public FriendSingleUserMeanDialog(@NonNull Context context, OnItemClickListener callBack) {
        super(context, R.style.BaseDialog2);

        // The two labels are set from string resources in code rather than left to the layout.
        mBinding.tv1.setText(StringUtils.getString(R.string.ke_21_8_25_2));
        mBinding.tv2.setText(StringUtils.getString(R.string.ke_21_8_25_3));

        mBinding.rlMain.setOnClickListener(v -> dismissMenuDialog());
        mBinding.llEdit.setOnClickListener(v -> {
            // The listener runs before the dialog closes, so the menu is still showing while it
            // executes.
            callBack.onEditUser();
            dismissMenuDialog();
        });
        mBinding.llDelete.setOnClickListener(v -> {
            callBack.onDeleteMember();
            dismissMenuDialog();
        });
    }


    /**
     * Any earlier menu is closed and dropped first, so a second call replaces the tracked dialog
     * instead of stacking another.
     */
    public static synchronized void showMenuDialog(Activity context, OnItemClickListener callBack) {
        dismissMenuDialog();

        instance = new FriendSingleUserMeanDialog(context, callBack);
        instance.show();
    }

    public static synchronized void dismissMenuDialog() {
        try {
            // isShowing guards against dismissing a dialog that was never shown or is already
            // closed. Any exception is ignored, and the finally block always empties the slot.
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

        // Full display width, existing height, pinned to the top, with a transparent background
        // from the zero-colour drawable.
        window.setLayout(outMetrics.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnItemClickListener {
        // 修改用户资料
        void onEditUser();
        // 删除群成员
        void onDeleteMember();
    }
}
