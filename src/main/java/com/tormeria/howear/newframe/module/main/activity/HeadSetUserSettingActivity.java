/*
 * Shows the headset-section user settings menu: account safety, privacy, protocol, cache cleaning,
 * and an email row shown only for Chinese. Views are bound with ButterKnife and labelled from
 * string resources. EventBus refresh events re-run either the labelling or the user lookup. A row
 * click either opens another screen, sends a logged-out user to the login screen first, or runs
 * the cache-clean feedback with a loading dialog.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.RefreshTemperatureUnitEvent;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.setting.PrivacyActivity;
import com.tormeria.howear.view.app.setting.ProtocolActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.DataAdminActivity;
import com.tormeria.howear.view.user.user.SafeActivity;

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
 * 用户设置界面
 */
public class HeadSetUserSettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Visible only when the app language is "zh"; initListener attaches no click listener to it.
     */
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_clean)
    TextView tvClean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields here, and they are null until this runs. The
        // EventBus registration pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        LeoSupport.fullScreen(activity, true);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_headset_user_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All labels are set from resources here rather than left to the layout, so running this
        // method again re-applies the text and the email visibility for the current language.
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringUtils.getString(R.string.setting_shezhi));
        tvSafe.setText(StringUtils.getString(R.string.setting_zhanghaoyuanquan));
        tvPrivacy.setText(StringUtils.getString(R.string.setting_yingsi));
        tvProtocol.setText(StringUtils.getString(R.string.setting_xieyiyutiaokuan));
        tvClean.setText(StringUtils.getString(R.string.setting_qinglihuancun));
        //判断本地的语言，如果是中文显示邮箱
        if(LanguageBiz.getLanguage().equals("zh")) {
            //如果是中文
            ll_email.setVisibility(View.VISIBLE);
        }else {
            ll_email.setVisibility(View.GONE);
        }
        showUserData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported in matching onResume/onPause calls for the mine-setting
        // page.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_MINE_SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_MINE_SETTING);
    }



    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // Only these four rows get this activity as listener; the top bar handles its own back
        // action.
        llSafe.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
        llClean.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clean:
                // The dialog is dismissed and the completion toast shown inside the runnable that
                // is handed to ThreadSupport together with 2000.
                LoadingDialog.showLoading(context, StringUtils.getString(R.string.tip41));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(StringUtils.getString(R.string.setting_qingliwancheng));
                    }
                },2000);
                break;
            case R.id.tv_dataAdmin:
                // Data admin, privacy and safety require a login: a logged-out user is sent to
                // LoginActivity and the method returns before the target opens. The protocol page
                // opens without this check.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, DataAdminActivity.class);
                break;
            case R.id.ll_privacy:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, PrivacyActivity.class);
                break;

            case R.id.ll_safe:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SafeActivity.class);
                break;
            case R.id.ll_protocol:
                JumpUtil.go(activity, ProtocolActivity.class);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Passing null is fine because initViews never reads savedInstanceState; this re-applies
        // the labels and email visibility after a view refresh.
        initViews(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        // Both the unit and the temperature-unit refresh events route to the same user lookup.
        showUserData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTemperatureUnitEvent(RefreshTemperatureUnitEvent event) {
        showUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity, matching the registration in initData.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Looks up the stored user through UserDao; it is called from initViews and from both
     * unit-refresh handlers.
     */
    private void showUserData() {
        UserDao.getUser();
    }

}
