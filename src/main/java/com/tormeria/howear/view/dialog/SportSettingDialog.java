/*
 * Bottom-anchored, full-width dialog that edits two app settings: a voice switch and a map type
 * chosen by tapping one of two rows. The constructor inflates the layout and binds the views, then
 * runs initData, initViews and initListener in that order, because initViews reads the AppConfig
 * that initData loads. Every control writes into that single config object. Only the save button
 * hands it to AppConfigDao.edit; cancel, back and an outside touch just dismiss.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.AppConfig;

public class SportSettingDialog extends Dialog {
    @BindView(R.id.tv_1) TextView tv1;
    @BindView(R.id.tv_2) TextView tv2;
    @BindView(R.id.tv_3) TextView tv3;
    @BindView(R.id.tv_4) TextView tv4;
    @BindView(R.id.mSwitchByWechat) Switch mSwitchByWechat;
    @BindView(R.id.iv_item1) ImageView ivItem1;
    @BindView(R.id.iv_item2) ImageView ivItem2;
    @BindView(R.id.tvRed) TextView tvCancel;
    @BindView(R.id.tvBlue) TextView tvSave;
    @BindView(R.id.ll_item1) LinearLayout llItem1;
    @BindView(R.id.ll_item2) LinearLayout llItem2;


    /**
     * Loaded once per dialog in initData and changed in place by every listener until save passes
     * it to AppConfigDao.edit.
     */
    private AppConfig config;

    public SportSettingDialog(Context context) {
        super(context, R.style.BaseDialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sportsetting);
        // Binding must come after setContentView because the bound views are looked up in the
        // inflated layout, and the init calls below use those fields.
        ButterKnife.bind(this);

        initData();
        initViews();
        initListener();
    }

    protected void initData() {
        config=AppConfigDao.getConfig();
    }

    protected void initViews() {
        tv1.setText(StringDao.getString("sport_yuyintishi"));
        tv2.setText(StringDao.getString("sport_ditulaiyuan"));
        tv3.setText(StringDao.getString("sport_gaodeditu"));
        tv4.setText(StringDao.getString("sport_gugeditu"));
        tvSave.setText(StringDao.getString("dialog_baocun"));
        tvCancel.setText(StringDao.getString("area_quxiao"));

        // The switch is set before initListener attaches its listener, so this initial value is
        // not written back into config.
        mSwitchByWechat.setChecked(config.isVoiceSwitch());
        showItemView();
    }

    protected void initListener() {
        mSwitchByWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setVoiceSwitch(isChecked);
            }
        });
        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row stores that row's map type string and redraws both check marks;
                // nothing is persisted until save.
                config.setMapType("高德");
                showItemView();
            }
        });
        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.setMapType("谷歌");
                showItemView();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing save is the only path that passes the edited config to the DAO before
                // closing.
                AppConfigDao.edit(config);
                dismiss();
            }
        });

    }


    /**
     * The row whose string equals config's map type gets the selected icon and the other gets the
     * hidden one. A value matching neither row leaves both hidden, and a null map type throws on
     * equals.
     */
    public void showItemView() {

        Glide.with(getContext()).load(config.getMapType().equals("高德") ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem1);
        Glide.with(getContext()).load(config.getMapType().equals("谷歌") ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem2);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each show reapplies bottom gravity, the slide animation and full
        // width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display's full pixel width, and the height stays whatever the window
        // attributes already hold.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));//消除边框以及黑色背景
    }
}
