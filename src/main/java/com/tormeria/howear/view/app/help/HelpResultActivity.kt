/*
 * Confirms that feedback was submitted and shows the issue code passed in the "issueCode" intent
 * extra. Tapping the copy button puts that code on the clipboard and shows a toast. The title menu
 * opens the feedback conversation list, and back takes the normal back path.
 */
package com.tormeria.howear.view.app.help

import com.blankj.utilcode.util.ClipboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivityHelpResultBinding

/**
 * produce:帮助反馈提交成功界面
 */
class HelpResultActivity:BaseActivity<BaseViewModel,ActivityHelpResultBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                //跳转意见反馈的会话列表界面
                Navigator.start(getContext(), MyFeedbackActivity::class.java)
            }
        })
        // The string is read once here, and the same value is both displayed and copied.
        val issueCode = intent.getStringExtra("issueCode")
        mBinding.issueCode.text=issueCode
        mBinding.ivCvFeedback.setOnClickListener {
            ClipboardUtils.copyText(issueCode)
            ToastUtils.showToast(getString(R.string.device_tip_2004))
        }
    }
}
