/*
 * Sends ad-popup reports to a backend. Callers use the timed or untimed entry point, and both feed
 * realPost. realPost gathers device, user, network, cached location and last-device data into one
 * bean. It then fires an unsupervised coroutine that posts the bean on the IO dispatcher to a test
 * or production URL.
 */
package com.tormeria.howear

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_2G
import com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_3G
import com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_4G
import com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_5G
import com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_WIFI
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.other.AdPostBean
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdPost {
    companion object {

        /**
         * Timed report with operType fixed to "3"; the duration is derived from the two
         * timestamps.
         */
        @JvmStatic
        fun post(
                type: Int,
                startTime: Long,
                endTime: Long,
        ) {
            realPost(type, "3", startTime, endTime)
        }

        /**
         * Sends zero for both times, so the reported duration is also zero.
         */
        @JvmStatic
        fun postUntimed(
                type: Int, operType: String
        ) {
            realPost(type, operType, 0, 0)
        }

        /**
         * Reads all context synchronously on the caller's thread and returns without waiting for
         * the network call. The duration is endTime minus startTime, so 1000 and 3500 give 2500.
         */
        @JvmStatic
        fun realPost(
                type: Int,
                operType: String,
                startTime: Long,
                endTime: Long,
        ) {

            val currentUser = UserDao.getUser()
            // A missing user or email becomes an empty string rather than null.
            val userName = currentUser?.email ?: ""

            //创建实例对象，传入请求参数
            val adPostBean = AdPostBean(
                    Build.MODEL,
                    Build.VERSION.SDK_INT.toString(),
                    DeviceIdUtils.getUUID(BaseApplication.getContext()),
                    "hw_5.6.23",
                    UserDao.getUid(),
                    userName,
                    type,
                    endTime - startTime,
                    startTime,
                    endTime,
                    operType,
            )

            adPostBean.deviceNetwork = getNetWorkType()

            // Location fields are set only when a cached location exists; otherwise they keep the
            // bean's defaults.
            val lastLocation = LocationManager.getLastLocationByCache()
            lastLocation?.let {
                adPostBean.longitude = it.lon
                adPostBean.latitude = it.lat
                adPostBean.appRegion = it.city
            }

            // Device fields come from the last stored device, and the serial number is looked up
            // in the cache under a key built from that device's MAC.
            DeviceDao.getLastDevice()?.let {
                //获取sn号，
                adPostBean.snCode = CacheManager.getString("device_sn_" + it.mac)
                adPostBean.code = it.code
                adPostBean.productId = "${it.productId}"
            }

            // GlobalScope ties the coroutine to no lifecycle, so the report continues even if the
            // caller goes away.
            GlobalScope.launch {
                netPost(adPostBean)
            }
        }

        private fun getNetWorkType(): String {
            var netWorkType = ""

            // Only wifi and 2G to 5G map to labels; any other result, including no connection,
            // yields an empty string.
            when (NetworkUtils.getNetworkType()) {
                NETWORK_WIFI -> {
                    netWorkType =
                            "wifi"
                }

                NETWORK_5G -> {
                    netWorkType =
                            "5G"
                }
                NETWORK_4G -> {
                    netWorkType =
                            "4G"
                }
                NETWORK_3G -> {
                    netWorkType =
                            "3G"
                }
                NETWORK_2G -> {
                    netWorkType =
                            "2G"
                }
                else -> {}
            }
            return netWorkType
        }

        private suspend fun netPost(
                adPostBean: AdPostBean,

                ) {
            // EvnMgr.isTest chooses between the test and production gateway on each call.
            val url = if (EvnMgr.isTest()) {
                "https://test-api.example/gateway/drms/app/api/v1/params/appPopReport"
            } else {
                "https://api.example/gateway/drms/app/api/v1/params/appPopReport"
            }
            // Runs the request on the IO dispatcher and discards its result.
            withContext(Dispatchers.IO) {
                try {
                    RetrofitManager.getInstance().apiOther.adPost(
                            url,
                            adPostBean
                    )
                } catch (e: Exception) {
                    // report failures are ignored
                }
            }
        }
    }
}
