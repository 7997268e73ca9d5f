/*
 * Holds an equalizer preset: a mode number plus ten band levels that each start at 8. Mode numbers
 * come from the getModelType functions. Each of these is one lower whenever
 * DeviceDao.isSupport(212) is true, so the same preset gets a different number depending on the
 * device.
 */
package com.tormeria.commponent.module.device.headset

import com.tormeria.common.storage.DeviceDao

class HeadsetEQ {

    /**
     * Set when the object is built, so the default mode depends on what DeviceDao reports at that
     * moment.
     */
    var mode = getModelType1()

    var eq_up_1 = 8

    var eq_up_2 = 8

    var eq_up_3 = 8

    var eq_up_4 = 8

    var eq_up_5 = 8

    var eq_up_6 = 8

    var eq_up_7 = 8

    var eq_up_8 = 8

    var eq_up_9 = 8

    var eq_up_10 = 8

    companion object{
        /**
         * 自定义的EQ
         */
        const val MODEL_TYPE_CUSTOM = 7



        /**
         * EQQ编码对于的模式
         * 针对蓝牙耳机来说，如果 EQQ==0xd4 -> 0,无效
         */
        fun getModelType1() : Int {
            // With support, getModelType1 through getModelType6 give 0 to 5; without it they give
            // 1 to 6. MODEL_TYPE_CUSTOM stays 7 in both cases.
            if(DeviceDao.isSupport(212)){
                //如果是蓝牙耳机则从0开始，
                return 0
            }
            return 1
        }
        fun getModelType2() : Int {
            if(DeviceDao.isSupport(212)){
                return 1
            }
            return 2
        }
        fun getModelType3() : Int {
            if(DeviceDao.isSupport(212)){
                return 2
            }
            return 3
        }
        fun getModelType4() : Int {
            if(DeviceDao.isSupport(212)){
                return 3
            }
            return 4
        }
        fun getModelType5() : Int {
            if(DeviceDao.isSupport(212)){
                return 4
            }
            return 5
        }
        fun getModelType6() : Int {
            if(DeviceDao.isSupport(212)){
                return 5
            }
            return 6
        }
    }
}
