/*
 * Keeps cached pages of category ring lists, one entry per typeId, and the last known ring string
 * for each device MAC address, all stored through CacheManager. saveRingCategoryData reads the
 * existing entry first, so pages saved by earlier calls stay alongside the new one.
 */
package com.tormeria.feature.device.dial.ring

import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.storage.CacheManager

object RingCacheMgr {
    private const val CACHE_RING_CATEGORY = "CACHE_RING_CATEGORY_DATA"


    /**
     * A page with the same pageNum replaces the stored one and a new pageNum is appended. The time
     * stamp is refreshed on each save. For example, with pages 1 and 2 cached, saving page 2
     * overwrites index 1 and saving page 3 adds a third page.
     */
    fun saveRingCategoryData(typeId: Int, pageNum: Int, dataList: List<PersonalRingEntity>) {
        var index = -1
        val cacheName = "${CACHE_RING_CATEGORY}_$typeId"

        val cacheBean = getRingCategoryData(typeId)
        if (cacheBean != null) {
            for (i in 0 until cacheBean.beanList.size) {
                val bean = cacheBean.beanList[i]
                if (bean.pageNum == pageNum) {
                    index = i
                    break
                }
            }
            val newRingListBean = CacheRingListBean(pageNum, dataList)
           if (index >= 0) {
               cacheBean.beanList[index] = newRingListBean
           }else {
               cacheBean.beanList.add(newRingListBean)
           }
            cacheBean.time = System.currentTimeMillis()
            CacheManager.saveData(cacheName, cacheBean)
        }else {
            val newData = CacheRingCategoryBean(
                System.currentTimeMillis(),
                arrayListOf(CacheRingListBean(pageNum, dataList))
            )
            CacheManager.saveData(cacheName, newData)
        }
    }

    fun getRingCategoryData(typeId: Int): CacheRingCategoryBean?{
        return CacheManager.getData("${CACHE_RING_CATEGORY}_$typeId", CacheRingCategoryBean::class.java)
    }

    //缓存设备当前的铃声
    private const val CACHE_DEVICE_RING = "CACHE_DEVICE_RING"
    fun saveDeviceCurrentRing(mac: String, data: String){
        CacheManager.saveString("${CACHE_DEVICE_RING}_$mac", data)
    }

    fun getDeviceCurrentRing(mac: String): String? {
        val cacheName = "${CACHE_DEVICE_RING}_$mac"
        return CacheManager.getString(cacheName)
    }

    class CacheRingCategoryBean(
        var time: Long,
        val beanList: MutableList<CacheRingListBean>
    )

    class CacheRingListBean(
        val pageNum: Int,
        val data: List<PersonalRingEntity>
    )
}
