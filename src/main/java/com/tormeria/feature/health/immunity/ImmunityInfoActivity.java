/*
 * Static detail screen that fills the title bar and the text views tv4 through tv14 from string
 * resources, and closes itself on the title bar's back action. It uses the plain BaseViewModel and
 * has no data loading or page event reporting, unlike the screen that opens it.
 */
package com.tormeria.feature.health.immunity;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.feature.health.databinding.ActivityImmunityinfoBinding;

public class ImmunityInfoActivity extends BaseActivity<BaseViewModel, ActivityImmunityinfoBinding> {
    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.mianyili));
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        // Views are filled in order, with the tip0 to tip5 strings interleaved with the level
        // labels. Adding a row needs both a new view in the binding and a matching line here.
        mBinding.tv4.setText(StringUtils.getString(R.string.mianyili_tip0));
        mBinding.tv5.setText(StringUtils.getString(R.string.mianyili_tip1));
        mBinding.tv6.setText(StringUtils.getString(R.string.mianyili_piandi));
        mBinding.tv7.setText(StringUtils.getString(R.string.mianyili_tip2));
        mBinding.tv8.setText(StringUtils.getString(R.string.mianyili_zhengchang));
        mBinding.tv9.setText(StringUtils.getString(R.string.mianyili_tip3));
        mBinding.tv10.setText(StringUtils.getString(R.string.mianyili_piangao));
        mBinding.tv11.setText(StringUtils.getString(R.string.mianyili_tip4));
        mBinding.tv12.setText(StringUtils.getString(R.string.mianyili_shenqianglizhuang));
        mBinding.tv13.setText(StringUtils.getString(R.string.mianyili_tip5));
        mBinding.tv14.setText(StringUtils.getString(R.string.mianyili_baidubuqin));

        // Back only finishes this screen and menu taps are ignored. No expand handler is given
        // here, so that action falls to the interface's own behaviour.
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }
}
