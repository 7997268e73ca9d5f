/*
 * Converts a step count into a distance moved, using the user's gender and height.
 */
package com.tormeria.howear.tool

import com.example.ble.Biz.BleOrderBiz
import com.tormeria.common.storage.UserDao

object UserDataCaculate {
    public fun getMoveDistance(stepAll:Int):Float{
        val user = UserDao.getUser()
       // Multiplies the per-step distance from BleOrderBiz by stepAll and divides by 1000; e.g. a
       // per-step value of 70 with 2000 steps gives 140.
       return BleOrderBiz.getStepDistance(user.gender,UserDao.getHeight())*stepAll/1000
    }
}
