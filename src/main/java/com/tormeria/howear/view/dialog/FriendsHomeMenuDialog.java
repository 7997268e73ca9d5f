/*
 * Shows a top-anchored menu with four entries, each of which forwards a tap to
 * OnFriendsHomeMenuDialogCallBack. One instance is built by its owner and reused. showMenuDialog
 * dismisses it if it is showing, picks the manager icon, and shows it again. Each entry tap calls
 * the callback first and then dismisses, while a tap on the rlMain area only dismisses. The four
 * labels come from StringDao when the dialog is constructed.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

/**
 * 菜单弹框
 */
public class FriendsHomeMenuDialog extends Dialog {
    @BindView(R.id.ivIconManager)
    ImageView ivIconManager;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.llMemberManagement)
    LinearLayout llMemberManagement;
    @BindView(R.id.llAddNewMember)
    LinearLayout llAddNewMember;
    @BindView(R.id.llMyCard)
    LinearLayout llMyCard;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * A true value uses the ic_family_follow_me_point image, and false uses ic_family_follow_me.
     * The icon is set before show, so the new image appears when the dialog opens.
     */
    public void showMenuDialog(boolean isShowFollowPoint) {
        dismissMenuDialog();

        if (isShowFollowPoint) {
            ivIconManager.setImageResource(R.mipmap.ic_family_follow_me_point);
        } else {
            ivIconManager.setImageResource(R.mipmap.ic_family_follow_me);
        }

        show();
    }

    /**
     * Synchronized on this dialog. It dismisses only when the dialog is showing, so calling it on
     * a hidden dialog does nothing.
     */
    public synchronized void dismissMenuDialog() {
        if (isShowing())
            dismiss();
    }

    /**
     * callBack is captured by the entry listeners and dereferenced on tap, so it must not be null.
     */
    public FriendsHomeMenuDialog(Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);
        setContentView(R.layout.dialog_friendshomemenu);
        ButterKnife.bind(this);
        tv1.setText(StringDao.getString("ke_21_8_11_2"));
        tv2.setText(StringDao.getString("ke_21_8_12_1"));
        tv3.setText(StringDao.getString("qr_wodeerweima"));
        tv4.setText(StringDao.getString("ke_21_8_11_3"));

        rlMain.setOnClickListener((d) -> {
            dismissMenuDialog();
        });
        llMemberManagement.setOnClickListener((v) -> {
            callBack.onClickMemberManagement();
            dismissMenuDialog();
        });
        llAddNewMember.setOnClickListener((v) -> {
            callBack.onClickAddNewMember();
            dismissMenuDialog();
        });
        llMyCard.setOnClickListener((v) -> {
            callBack.onClickMyCard();
            dismissMenuDialog();
        });
        llAbout.setOnClickListener((v) -> {
            callBack.onClickAbout();
            dismissMenuDialog();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // Anchors the window to the top at full screen width, keeps its current height and makes
        // its background transparent. This runs each time the dialog starts showing.
        window.setGravity(Gravity.TOP);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);//获取屏幕宽、高用
        window.setLayout(d.widthPixels, window.getAttributes().height); //宽度也全屏
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnFriendsHomeMenuDialogCallBack {
        void onClickMemberManagement();

        void onClickAddNewMember();

        void onClickMyCard();

        void onClickAbout();
    }
}
