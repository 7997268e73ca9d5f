/*
 * Caches two things per device in CacheManager, under keys made by appending the MAC to a fixed
 * prefix: a DeviceLocal holding a capability bit set, and an Int device type. Each capability is a
 * Pair of field index and bit mask, and isSupport tests that mask against the cached supports1.
 */
package com.tormeria.commponent.module.device

import com.tormeria.common.storage.CacheManager

object DeviceLocalSupports {
    const val CACHE_KEY = "device_local_supports_key_"
    const val CACHE_TYPE_KEY = "device_local_type_key_"
    /**
     * The three constants use separate bits of field 0, so one supports1 value can hold all of
     * them.
     */
    @JvmStatic
    val DOUBLE_CONNECT = Pair(0, 0b1)
    @JvmStatic
    val CALL_SMS = Pair(0, 0b10)//来电提醒带短信
    @JvmStatic
    val NEW_ALI_CODE = Pair(0, 0b100)//新阿里云支付二维码

    @JvmStatic
    fun save(mac: String, deviceLocal: DeviceLocal) {
        CacheManager.saveData(CACHE_KEY + mac, deviceLocal)
    }

    // pair.first selects the supports field, pair.second is the bit mask within it
    @JvmStatic
    fun isSupport(mac: String, pair: Pair<Int, Int>): Boolean {
        // If nothing is cached for this MAC, every capability reads as unsupported, so save must
        // run first.
        val local = CacheManager.getData(CACHE_KEY + mac, DeviceLocal::class.java) ?: return false
        val (field, mask) = pair
        // For example, supports1 = 0b101 gives true for DOUBLE_CONNECT and NEW_ALI_CODE, and false
        // for CALL_SMS.
        return if (field == 0) {
            (local.supports1 and mask) != 0
        } else {
            // DeviceLocal has only one supports field, so any field index other than 0 yields
            // false.
            false
        }
    }

    @JvmStatic
    fun saveType(mac: String, type: Int) {
        CacheManager.saveInt(CACHE_TYPE_KEY + mac, type)
    }

    @JvmStatic
    fun getType(mac: String): Int {
        // Returns 1 when no type has been saved for this MAC.
        return CacheManager.getInt(CACHE_TYPE_KEY + mac, 1)
    }

    data class DeviceLocal(
        val supports1: Int = 0,
    )
}
