/*
 * Shows a reusable top-anchored home menu with four entries: member management, add member, my
 * card and about. Unlike the static-slot menus, one instance is kept and shown again through
 * showMenuDialog, which picks the manager icon from a flag before showing. Each entry reports to
 * the callback and then closes the menu, and a backdrop tap only closes it.
 */
package com.tormeria.feature.friend.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.friend.R;
import com.tormeria.feature.friend.databinding.DialogFriendshomemenuBinding;

public class FriendsHomeMenuDialog extends BaseDialog<DialogFriendshomemenuBinding> {
    private OnFriendsHomeMenuDialogCallBack callBack;

    public FriendsHomeMenuDialog(@NonNull Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);
        setGravity(Gravity.TOP);
        // The callback is assigned after super returns, which is harmless because the click
        // lambdas read this field when tapped, not when they are wired.
        this.callBack = callBack;
    }

    @Override
    public void initViews() {
        // Labels come from string resources, so they follow the current locale when this runs.
        mBinding.tv1.setText(StringUtils.getString(R.string.ke_21_8_11_2));
        mBinding.tv2.setText(StringUtils.getString(R.string.ke_21_8_12_1));
        mBinding.tv3.setText(StringUtils.getString(R.string.qr_wodeerweima));
        mBinding.tv4.setText(StringUtils.getString(R.string.ke_21_8_11_3));

        mBinding.rlMain.setOnClickListener(v -> dismissMenuDialog());

        // Each entry notifies the callback first and then dismisses, so handlers run while the
        // menu is still visible.
        mBinding.llMemberManagement.setOnClickListener(v -> {
            callBack.onClickMemberManagement();
            dismissMenuDialog();
        });

        mBinding.llAddNewMember.setOnClickListener(v -> {
            callBack.onClickAddNewMember();
            dismissMenuDialog();
        });

        mBinding.llMyCard.setOnClickListener(v -> {
            callBack.onClickMyCard();
            dismissMenuDialog();
        });

        mBinding.llAbout.setOnClickListener(v -> {
            callBack.onClickAbout();
            dismissMenuDialog();
        });

    }

    /**
     * Dismisses first so the icon is swapped while hidden. A true flag shows the variant with a
     * point marker, and false shows the plain icon.
     */
    public void showMenuDialog(boolean isFamilyFollowMe) {
        dismissMenuDialog();
        if (isFamilyFollowMe) {
            mBinding.ivIconManager.setImageResource(R.drawable.ic_family_follow_me_point);
        } else {
            mBinding.ivIconManager.setImageResource(R.drawable.ic_family_follow_me);
        }
        show();
    }

    public synchronized void dismissMenuDialog() {
        // Checking isShowing makes repeated calls, such as a backdrop tap after an entry tap, a
        // no-op.
        if (this.isShowing()) this.dismiss();
    }

    public interface OnFriendsHomeMenuDialogCallBack {
        // 成员管理
        void onClickMemberManagement();

        // 添加新成员
        void onClickAddNewMember();

        // 分享我的卡片
        void onClickMyCard();

        // 关于家人
        void onClickAbout();
    }
}
