/*
 * Shows a code-entry screen whose verify button sends the entered code to
 * WechatReplyMgr.verificationCode and reacts to the numeric result: 0 closes the screen, while 1
 * and 2 show different error toasts. If WechatReplyMgr.tempUrl is set when the views are built,
 * the part after "t=" is stored and WeChatWebActivity opens with it at once. The title-bar menu
 * can reopen that page later. The button needs tempInput, which only the input view's completion
 * listener fills. onResume reads tempUrl again, but only to show or hide the menu.
 */
package com.tormeria.module.wechat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.view.VerifyEditText
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.module.wechat.databinding.ActivityWechatReplyVerifyBinding

class WechatReplyVerifyActivity :
    BaseActivity<NoViewModel, ActivityWechatReplyVerifyBinding>() {

    /**
     * Holds the last complete code from the input view and stays empty until completion fires, so
     * the verify button does nothing before then.
     */
    private var tempInput = ""

    /**
     * Set only in initViews, so a tempUrl that appears later on the manager shows the menu but
     * leaves this value empty.
     */
    private var tempUrl = ""

    override fun initViews() {
        super.initViews()

        LogUtils.i(TAG, "initViews url ${WechatReplyMgr.tempUrl}")

        val url = WechatReplyMgr.tempUrl
        mBinding.titleBar.tvMenu.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) {
            // Keeps the text after the first "t=", so "a?t=xyz" gives "xyz"; with no "t=" present,
            // substringAfter returns the whole string.
            tempUrl = url.substringAfter("t=")
            Navigator.start(context,WeChatWebActivity::class.java,bundleOf("url" to tempUrl))
        }

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                if (TextUtils.isEmpty(tempUrl)) {
                    ToastUtils.showToast("出现异常")
                } else {
                    Navigator.start(context,WeChatWebActivity::class.java,bundleOf("url" to tempUrl))
                }
            }

        })

        mBinding.etVerifyInput.addInputCompleteListener(object : VerifyEditText.InputCompleteListener{

            override fun complete(content: String?) {
                // A null content is stored as empty, which makes the next verify click return
                // early.
                tempInput = content ?: ""
                LogUtils.i(TAG,"complete $content")
            }

        })

        mBinding.tvVerify.setOnClickListener {
            if (TextUtils.isEmpty(tempInput)) { return@setOnClickListener }
            showLoading()

            // The callback's value picks the outcome; loading is dismissed before any branch runs.
            WechatReplyMgr.verificationCode(tempInput, 0, object : SimpleCallback<WechatReplyVerifyActivity, Int>(this) {
                override fun onCallback(code: Int, value: Int) {
                    dismissLoading()
                    // Values other than 0, 1 and 2 only dismiss loading, with no toast and no
                    // finish.
                    when (value) {
                        0 -> {
                            // 验证成功
                            ToastUtils.showToast("验证成功！")
                            finish()
                        }
                        1 -> {
                            // 验证失败，请重试
                            ToastUtils.showToast("验证失败，请重试！")
                        }
                        2 -> {
                            // 表端二维码已过期
                            ToastUtils.showToast("表端二维码已过期")
                        }
                    }
                }
            })

            // Each click posts its own 20-second timer that dismisses loading, even if the
            // callback has already done so.
            Handler(Looper.getMainLooper()).postDelayed({
                dismissLoading()
            },20000)
        }

        mBinding.tvLookCourse.setOnClickListener {
             // Reads the stored device for the last used MAC; with no device, supports is empty
             // and still goes to getTutorialUrl.
             val deviceInfo = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
             val supports = deviceInfo?.supports?:""
            //打开h5 外设教程
            ServiceManager.h5Service.open(context, H5Config.Builder()
                .setTitle(context.getString(com.tormeria.commonui.R.string.device_quick_video))
                .setUrl(H5Host.getTutorialUrl(supports)).build())
        }

        KeepAliveUtils.showBatteryDialog(context, {}, 0L, true)

    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume url ${WechatReplyMgr.tempUrl}")
        val url = WechatReplyMgr.tempUrl
        // Only the menu visibility follows the current tempUrl here; the URL the menu opens is not
        // refreshed.
        mBinding.titleBar.tvMenu.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showLoading() {
        super.showLoading()
        // Runs the base behaviour and also shows the shared LoadingDialog; dismissLoading mirrors
        // this pair.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

}
