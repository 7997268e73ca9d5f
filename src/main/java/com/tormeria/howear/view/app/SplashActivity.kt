/*
 * Splash screen that first initialises the app language, then makes sure the user has agreed to
 * the privacy terms, and only then opens LauncherActivity. LanguageBiz reports back through its
 * callback, and both the success and the failure paths lead to doNeedShowDialog. That method reads
 * the agreement flag in appConfig and either shows PrivacyDialog or launches at once. Agreeing
 * saves the flag, starts UmConfig and launches. Launching passes on a userId taken from a view
 * intent, then finishes this activity.
 */
package com.tormeria.howear.view.app

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.apkfuns.logutils.LogUtils
import com.tormeria.howear.LauncherActivity
import com.tormeria.howear.R
import com.tormeria.howear.biz.LanguageBiz
import com.tormeria.howear.dao.AppConfigDao
import com.tormeria.howear.model.entity.sql.AppConfig
import com.tormeria.howear.remote.KtBaseActivity
import com.tormeria.howear.tool.AppLauncher
import com.tormeria.howear.tool.UmConfig
import com.tormeria.howear.view.app.setting.ProtocolActivity
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.howear.view.dialog.PrivacyDialog
import leo.work.support.base.util.JumpUtil
import leo.work.support.support.common.LogUtil

class SplashActivity : KtBaseActivity() {



    /**
     * Held so the agree handler can dismiss the dialog; it is replaced each time showPrivacyDialog
     * runs.
     */
    private var privacyDialog: PrivacyDialog? = null

    override fun setLayout(): Int {
        return R.layout.activity_launcher
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // A failed language init still moves on to the privacy check, so the app is never stuck on
        // this screen.
        LanguageBiz().initLanguage(object : LanguageBiz.OnLanguageBizCallBack {
            override fun onStartDownload() {
                LogUtil.e("dev0628",  "")
            }
            override fun onStartInit() {
                LogUtil.e("dev0628",  "开始初始化")
                LoadingDialog.showLoading(this@SplashActivity)
            }

            override fun onFail() {
                LogUtil.e("dev0628",  "初始化失败")
                LoadingDialog.dismissLoading()
                doNeedShowDialog()
            }

            override fun onSuccess() {
                LogUtil.e("dev0628",  "初始化成功")
                LoadingDialog.dismissLoading()
                doNeedShowDialog()
            }
        })
    }


    private fun showPrivacyDialog() {
        privacyDialog = PrivacyDialog(this, object : PrivacyDialog.OnPrivacyDialogCallBack {

            override fun onClickLook() {
                JumpUtil.go(this@SplashActivity, ProtocolActivity::class.java)
            }
            override fun onClickSuccess() {

                // The flag is set before dismiss below, so the dismiss listener sees it as true
                // and does not reopen the dialog.
                appConfig.isAgreePrivacy = true
                //保存配置
                AppConfigDao.edit(appConfig)

                //初始化友盟
                UmConfig.initUmConfig(this@SplashActivity, appConfig.isAgreePrivacy)
                privacyDialog?.dismiss()
                // 启动APP功能
                performLaunchApp()
            }
        })
        // Any other way of closing the dialog while the flag is false builds and shows a new one,
        // so the user cannot get past it without agreeing.
        privacyDialog!!.setOnDismissListener {
            if (!appConfig.isAgreePrivacy) {
                showPrivacyDialog()
            }
        }

        // Skips showing a window for an activity that is already destroyed.
        if (!isDestroyed) {
            privacyDialog!!.show()
        }
    }


    private fun doNeedShowDialog() {

        LogUtils.d("isAgreePrivacy ："+appConfig.isAgreePrivacy)
        if (!appConfig.isAgreePrivacy) {
            showPrivacyDialog()
        } else {
            performLaunchApp()
        }
    }

    private fun performLaunchApp() {
        System.out.print("performLaunchApp")
        //表示已经同意隐私协议
        AppLauncher.onAgreeStart(this)
        // 跳转到 LauncherActivity
        val userData = obtainShareAppUserData()
        val intent = Intent(this@SplashActivity, LauncherActivity::class.java)
        // Null means the activity was not started by a view intent; an empty string means no
        // userId was found. Only a non-empty value becomes an extra. For example, data carrying
        // userId=42 gives the extra userId → "42".
        if (userData != null) {
            val dataBundle: Bundle?
            if (userData.isNotEmpty()) {
                dataBundle = bundleOf(SHARE_URL_PARAMS_USER_ID to userData)
            } else {
                dataBundle = null
            }
            if (dataBundle != null) {
                intent.putExtras(dataBundle)
            }
        }
        startActivity(intent)
        // Removes the splash screen from the back stack.
        finish()
    }

    // 从分享链接中获取 userId，非链接启动时返回 null
    private fun obtainShareAppUserData(): String? {
        val intent = intent
        val isDataFromUri = Intent.ACTION_VIEW == intent.action
        if (!isDataFromUri) {
            return null
        }
        // A view intent with no data URI yields an empty string, not null, so it is still told
        // apart from a normal launch.
        val extras = intent.data ?: return ""
        var data = extras.getQueryParameter(SHARE_URL_PARAMS_USER_ID)
        if (data == null) {
            data = ""
        }
        return data
    }

    companion object {
        const val SHARE_URL_PARAMS_USER_ID = "userId"
    }

    /**
     * Read from AppConfigDao when the activity is constructed, before initViews runs. The same
     * object is edited and saved when the user agrees.
     */
    val appConfig: AppConfig = AppConfigDao.getConfig()

}
