/*
 * Collects an email address or phone number as the family contact for health warnings, registers
 * it with the server, and stores the returned model through HealthWarningDao. An existing contact
 * passed as contactNum is prefilled. After a successful save, the screen either just returns
 * RESULT_OK when the caller's openType is nonzero, or first opens the opened-service screen by
 * class name. A caller that started it for result gets RESULT_OK in both cases.
 */
package com.tormeria.feature.health.warning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.helper.HomeConfigHelper;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.healthwarning.HealthWarningModel;
import com.tormeria.common.network.net.UserNet;
import com.tormeria.common.storage.HealthWarningDao;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.feature.health.databinding.ActivityFamilycontactinformationBinding;

public class FamilyContactInformationActivity extends BaseActivity<BaseViewModel, ActivityFamilycontactinformationBinding> {
    /**
     * Prefilled contact from the launching intent; when it is null or empty a hint is shown
     * instead.
     */
    private String contactNum;
    /**
     * Request code matched in onActivityResult together with the home config flag.
     */
    private final static int HEALTH_WARNING_REQUEST =10006;

    @Override
    protected void initData() {
        contactNum = getIntent().getStringExtra("contactNum");
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_13));
        mBinding.tv1.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_15));
        if (contactNum == null ||contactNum.isEmpty()){
            mBinding.edContact.setHint(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_14));
        }else {
            mBinding.edContact.setText(contactNum);
        }

        mBinding.tvOk.setText(StringUtils.getString(com.tormeria.commonui.R.string.device_wancheng));
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(this::finish);
        mBinding.tvOk.setOnClickListener(v ->{
            // Holds whatever was typed, email or phone; no trimming is applied, so surrounding
            // spaces reach the validators.
            String email = mBinding.edContact.getText().toString();
            if (email == null || email.isEmpty()){
                Toast.makeText(context, StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0727_01), Toast.LENGTH_SHORT).show();
                return;
            }
            //判断是邮箱还是手机号：1 邮箱，2 手机号
            String type = "2";
            if (CommonUtil.isValidEmail(email)){
                type = "1";
            }else if (!CommonUtil.isValidPhone(email)){
                ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip50));
                return;
            }
            new UserNet()
                    .addHealthWarningContact(email, type, new BaseObserver<HealthWarningModel>() {
                        @Override
                        public void onSuccess(HealthWarningModel healthWarningModel) {
                            // The server's returned model replaces the stored warning settings
                            // before this screen decides where to go.
                            HealthWarningDao.saveHealthWarning(healthWarningModel);
                            int openType = getIntent().getIntExtra("openType",0);
                            // email is already known to be non-empty here, so openType alone
                            // decides. Nonzero returns to the caller. Zero, as when the web page
                            // opened the unopened screen, also opens the opened-service screen.
                            if (email != null && !email.isEmpty() && openType != 0){
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("openType",openType);
                                Intent intent = new Intent();
                                intent.setClassName(context, "com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            }

                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // On failure the screen stays open with the input kept, so the user
                            // can retry.
                            ToastUtils.showToast(errorMsg);
                        }
                    });
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes when a result for request 10006 arrives and the home config flag is set.
        if(requestCode == HEALTH_WARNING_REQUEST && HomeConfigHelper.INSTANCE.getHomeConfifFlag()){
            finish();
        }
    }
}
