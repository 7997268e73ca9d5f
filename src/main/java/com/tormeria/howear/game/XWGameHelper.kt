/*
 * Builds a signed URL for an H5 game list page and opens it in XWGameActivity, and separately
 * loads two banner items into shared properties. generateUrl gathers device IDs as JSON, signs
 * them together with the app ID, page type, user ID and secret using MD5, and appends everything
 * as query parameters. open calls generateUrl again on every use, so the signature always reflects
 * the current user and OAID. The click helpers open that page and then post a click event carrying
 * the current launch and session IDs.
 */
package com.tormeria.howear.game

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerGameItemModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ViewUtils.setOnDebounceClickListener
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Game 组件对外暴露的辅助对象

object XWGameHelper {
    private const val TAG = "XWGameHelper"
    private const val BASE_URL = "https://h5.17xianwan.com/try/try_list_plus?"

    private const val APP_ID = "YOUR_XIANWAN_APP_ID"
    private const val APP_SECRET = "YOUR_XIANWAN_APP_SECRET"
    private const val XIAN_WAN = "xianwan"
    private const val AN_YI = "anyi"
    private const val P_TYPE = 2

    /**
     * Stays null until getBannerGame succeeds, and a later failure leaves the last successful
     * value in place.
     */
    var firstlyBanner: BannerGameItemModel? = null
        private set
    var secondlyBanner: BannerGameItemModel? = null
        private set


    fun generateUrl(): String {
        val androidosv = Build.VERSION.SDK_INT

        val alldevices = JSONObject().apply {
            put("idfa", "") // Android设备使用空字符串
            put("imei", "")
            put("imei2", "")
            put("meid", "")
            put("oaid", OaidHelper.getOaid())
            put("oaid2", "")
        }.toString()

        // The keycode signature is computed over the raw JSON text, while the query carries this
        // URL-encoded copy.
        val alldevicesEncoder = URLEncoder.encode(alldevices, "UTF-8")

        // The user ID is both sent as appsign and included in the signed text.
        val appSign = UserDao.getUid().toString()


        // 生成密钥 (keycode)
        val keyContent = "$APP_ID$P_TYPE$appSign$alldevices$APP_SECRET"
        // The parts are joined in a fixed order with no separators: appid, ptype, appsign, device
        // JSON, secret. For example, ptype 2 and uid 123 produce "…2123{…}…" before hashing.
        val keycode = md5(keyContent)

        // 构建最终URL
        return "$BASE_URL" +
                "ptype=${P_TYPE}" +
                "&androidosv=${androidosv}" +
                "&alldevices=$alldevicesEncoder" +
                "&appid=$APP_ID" +
                "&appsign=$appSign" +
                "&keycode=$keycode"
    }

    fun open(context: Context) {
        val url = generateUrl()
        XWGameActivity.start(context, url, StringUtils.getString(R.string.common_game))
        LogUtils.d(TAG, "url = $url")
    }

    fun getBannerGame() {
        // Uses a new scope that no screen owns, so the job is not cancelled with any lifecycle.
        // The fetch runs on IO, and the result is assigned back on Main.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    RetrofitManager.getInstance().functionComponent.getBannerGame()
                }
                // On failure the banner properties are left unchanged.
                if (result.isSuccess) {
                    // 获取成功，保存到成员变量
                    firstlyBanner = result.data.firstly
                    secondlyBanner = result.data.secondly

                    LogUtils.d(TAG, "getBannerGame success: firstly=$firstlyBanner, secondly=$secondlyBanner")
                } else {
                    // 获取失败
                    val code = result.code
                    val msg = result.msg
                    LogUtils.e(TAG, "getBannerGame error: code=$code, msg=$msg")
                }
            } catch (e: Exception) {
                // 网络异常或其他异常
                LogUtils.e(TAG, "getBannerGame exception: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun md5(input: String): String {
        // Each digest byte is formatted as two lowercase hex digits, giving a 32-character string;
        // toByteArray uses UTF-8.
        return MessageDigest.getInstance("MD5")
            .digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * Always hides the view, whether or not a banner has been loaded.
     */
    fun setGameFirstImage(view: ImageView) {
        view.visibility = View.GONE
    }

    fun setGameSecondImage(view: ImageView) {
        view.visibility = View.GONE
    }

    fun firstGameImageClick(view: ImageView) {
        // Debounced; each click builds a fresh URL, then records "youxi1_click" on "homePage".
        view.setOnDebounceClickListener {
            open(view.context)
            //bi
            val extendInfo = BaseExtendInfo(BuryPointManager.launchId, BuryPointManager.sessionId)
            val source = BuryPointManager.sourcePageId
            val time = System.currentTimeMillis()
            val json = GsonFactory.getSingletonGson().toJson(extendInfo)
            BuryPointManager.postEvent(
                "click",
                "youxi1_click",
                "homePage",
                source,
                time,
                json
            )
        }
    }

    fun secondGameImageClick(view: ImageView) {
        view.setOnDebounceClickListener {
            // Same flow as the first image, differing only in the event name "youxi2_click" and
            // the page "mineModule".
            open(view.context)
            val extendInfo = BaseExtendInfo(BuryPointManager.launchId, BuryPointManager.sessionId)
            val source = BuryPointManager.sourcePageId
            val time = System.currentTimeMillis()
            val json = GsonFactory.getSingletonGson().toJson(extendInfo)
            BuryPointManager.postEvent(
                "click",
                "youxi2_click",
                "mineModule",
                source,
                time,
                json
            )
        }
    }
}
