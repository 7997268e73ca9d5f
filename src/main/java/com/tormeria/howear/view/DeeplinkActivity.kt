/*
 * Receives view links and routes them, then finishes in every branch of initData. handleScheme
 * runs first. It forwards video-token or "Download" links to the main page if MainActivity is
 * already set up, or to SplashActivity if it is not. Other links must pass the path whitelist and
 * must not arrive during an OTA or transfer install before jump runs. onNewIntent runs
 * handleScheme again but does not finish the activity.
 */
package com.tormeria.howear.view

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.databinding.ActivityDeeplinkBinding
import com.tormeria.howear.view.app.SplashActivity

//深度链接跳转
class DeeplinkActivity : BaseActivity<BaseViewModel, ActivityDeeplinkBinding>() {

    /**
     * "def" is listed here, but verifyUri rejects it first. Only "/main", "/health" and "/sport"
     * can pass.
     */
    private val pathWhiteList = listOf("/main", "/health", "/sport", "def")

    override fun initData() {
        super.initData()
        val uri = intent.data
        CommonNetworkLogger.getInstance().print("Download", "DeeplinkActivity.initData," + "uri = $uri")
        // A link handed on by handleScheme finishes the activity without the checks below.
        if (handleScheme()) {
            finish()
            return
        }
        if (!verifyUri(uri)) {
            // If this is the only activity, for example when a link cold-starts the app, it tries
            // to open the main page so the user is not left with nothing.
            LogUtils.i(TAG, "activity size: ${ActivityUtils.getActivityList().size}")
            if (ActivityUtils.getActivityList().size == 1) jump("/main")
            finish()
            return
        }
        // While an install is running, the link is dropped without navigating.
        if (!pageVerify()) {
            finish()
            return
        }
        // verifyUri has already made sure the uri is non-null and its path is whitelisted, so
        // these non-null assertions hold. jump only acts on "/main".
        jump(uri!!.path!!)
        finish()
    }

    private fun jump(path: String) {
        // Navigates only for "/main" with a logged-in user. Every other path, and a logged-out
        // user, leads to no navigation.
        if ("/main" == path && UserDao.hasLogin()) {
            Navigator.start(this@DeeplinkActivity, "/appPage/main")
        }
    }

    private fun verifyUri(uri: Uri?): Boolean {
        uri ?: return false
        val path = uri.path
        // Returns false for a null uri, for "def", and for any path not in the whitelist.
        if ("def" == path) return false //openLink,打开App原生首页
        if (!pathWhiteList.contains(path)) return false
        return true
    }

    //界面跳转校验
    private fun pageVerify(): Boolean {
        // True only when neither the OTA service nor the transfer service reports an install in
        // progress.
        return !ServiceManager.getOtaService().isInstalling && !ServiceManager.getTransferService().isInstalling()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The result is ignored here, so a link that does not match simply leaves this activity
        // open.
        handleScheme()
    }

    /**
     * Returns true only when the link was forwarded. Which branch runs depends on whether
     * MainActivity has been set up yet.
     */
    private fun handleScheme(): Boolean {
        CommonNetworkLogger.getInstance().print("SHARE", "handleScheme," + "intent.data = ${intent.data}")
        if (MainActivity.isMainActivityInit) {
            // APP已在运行，直接处理 Intent
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                if (uri != null) {
                    val videoToken = uri.getQueryParameter("videoToken")
                    val sceneId = uri.getQueryParameter("sceneId")
                    val traceId = uri.getQueryParameter("traceId")
                    val jumpType = uri.getQueryParameter("jumpType")
                    val sourceId = uri.getQueryParameter("sourceId")
                    val macId = uri.getQueryParameter("macId")
                    val userId = uri.getQueryParameter("userId")
                    // 检查视频令牌
                    val isVideoToken = "wearfitpro" == uri.scheme && "wearfit.com" == uri.host && !TextUtils.isEmpty(videoToken)
                    if (isVideoToken) {
                        val bundle = bundleOf(
                            "videoToken" to videoToken,
                            "sceneId" to sceneId,
                            "traceId" to traceId
                        )
                        CommonNetworkLogger.getInstance().print("SHARE", "startMainActivity," + "videoToken = $videoToken")
                        Navigator.start(this, "/appPage/main", bundle)
                        return true
                    } else if (!TextUtils.isEmpty(jumpType) && "Download" == jumpType) {
                        val bundle = bundleOf(
                            "jumpType" to jumpType,
                            "sourceId" to sourceId,
                            "macId" to macId,
                            "userId" to userId
                        )
                        CommonNetworkLogger.getInstance().print("Download", "startMainActivity," + "jumpType = $jumpType")
                        Navigator.start(this, "/appPage/main", bundle)
                        return true
                    }
                }
            }
        } else {
            // APP未运行，启动 SplashActivity 处理 Intent
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                if (uri != null) {
                    val videoToken = uri.getQueryParameter("videoToken")
                    val jumpType = uri.getQueryParameter("jumpType")
                    val isVideoToken = "wearfitpro" == uri.scheme && "wearfit.com" == uri.host && !TextUtils.isEmpty(videoToken)
                    // Both link kinds get the same treatment here. The query parameters are not
                    // copied out; the whole data uri travels on.
                    if ((!TextUtils.isEmpty(jumpType) && "Download" == jumpType) || isVideoToken) {
                        CommonNetworkLogger.getInstance().print("SHARE", "startSplashActivity," + "intent.data =  ${intent.data}")
                        // This local intent shadows the activity's own, which is why the incoming
                        // one is read through this.intent below.
                        val intent = Intent(this, SplashActivity::class.java)
                        val bundle = this.intent.extras
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        intent.data = this.intent.data // 保留原始数据
                        intent.action = this.intent.action // 保留原始 action
                        intent.putExtra("isFromShare", true)
                        // Starts SplashActivity in a new task and clears any copy already above it
                        // in the stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        this.startActivity(intent)
                        return true
                    }
                }
            }
        }
        // Reached for non-VIEW actions, null data, or links of neither kind.
        return false
    }
}
