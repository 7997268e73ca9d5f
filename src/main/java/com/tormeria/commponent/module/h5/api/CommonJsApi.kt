/*
 * Exposes general native functions to H5 pages: system Bluetooth settings, widget pinning, locale
 * and status bar queries, the user token, image sharing, analytics reporting and a stored
 * today-rank. Every @JavascriptInterface method works against mContext inherited from JsApi.
 * setStepsRankTodayRank writes the rank to a private SharedPreferences file and then broadcasts a
 * refresh to the daily sport widget. getStepsRankTodayRank reads the rank back from the same file
 * and key.
 */
package com.tormeria.commponent.module.h5.api

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.common.config.AppTypeConfig
import com.tormeria.common.network.host.WpHost
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.module.h5.JsApi
import org.json.JSONException

class CommonJsApi : JsApi() {

    /**
     * This bridge's name, android_common, differs from the android name used by CourseJsApi.
     */
    override fun getName(): String {
        return "android_common"
    }

    @JavascriptInterface
    fun gotoSystemBluetooth() {
        mContext.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    /**
     * 获取本地语言
     */
    @JavascriptInterface
    fun getLanguage(): String {
        var language = LanguageUtils.getSystemLanguage().language
        val country = LanguageUtils.getSystemLanguage().country
        // Only Chinese gets a country suffix: zh_CN returns "zh", zh_TW returns "zh-rTW", and
        // en_US returns "en".
        if ("zh" == language) {
            if (country != "CN") {
                language = language + "-r" + country
            }
        }
        return language
    }

    /**
     * 分享图片
     *
     * @param img 图片base64
     */
    @JavascriptInterface
    fun shareImg(img: String) {
        // Saving the image needs file permissions: once they are granted, the base64 data is
        // decoded, saved as "<current millis>.jpg" and shared by path; if they are denied, a
        // string-resource toast is shown.
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                val path = ImageUtils.saveBitMap(
                    BitmapUtils.base64ToBitmap(img),
                    System.currentTimeMillis().toString() + ".jpg"
                )
                ShareUtils.shareImage(mContext, path)
            }

            override fun onDenied() {
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.getFilePermissions())
    }

    /**
     * 获取userToken
     */
    @JavascriptInterface
    fun getUserToken(): String {
        // A missing token becomes an empty string, so the page always receives a string.
        return UserDao.getToken() ?: ""
    }

    /**
     * 返回
     */
    @JavascriptInterface
    fun finish() {
        (mContext as Activity).finish()
    }

    /**
     * 获取获取状态栏的高度
     *
     */
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // The status bar height is converted from pixels to dp before it is returned.
        return UIHelper.px2dp(UIHelper.getStatusBarHeight())
    }

    /**
     * 埋点上报接口
     *
     * @param actionName 事件动作
     * @param actionType 按钮事件点击-click
     */
    @JavascriptInterface
    fun eventReporting(actionName: String, actionType: String, pageId: String, extend: String) {
        // actionType goes first and actionName second, and the source page id comes from
        // BuryPointManager rather than from the page.
        BuryPointManager.postEvent(actionType, actionName, pageId, BuryPointManager.sourcePageId, System.currentTimeMillis(), extend)
    }

    /**
     * 同步今日排名到小组件（当天排名）
     *
     * @param rank 今日排名，从1开始
     */
    @JavascriptInterface
    fun setStepsRankTodayRank(rank: Int) {
        try {
            // Negative ranks are stored as 0, the same as the read default: -3 gives 0 and 5 gives
            // 5.
            val todayRank = if (rank < 0) 0 else rank
            mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_TODAY_RANK, todayRank)
                .apply()

            // 通知小组件刷新
            mContext.sendBroadcast(
                Intent("com.tormeria.howear.action.REFRESH_DAILY_SPORT_WIDGET").setPackage(mContext.packageName)
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * H5 埋点上报跳板。
     *
     * @param eventId 事件名称，供后端/分析平台使用
     * @param value 事件值
     */
    @JavascriptInterface
    fun trackEvent(eventId: String, value: String?) {
        try {
            // 判断是点击事件还是曝光事件
            val action = if (eventId.contains("click", ignoreCase = true) || eventId.contains("tab_switch", ignoreCase = true)) {
                "click"
            } else {
                "exposure"
            }
            
            // The shared base extend info is turned into a JSON object, with the value added as
            // otherValue (null becomes ""). It is posted as the extend string under the fixed page
            // id componentPage.
            val ee: JsonObject = GsonFactory.getSingletonGson().toJsonTree(BuryPointManager.baseExtendInfo).getAsJsonObject()
            ee.addProperty("otherValue", if (value == null) "" else value)
            
            BuryPointManager.postEvent(
                action,
                eventId,
                "componentPage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                ee.toString()
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * 获取步数排行榜API地址
     *
     */
    @JavascriptInterface
    fun getStepsRankApiBase(): String {
        return WpHost.stepsRankHost + "/api"
    }

    /**
     * 获取当前用户的今日排名
     */
    @JavascriptInterface
    fun getStepsRankTodayRank(): Int {
        // Returns 0 when no rank has been stored or when reading fails.
        return try {
            mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_TODAY_RANK, 0)
        } catch (e: Exception) {
            0
        }
    }

    @JavascriptInterface
    fun pinDailySportWidget() {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(mContext)
            val myProvider = ComponentName(
                mContext,
                "com.tormeria.howear.widget.DailySportWidgetProvider"
            )

            // The pin is only requested when the launcher supports pinning; otherwise nothing
            // happens and the page gets no signal.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                appWidgetManager.requestPinAppWidget(myProvider, null, null)
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 获取App的英文类型.
     *
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppType(): String {
        return AppTypeConfig.getAppTypeConfig()
    }

    /**
     * 获取是否是Debug
     *
     */
    @JavascriptInterface
    fun isDebug(): Boolean {
        // Returns false unconditionally, whatever the build.
        return false
    }

    companion object {
        /**
         * The file name and key are shared by the rank setter and getter and must stay the same
         * for both.
         */
        private const val SP_NAME = "steps_rank_sp"
        private const val KEY_TODAY_RANK = "today_rank"
    }
}
