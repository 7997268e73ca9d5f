/*
 * Opens an external app through an ACTION_VIEW intent, passing the stored user id and token as a
 * URL-encoded query string.
 */
package com.tormeria.feature.energy

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.storage.UserDao

import java.net.URLEncoder

object EnergyUtils {

    @JvmStatic
    fun jumpAliApp(context: Context) {
        try {
            val aliAppInfo = AppUtils.getAppInfo("com.eg.android.AlipayGphone")
            // Uid and token are read on every call, so the link always carries the values stored
            // at that moment.
            val userId = UserDao.getUid()
            val token = UserDao.getToken()
            // When no app with that package is installed, the app link is encoded a second time
            // and placed as the scheme parameter of an https page URL; otherwise the app scheme
            // URI is opened directly, with only the query encoded once.
            var uri = if (aliAppInfo == null)
                Uri.parse(
                    "https://render.alipay.com/p/s/i?scheme=${
                        URLEncoder.encode(
                            "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&query=${
                                URLEncoder.encode(
                                    "wkUserId=${userId}&wkToken=${token}",
                                    "UTF-8"
                                )
                            }",
                            "UTF-8"
                        )
                    }"
                )
            else
                Uri.parse(
                    "alipays://platformapi/startapp?appId=ALIPAY_APP_ID&query=${
                        URLEncoder.encode(
                            "wkUserId=${userId}&wkToken=${token}",
                            "UTF-8"
                        )
                    }"
                )
            // Exceptions from this call or from the lookups above end the method without any
            // further action.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: java.lang.Exception) {
        }
    }
}
