/*
 * Keeps a per-mac bit mask of supported thumbnail features.
 */
package com.tormeria.common.storage

import com.tormeria.common.log.LogUtils

object DeviceThumbSupport {

    const val CACHE_KEY = "thumb_support_key_"

    //ai表盘
    const val TYPE_AI_DIAL_PLATE = 0b01
    //ai相册
    const val TYPE_AI_DIAL_ALBUM = 0b10

    fun saveType(mac:String,type:Int){
        CacheManager.saveInt(CACHE_KEY + mac,type)
    }


    fun isSupport(mac: String,supportType:Int):Boolean{
        val type = CacheManager.getInt(CACHE_KEY + mac)
        LogUtils.d("DeviceThumbSupport","type = $type")
        // Every bit of supportType must be set. A stored 0b11 passes TYPE_AI_DIAL_ALBUM and 0b01
        // fails it, while an unsaved mac reads 0.
        return (type and supportType) == supportType
    }
}
