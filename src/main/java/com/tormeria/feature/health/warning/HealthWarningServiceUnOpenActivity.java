/*
 * Entry screen for a health warning service that is not yet open. It shows how many homes are
 * already guarded, fetched from the server, and opening the service leads to the family contact
 * screen with the caller's openType passed along. When the home config flag is set, that screen is
 * started for result, and any result for that request closes this screen too. Page start and end
 * events bracket the time it is visible.
 */
package com.tormeria.feature.health.warning;

import android.content.Intent;
import android.os.Bundle;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.helper.HomeConfigHelper;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.healthwarning.GuardTotalCountModel;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.health.databinding.ActivityHealthwarningServiceUnopenBinding;

/**
 * 未开通
 */
public class HealthWarningServiceUnOpenActivity extends BaseActivity<BaseViewModel, ActivityHealthwarningServiceUnopenBinding> {
    /**
     * Request code for starting the contact screen for result; onActivityResult matches against
     * it.
     */
    private final static int HEALTH_WARNING_REQUEST = 10006;

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_03));
        mBinding.tvExperience.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_10));
        // Requested each time the views are set up; the label is filled only when the call
        // answers.
        new UserNet().getTotalGuardCount(new BaseObserver<GuardTotalCountModel>() {
            @Override
            public void onSuccess(GuardTotalCountModel guardTotalCountModel) {
                // A null model and a failure both show -- between the same prefix and suffix
                // strings.
                String count = "--";
                if (guardTotalCountModel != null){
                    count = String.valueOf(guardTotalCountModel.getGuardHomes());
                }
                mBinding.tvOpenCount.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_11)+count+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_12));

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mBinding.tvOpenCount.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_11)+"--"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_12));

            }
        });

        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(this::finish);
        mBinding.tvExperience.setOnClickListener(v ->{
            // The contact screen opens only after the server accepts the open request; a failure
            // shows its message and stays here.
            new UserNet().openHealthWarning(new BaseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    Bundle bundle = new Bundle();
                    // openType is forwarded unchanged, or 0 when absent; the contact screen uses
                    // it to choose between returning and opening the opened-service screen.
                    bundle.putInt("openType",getIntent().getIntExtra("openType",0));
                    if (HomeConfigHelper.INSTANCE.getHomeConfifFlag()){
                        Navigator.start(context, FamilyContactInformationActivity.class, bundle, HEALTH_WARNING_REQUEST);
                    }else {
                        Navigator.start(context, FamilyContactInformationActivity.class, bundle);

                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause, so each visible stretch is reported once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HEALTH_WARNING);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HEALTH_WARNING);
    }

    @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Closes only for this request code with the flag still set; resultCode is not
            // checked, so a cancelled contact screen also closes this one.
            if(requestCode == HEALTH_WARNING_REQUEST && HomeConfigHelper.INSTANCE.getHomeConfifFlag()){
                finish();
            }
        }
}
