/*
 * Shows a dialog listing seven VIP privileges in a grid, each an icon paired with a localized
 * string, with two localized text lines and an open-VIP button. The static show method dismisses
 * any earlier instance before it creates and shows a new one, so the static field tracks at most
 * one dialog. Taps on the close icon and on the open button are only passed to the caller's
 * callback. The dialog never closes itself, so the caller decides when to call the static dismiss
 * method.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.VipPrivilegeModel;
import com.tormeria.howear.view.adapter.VipPrivilegeAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.widget.NGridView;

public class VIPPrivilegeDialog extends Dialog {
    @BindView(R.id.tv_openVip)
    TextView tvOpenVip;
    /**
     * Bound by a literal id. The binding class uses the same number, so both places must change
     * together.
     */
    @BindView(2131364329)
    TextView tv1;
    @BindView(2131364340)
    TextView tv2;

    /**
     * Shared by both static methods, which synchronize on the class. It is null before the first
     * show and after every dismiss.
     */
    private static VIPPrivilegeDialog instance;

    public static synchronized void showVIPPrivilegeDialogDialog(Context context, Activity activity, OnVIPPrivilegeDialogCallBack callBack) {
        dismissMenuDialog();
        instance = new VIPPrivilegeDialog(context, activity,callBack);
        instance.show();
    }

    /**
     * Any exception from dismiss is swallowed, and the finally block clears the reference either
     * way, so the next show never reuses a stale dialog.
     */
    public static synchronized void dismissMenuDialog() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.mGridView)
    NGridView mGridView;

    private Activity activity;
    private VipPrivilegeAdapter privilegeAdapter;
    private List<VipPrivilegeModel> privilegeModelList;

    public VIPPrivilegeDialog(Context context, Activity activity, OnVIPPrivilegeDialogCallBack callBack) {
        super(context);
        this.activity = activity;
        // The layout must be set before binding, because the binder looks views up in the window's
        // decor view and throws for any required view it cannot find.
        setContentView(R.layout.dialog_vipprivilege);
        ButterKnife.bind(this);

        // The grid shows entries in insertion order, so icon 7 appears before icon 6 here.
        privilegeModelList = new ArrayList<>();
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_1, StringDao.getString("tip_21_0522_10")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_2, StringDao.getString("tip_21_0522_11")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_3, StringDao.getString("tip_21_0522_12")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_4, StringDao.getString("tip_21_0522_13")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_5, StringDao.getString("tip_21_0522_14")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_7, StringDao.getString("tip_21_0723_01")));
        privilegeModelList.add(new VipPrivilegeModel(R.mipmap.shape_bg_becomevip_6, StringDao.getString("tip_21_0522_15")));

        privilegeAdapter = new VipPrivilegeAdapter(context, activity, privilegeModelList);
        mGridView.setAdapter(privilegeAdapter);

        tv1.setText(StringDao.getString("tip_21_0723_02"));
        tv2.setText(StringDao.getString("tip_21_0723_03"));

        // Neither listener dismisses the dialog, and the callback is reachable only through these
        // two listeners.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickCloseVIPDialog();
            }
        });
        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickToOpenVIP();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start. It centers the window, stretches it to the full screen width while
        // keeping the height from its current attributes, and clears the default background so
        // only the layout's own drawing shows.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕尺寸
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnVIPPrivilegeDialogCallBack {
        void onClickToOpenVIP();

        void onClickCloseVIPDialog();
    }
}
