package com.tormeria.commponent.module.buryPoint

/**
app_stability	稳定性质量	http请求	
字段	说明	备注
type	请求方式	如 http_link_sse, long_link_ws
url	请求地址	
reqTime	请求时间	
sn		
code		
productId		
connectCode	连接状态	1：成功；默认：2
connectTime	连接成功时间	默认：0
connectDuration	连接成功耗时	默认：0
firstPackTime	第一个包时间	默认：0
firstPackDuration	第一个包耗时	默认：0
endTime	结束请求时间	默认：0
totalDuration	请求总耗时	默认：0
 */
class AppStabilityEntity {
    /*
     * 请求方式
     * */
    var type: String = ""

    //地址
    var url: String = ""

    //请求时间
    var reqTime: Long = 0L

    /**
     * Taken from cache key device_sn_ plus the last device MAC when the record starts.
     */
    var sn: String = ""

    var code: String = ""
    var productId: Int = 0

    //连接是否成功，1：成功
    var connectCode: Int = 2

    //连接成功时间
    var connectTime: Long = 0L

    /**
     * Milliseconds from reqTime to connectTime, e.g. 1000 to 1350 gives 350.
     */
    var connectDuration: Long = 0L

    //第一个包时间
    var firstPackTime: Long = 0L

    //第一个包耗时
    var firstPackDuration: Long = 0L

    //结束请求时间
    var endTime: Long = 0L

    //请求总耗时
    var totalDuration: Long = 0L

    //断开标识
    var disConnCode: Int = AppStabilityDisConnCode.NORMAL_DISCONNECT.code

    /**
     * Includes connectTime, firstPackTime and endTime, which the posted event leaves out, so logs
     * show more than the event.
     */
    override fun toString(): String {
        return "AppStabilityEntity(type='$type', url='$url', " +
                "reqTime=$reqTime, sn='$sn', code='$code', " +
                "productId=$productId, connectCode=$connectCode, " +
                "connectTime=$connectTime, connectDuration=$connectDuration, " +
                "firstPackTime=$firstPackTime, firstPackDuration=$firstPackDuration, " +
                "endTime=$endTime, totalDuration=$totalDuration, disConnCode=$disConnCode)"
    }

}
