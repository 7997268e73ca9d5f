/*
 * Stores the broadcast frequency settings in CacheManager under three private keys: an on/off
 * switch, a type and an amount, each read and written straight through with no copy kept here.
 */
package com.tormeria.feature.sport.manager

import com.tormeria.common.storage.CacheManager

object BroadcastManager {

    private const val BROADCAST_FREQUENCY_SWITCH = "broadcast_frequency_switch"
    private const val BROADCAST_FREQUENCY_TYPE = "broadcast_frequency_type"
    private const val BROADCAST_FREQUENCY_DATA = "broadcast_frequency_data"

    /**
     * These are the intended values for the stored type, but saveBroadcastFrequencyType accepts
     * any Int.
     */
    const val TYPE_BROADCAST_DISTANCE = 0
    const val TYPE_BROADCAST_DURATION = 1


    fun getBroadcastFrequencySwitch():Boolean{
        // Defaults to true, so the switch reads as on until false is saved.
        return CacheManager.getBoolean(BROADCAST_FREQUENCY_SWITCH, true)
    }

    fun saveBroadcastFrequencySwitch(isOn:Boolean){
        CacheManager.saveBoolean(BROADCAST_FREQUENCY_SWITCH, isOn)
    }

    fun getBroadcastFrequencyType():Int{
        return CacheManager.getInt(BROADCAST_FREQUENCY_TYPE)
    }

    fun saveBroadcastFrequencyType(type:Int){
        CacheManager.saveInt(BROADCAST_FREQUENCY_TYPE, type)
    }

    fun getBroadcastFrequencyData():Float{
       return CacheManager.getFloat(BROADCAST_FREQUENCY_DATA)
    }

    fun saveBroadcastFrequencyData(data:Float){
        CacheManager.saveFloat(BROADCAST_FREQUENCY_DATA, data)
    }

}
