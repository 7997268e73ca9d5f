/*
 * Shows a screen with a title bar and one tip text. The title bar's expand action opens
 * ImmunityInfoActivity. The page reports its start and end to PageEventManager while it is in the
 * foreground. It loads no data, since initData and loadData are empty.
 */
package com.tormeria.feature.health.immunity;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.health.databinding.ActivityImmunityBinding;
import com.tormeria.feature.health.viewmodel.HealthBaseViewModel;

public class ImmunityActivity extends BaseActivity<HealthBaseViewModel, ActivityImmunityBinding> {

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.mianyili));
        mBinding.tv6.setText(StringUtils.getString(R.string.tip_21_0622_liu_4));
        // The listener is set up only after the title text is in place, and initViews is this
        // class's only caller of initListener.
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickExpand() {
                // Of the three actions, only expand leaves the page without finishing it; back
                // calls finish() and menu does nothing.
                Navigator.INSTANCE.start(context, ImmunityInfoActivity.class);
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page constant, so each foreground span yields one
        // start call and one matching end call.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_IMMUNITY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_IMMUNITY);
    }
}
