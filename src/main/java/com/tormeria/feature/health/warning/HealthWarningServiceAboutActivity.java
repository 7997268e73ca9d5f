/*
 * Shows a static explanation of the health warning service: a title, two plain text blocks and two
 * rich blocks, with the top bar's back action closing the screen. The rich blocks are HTML
 * assembled from string resources and rendered with Html.fromHtml.
 */
package com.tormeria.feature.health.warning;

import android.text.Html;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.feature.health.databinding.ActivityHealthwarningServiceAboutBinding;

public class HealthWarningServiceAboutActivity extends BaseActivity<BaseViewModel, ActivityHealthwarningServiceAboutBinding> {
    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        mBinding.mTopBar.setTitle(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0720_03));
        mBinding.tv1.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0721_11));
        // Segments alternate: bold black (#000000) for emphasised parts and grey (#666666) for the
        // rest. Resource text is inserted into the markup as is, so a < or & inside a string is
        // parsed as HTML.
        mBinding.tv2.setText(Html.fromHtml(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_01)+"<b><font color=\"#000000\">" +StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_02)
                +"</font></b>" +
                "<font color=\"#666666\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_03) +"</font>" +
                "<b><font color=\"#000000\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_04) +"</font></b>"));

        mBinding.tv3.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_05));

        // Same pattern with seven segments: an unstyled first one, then alternating bold black and
        // grey.
        mBinding.tv4.setText(Html.fromHtml(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_06)
                +"<b><font color=\"#000000\">" +StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_07)
                +"</font></b>" +
                "<font color=\"#666666\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_08) +"</font>" +
                "<b><font color=\"#000000\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_09) +"</font></b>" +
                "<font color=\"#666666\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_15) +"</font>" +
                "<b><font color=\"#000000\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_11) +"</font></b>" +
                "<font color=\"#666666\">"+StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_12) +"</font>"));
        mBinding.mTopBar.setCallBack(this::finish);
    }

}
