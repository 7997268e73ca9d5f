/*
 * Screen shown while the health-warning service is not yet open. It fills its texts from
 * StringDao, asks the server for a count to show, and lets the user start the service. initData
 * binds the view fields with ButterKnife; initViews and initListener use those fields, so they
 * depend on initData having run first. Tapping the experience text opens the service through
 * UserNet. On success it moves to FamilyContactInformationActivity and passes along the openType
 * it was started with.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class HealthWarningServiceUnOpenActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_openCount)
    TextView tvOpenCount;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv_experience)
    TextView tvExperience;

    @Override
    protected int setLayout() {
        return R.layout.activity_healthwarning_service_unopen;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before any access to the annotated fields, which are null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        //状态栏使用全局的背景顔色
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mTopBar.setTitle(StringDao.getString("tip_21_0720_03"));
        tv1.setText(StringDao.getString("tip_21_0720_08"));
        tv2.setText(StringDao.getString("tip_21_0720_09"));
        tvExperience.setText(StringDao.getString("tip_21_0720_10"));

        // The request is asynchronous, so tvOpenCount keeps its layout text until a callback
        // arrives.
        new UserNet().getGuardianCountAndOpenCount(new UserNet.OnGetGuardianCountAndOpenCountCallBack() {
            @Override
            public void onFail(int code, String error) {
                // On failure, "--" stands in for the count so the surrounding prefix and suffix
                // still read as one sentence.
                tvOpenCount.setText(StringDao.getString("tip_21_0720_11") + "--" + StringDao.getString("tip_21_0720_12"));

            }

            @Override
            public void onSuccess(String guardianNum, String openNum) {
                // Only guardianNum is shown, between the prefix text and the suffix text.
                tvOpenCount.setText(StringDao.getString("tip_21_0720_11") + guardianNum + StringDao.getString("tip_21_0720_12"));

            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickMenu() {

            }

            @Override
            public void onClickBack() {
                finish();
            }
        });
        tvExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog is opened before the request, and each callback closes it
                // before doing anything else.
                LoadingDialog.showLoading(context);

                new UserNet().openHealthWarning(new UserNet.OnOpenHealthWarningCallBack() {
                    @Override
                    public void onFail(int code, String error) {
                        LoadingDialog.dismissLoading();
                        // The server's error text is shown to the user as it is.
                        Talk.showToast(error);
                    }

                    @Override
                    public void onSuccess(HealthWarningModel model) {
                        LoadingDialog.dismissLoading();
                        Bundle bundle = new Bundle();
                        // Forwards this screen's own openType extra, which defaults to 0 when the
                        // launching intent did not set one.
                        bundle.putInt("openType", getIntent().getIntExtra("openType", 0));
                        JumpUtil.go(activity, FamilyContactInformationActivity.class, bundle);
                    }
                });

            }
        });


    }

}
