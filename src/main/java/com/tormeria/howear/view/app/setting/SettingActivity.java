/*
 * Settings screen: it labels each settings row through StringDao, shows the stored user's length
 * unit and temperature unit, and opens a sub-screen for each row tapped. Most rows send a user who
 * is not logged in to LoginActivity instead. The activity registers with EventBus while setting up
 * its data and unregisters in onDestroy. In between, the unit events that UnitActivity and
 * TemperatureUnitActivity post after a successful save make it re-read the user and redraw the
 * unit labels, and a RefreshViewEvent reapplies every label.
 */
package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshTemperatureUnitEvent;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.DataAdminActivity;
import com.tormeria.howear.view.user.user.SafeActivity;
import com.tormeria.howear.view.user.user.UserInfoActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in initData fills all the views below; each one stays null before that
     * call.
     */
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_userMsg)
    TextView tvUserMsg;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.tv_dataAdmin)
    TextView tvDataAdmin;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.ll_temperature)
    LinearLayout llTemperature;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.tv_setUnit)
    TextView tvSetUnit;
    @BindView(R.id.tv_setTemperature)
    TextView tvSetTemperature;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    /**
     * This divider is shown or hidden together with the temperature row.
     */
    @BindView(R.id.linetemperature)
    View lineTemperature;


    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Binding must come first, because every @BindView field is null until it runs and the
        // visibility calls below use them.
        ButterKnife.bind(this);
        // This is paired with the unregister in onDestroy, so the @Subscribe methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        LeoSupport.fullScreen(activity, true);

        // The temperature row appears only when DeviceDao.isSupport(30) is true; otherwise it is
        // GONE and takes no space.
        llTemperature.setVisibility(DeviceDao.isSupport(30) ? View.VISIBLE : View.GONE);
        // Copying the row's visibility keeps the divider from showing beside a hidden row.
        lineTemperature.setVisibility(llTemperature.getVisibility());
    }



    /**
     * onRefreshViewEvent also calls this with a null bundle, so it must not depend on the bundle.
     * Each call re-reads every label through StringDao, which picks up a changed language.
     */
    @Override
    protected void initViews(Bundle bundle) {

        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));

        tvUserMsg.setText(StringDao.getString("setting_gerenxinxi"));
        tvSafe.setText(StringDao.getString("setting_zhanghaoyuanquan"));
        tvDataAdmin.setText(StringDao.getString("setting_shujuguanli"));
        tvPrivacy.setText(StringDao.getString("setting_yingsi"));
        tvUnit.setText(StringDao.getString("setting_danwei"));
        tvProtocol.setText(StringDao.getString("setting_xieyiyutiaokuan"));
        tvAbout.setText(StringDao.getString("setting_guanyu"));
        tvClean.setText(StringDao.getString("setting_qinglihuancun"));
        tvTemperature.setText(StringDao.getString("tip_21_0308_01"));

        // The email row is shown only when the language code is exactly "zh"; any other value
        // hides it.
        if (LanguageBiz.getLanguage().equals("zh")){
            tvEmail.setVisibility(View.VISIBLE);
        }else tvEmail.setVisibility(View.GONE);

        // Fills the two unit value labels from the stored user.
        showUserData();
    }

    @Override
    protected void initListener() {
        // Back closes this screen; the menu callback does nothing.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // All nine targets share onClick, which dispatches on the view id.
        tvUserMsg.setOnClickListener(this);
        llSafe.setOnClickListener(this);
        tvDataAdmin.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        llUnit.setOnClickListener(this);
        llTemperature.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        llClean.setOnClickListener(this);
    }

    /**
     * Each case opens one sub-screen. The six rows from user info through temperature need a
     * login: when UserDao.hasLogin() is false the user goes to LoginActivity and the method
     * returns without opening that row's screen. Protocol, about and cache clearing work without a
     * login.
     */
    @Override
    public void onClick(View v) {
        // This stays null except in the temperature case, the only jump that passes extras.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_userMsg://个人资料
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.ll_safe://个人安全
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SafeActivity.class);
                break;
            case R.id.tv_dataAdmin://数据管理
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, DataAdminActivity.class);
                break;
            case R.id.ll_privacy://隐私设置
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, PrivacyActivity.class);
                break;
            case R.id.ll_unit://单位设置
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UnitActivity.class);
                break;
            case R.id.ll_temperature://体温单位
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                // TemperatureUnitActivity uses this "title" extra as its top bar title.
                bundle.putString("title",StringDao.getString("tiwen"));
                JumpUtil.go(activity, TemperatureUnitActivity.class, bundle);
                break;
            case R.id.ll_protocol://协议和条款
                JumpUtil.go(activity, ProtocolActivity.class);
                break;
            case R.id.tv_about://关于
                JumpUtil.go(activity, AboutActivity.class);
                break;
            case R.id.ll_clean://清理缓存
                // Shows a loading dialog, then hands ThreadSupport a Runnable with a delay of 2 *
                // 1000L = 2000 ms; the Runnable dismisses the dialog and shows the completion
                // toast.
                LoadingDialog.showLoading(context, StringDao.getString("tip41"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(StringDao.getString("setting_qingliwancheng"));
                    }
                }, 2 * 1000L);

                break;
        }
    }

    /**
     * Runs on the main thread, which initViews needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        initViews(null);
    }

    /**
     * UnitActivity posts this after a successful unit save; the handler redraws the unit label
     * from the stored user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        showUserData();
    }

    /**
     * TemperatureUnitActivity posts this after a successful save; the handler redraws the
     * temperature label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTemperatureUnitEvent(RefreshTemperatureUnitEvent event) {
        showUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the stored user on every call instead of caching it, so it shows whatever UserDao
     * holds after another screen saves. With no user it returns early, and both labels keep their
     * previous text.
     */
    private void showUserData() {
        UserModel model = UserDao.getUser();
        if (null == model) {
            return;
        }
        // A unit of 1 shows the unit_gongzhi label; any other value, such as 2, shows
        // unit_yingzhi.
        if (model.getUnit() == 1) {
            tvSetUnit.setText(StringDao.getString("unit_gongzhi"));
        } else {
            tvSetUnit.setText(StringDao.getString("unit_yingzhi"));
        }

        // A temperature unit of 0 shows ℃; any other value shows ℉, so 1 and any unexpected value
        // both read as Fahrenheit.
        if(model.getTemperatureUnit() == 0){
            tvSetTemperature.setText("℃");
        }else {
            tvSetTemperature.setText("℉");
        }

    }
}
