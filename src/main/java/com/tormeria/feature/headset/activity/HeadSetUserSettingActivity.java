/*
 * Shows the headset section's settings page: a white title bar, row labels taken from string
 * resources, and rows that open the account-safety, privacy and protocol pages by route or clear
 * the OTA cache. All the wiring happens in initViews, and loadData does nothing. The email row is
 * shown only when the system language is Chinese. Page-view analytics start in onResume and end in
 * onPause under one page constant.
 */
package com.tormeria.feature.headset.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.FileUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityHeadsetUserSettingBinding;

import java.util.Locale;

public class HeadSetUserSettingActivity extends BaseActivity<BaseViewModel, ActivityHeadsetUserSettingBinding> {
    /**
     * Bound to the main looper, so the delayed cache-clear task can dismiss the dialog and show
     * toasts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        mBinding.mTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        //顶部栏点击事件
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.setting_shezhi));
        mBinding.tvSafe.setText(StringUtils.getString(R.string.setting_zhanghaoyuanquan));
        mBinding.tvPrivacy.setText(StringUtils.getString(R.string.setting_yingsi));
        mBinding.tvProtocol.setText(StringUtils.getString(R.string.setting_xieyiyutiaokuan));
        mBinding.tvClean.setText(StringUtils.getString(R.string.setting_qinglihuancun));
        // Reads the system locale, not the app's. Only the language code "zh" shows the row, so
        // zh-CN and zh-TW both show it while en-US hides it.
        Locale locale = LanguageUtils.getSystemLanguage();
        String currentLanguage = locale.getLanguage();
        if (currentLanguage.equals("zh")) {
            mBinding.tvEmail.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvEmail.setVisibility(View.GONE);
        }
        // Clearing waits a fixed 2000 ms behind the loading dialog before deleting. The completion
        // toast appears once whatever the result, and a second time only when FileUtils.delete
        // returns true.
        mBinding.llClean.setOnClickListener(v -> {
            LoadingDialog.showLoading(context, StringUtils.getString(R.string.tip41));
            mHandler.postDelayed(() -> {
                LoadingDialog.dismissLoading();
                ToastUtils.showToast(StringUtils.getString(R.string.setting_qingliwancheng));
                // Only the path returned by AppPath.getAppOTACache is passed for deletion.
                boolean isDelete = FileUtils.delete(AppPath.getAppOTACache());
                if (isDelete) {
                    ToastUtils.showToast(StringUtils.getString(R.string.setting_qingliwancheng));
                }
            }, 2000);
        });

        // Each of these rows only starts a route string through Navigator, so the target pages
        // must be registered under these exact paths.
        mBinding.llProtocol.setOnClickListener(v -> {
            Navigator.start(context, "/appPage/protocol");
        });
        mBinding.llPrivacy.setOnClickListener(v -> {
            Navigator.start(context, "/appPage/privacy");
        });
        mBinding.llSafe.setOnClickListener(v -> {
            Navigator.start(context, "/appPage/safe");
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible interval is reported under this page
        // constant.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_MINE_SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_MINE_SETTING);
    }
}
