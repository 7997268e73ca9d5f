/*
 * Uploads and queries health statistics, with endpoints chosen by a data type name.
 * typeGetServerUrl picks the save path and typeToUpdateUrl picks the list path, from the same key
 * set. An unknown type gives null, so no request is sent and no callback runs. Replies go through
 * HttpModelManager.repetitionHttpCode before they reach the caller.
 */
package com.tormeria.howear.net

import com.evnovio.kutil.Param
import com.google.gson.Gson

object HealthDataNet {

    /**
     * The whole list is posted as the body; the callback fires only with true and the string
     * repetitionHttpCode returns.
     */
    fun uploadHealthDataCounter(dataType: String, data: List<Any>, callInvoker: (Boolean, String?) -> Unit) {
        typeGetServerUrl(dataType)?.let { url ->
            HttpModelManager.normalPost(path = url, body = data) { code, resultString ->
                HttpModelManager.repetitionHttpCode(code, resultString, url)?.let {
                    callInvoker(true, it)
                }
            }
        }

    }

    fun <T> updateHealthDataCounter(dataType:String, startTimestamp:Long, endTimeStamp:Long, findTimeType:String, requestDataType:Class<T>, getDataInvoker:(T?)->Unit){
        typeToUpdateUrl(dataType)?.let { url ->
            val verType = when (findTimeType) {
                "week" -> 1
                "month" -> 2
                "year" -> 3
                else -> 0//day
            }
            val param = Param()
                .put("beginTime", startTimestamp)
                .put("endTime", endTimeStamp)
                .put("type", verType)
            val getInvoker: (Int, String?) -> Unit = { code, resultString ->
                HttpModelManager.repetitionHttpCode(code, resultString, url, true)?.let {
                    // Gson decodes into the caller's class, so T must match the reply shape.
                    getDataInvoker(Gson().fromJson(it, requestDataType))
                } ?: getDataInvoker(null)
            }
            HttpModelManager.normalGet(path = url, invoker = getInvoker, param = param)
        }
    }

    /**
     * Keys must match exactly and case-sensitively, for example "Step" but "BREATHE"; escaped keys
     * must be compared as written.
     */
    private fun typeToUpdateUrl(type:String):String?{
        return when(type){
            "Step"->"/healthStatistics/show/auth/getStepList"
            "\u5fc3\u7387"->"/healthStatistics/show/auth/getHeartbeatList"
            "\u8840\u6c27"->"/healthStatistics/show/auth/getOxygenList"
            "\u538b\u529b"->"/healthStatistics/show/auth/getStressList"
            "Sleep"->"/healthStatistics/show/auth/getSleepList"
            "BREATHE"->"/healthStatistics/show/auth/getBreatheList"
            "MET"->"/healthStatistics/show/auth/getMetList"
            "\u4f53\u6e29"->"/healthStatistics/show/auth/getTemperatureList"
            "\u514d\u75ab\u529b"->"/healthStatistics/show/auth/getImmunityList"
            "\u8840\u7cd6"->"/healthStatistics/show/auth/getGlucoseList"
            "\u8840\u538b"->"/healthStatistics/show/auth/getBlutdruckList"
            else ->null
        }
    }

    /**
     * Any type added here needs a matching key in typeToUpdateUrl, or uploads work while queries
     * silently do nothing.
     */
    private fun typeGetServerUrl(type:String):String?{
        return when(type){
            "Step"->"/healthStatistics/save/auth/setStepDayData"
            "\u5fc3\u7387"->"/healthStatistics/save/auth/setHeartbeatDayData"
            "\u8840\u6c27"->"/healthStatistics/save/auth/setOxygenDayData"
            "\u538b\u529b"->"/healthStatistics/save/auth/setStressDayData"
            "Sleep"->"/healthStatistics/save/auth/setSleepDayData"
            "BREATHE"->"/healthStatistics/save/auth/setBreatheDayData"
            "MET"->"/healthStatistics/save/auth/setMetDayData"
            "\u4f53\u6e29"->"/healthStatistics/save/auth/setTemperatureDayData"
            "\u514d\u75ab\u529b"->"/healthStatistics/save/auth/setImmunityDayData"
            "\u8840\u7cd6"->"/healthStatistics/save/auth/setGlucoseDayData"
            "\u8840\u538b"->"/healthStatistics/save/auth/setBlutdruckDayData"
            else ->null
        }
    }

}
