/*
 * Asks the user whether to collect logs for feedback. Agreeing opens the log collection progress
 * screen, declining goes straight to the feedback form, and the title menu opens the feedback
 * conversation list. Both choices finish this screen, so pressing back on the next screen does not
 * return here.
 */
package com.tormeria.howear.view.app.help

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivityHelpLogCollectBinding

/**
 * produce:是否收集反馈日志
 */
class HelpLogCollectActivity :BaseActivity<BaseViewModel,ActivityHelpLogCollectBinding>() {

    override fun initViews() {
        initListener()
    }

    private fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                //跳转意见反馈的会话列表界面
                Navigator.start(getContext(), MyFeedbackActivity::class.java)
            }
        })
        mBinding.tvAgree.setOnClickListener {
            Navigator.start(this@HelpLogCollectActivity, HelpLogCollectResultActivity::class.java)
            finish()
        }
        mBinding.tvFeedbackQuestions.setOnClickListener {
            Navigator.start(this, EditHelpActivity::class.java)
            finish()
        }
    }


}
