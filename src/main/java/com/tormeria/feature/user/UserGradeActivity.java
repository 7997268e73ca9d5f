/*
 * Shows the user's level, experience progress and a list of grade entries, and lets the user open
 * the grading rules page or share their level. The view model loads grade info and publishes it as
 * live data. showGradeModel renders each published value, while share reads the latest value back
 * from the same live data, so sharing does nothing until a result has arrived. The level string,
 * such as "V.3", is parsed to a number both for the level image and for the share screen.
 */
package com.tormeria.feature.user;

import android.os.Bundle;
import android.util.Log;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.common.network.host.H5Host;
import com.tormeria.common.utils.NumberUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.user.adapter.GradeAdapter;
import com.tormeria.feature.user.databinding.ActivityUsergradeBinding;
import com.tormeria.feature.user.medal.HonorDetailShareActivity;
import com.tormeria.feature.user.viewmodel.UserGradeViewModel;

public class UserGradeActivity extends BaseActivity<UserGradeViewModel, ActivityUsergradeBinding> {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding.titleBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                share();
            }

            @Override
            public void onClickExpand() {
                getInfo();
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getGradeInfo(1);
    }

    @Override
    public void addObserve() {
        mViewModel.getGradeInfoData().observe(this, this::showGradeModel);
    }

    private void showGradeModel(GradeModel gradeModel) {
        try {
            // Stripping the "V." prefix turns "V.3" into 3; a null level string throws here and so
            // takes the fallback below.
            int userLevel = NumberUtils.parseInt(gradeModel.getLevelNum().replace("V.", ""));
            ImageUtil.load(mBinding.ivImage, GradeImgUtils.getUserGradImg(userLevel));
        }catch (Exception e){
            //等级图片有异常的时候，用默认V.1
            ImageUtil.load(mBinding.ivImage, GradeImgUtils.getUserGradImg(1));
        }
        // The bar spans experience already earned plus experience still needed, so with 60 earned
        // and 40 needed the max is 100 and the progress 60; both values are truncated to int.
        mBinding.progressbar.setMax((int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
        mBinding.progressbar.setProgress((int) gradeModel.getExperienceNum());
        // The tip joins the remaining experience, truncated to an int, with the target level text.
        String tip = getString(com.tormeria.commonui.R.string.sport_haixu) + ((int) gradeModel.getNeedExperience()) + getString(com.tormeria.commonui.R.string.chengzhangzhi) + getString(com.tormeria.commonui.R.string.sport_shengjiwei) + gradeModel.getLevelNum();
        mBinding.tvTip.setText(tip);
        GradeAdapter adapter = new GradeAdapter(gradeModel.getList());
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void getInfo(){
        ServiceManager.getH5Service().open(context, new H5Config.Builder()
                .setTitle(getString(com.tormeria.commonui.R.string.grade_yonghudengjiguize))
                .setUrl(H5Host.getGradeInfoUrl())
                .build());
    }

    private void share(){
        // Reading the last published value keeps share in step with what is shown; with no value
        // yet, the menu tap is ignored.
        GradeModel gradeModel = mViewModel.getGradeInfoData().getValue();
        if(gradeModel == null){
            return;
        }
        Bundle bun = new Bundle();
        bun.putString("rankingStr", gradeModel.getNowLevelNum());
        try {
            int userLevel = NumberUtils.parseInt(gradeModel.getLevelNum().replace("V.", ""));
            bun.putInt("userLevel", userLevel);
        }catch (Exception e){
            Log.e(TAG, "share: ", e);
        }
        bun.putInt("gradeNum", gradeModel.getGradeNum());
        Navigator.start(context, HonorDetailShareActivity.class, bun);
    }
}
