/*
 * Client for the family health-warning endpoints: fetching warning rules, sending one warning, and
 * paging through warning history. Each request goes through HttpModelManager.normalPost, which
 * reports through a callback with a success flag. Success needs both HTTP status 200 and a JSON
 * body whose "code" field is 200. The rules request and the history request stamp appTime in
 * seconds and the device language as locale. The send request puts the same values inside its
 * bean.
 */
package com.tormeria.howear.net

import com.evnovio.kutil.Param
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.howear.model.entity.helthwarning.HealthWaringHistoryBean
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel
import com.tormeria.howear.model.entity.helthwarning.HealthWarningSendBean
import com.tormeria.howear.model.entity.helthwarning.WarningRuleBean
import leo.work.support.support.common.Get
import org.json.JSONObject

object FamilyWarningNet {


    /**
     * 获取警报规则
     */
    fun getWarningRule(getRuleInvoke: (success:Boolean,model:ArrayList<WarningRuleBean>?)->Unit){
        // Converts epoch milliseconds to seconds by integer division, e.g. 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        val timesTamp:Long = System.currentTimeMillis()/1000

        val param = Param()
            .put("appTime",timesTamp)
            .put("locale",Get.getLanguage().language)
        // HTTP failures, a missing body and a non-200 "code" all end in getRuleInvoke(false,
        // null).
        HttpModelManager.normalPost("/guard/warn/rule/info", param) { code, body ->
            if (code == 200) {
                if(body==null){
                    getRuleInvoke(false,null)
                }else{
                    val jsonResult = JSONObject(body)
                    // org.json's getInt throws when "code" is missing or not numeric.
                    if(jsonResult.getInt("code")==200){
                        val gson = Gson()
                        // "data" is read as a string, and Kotson's reified fromJson turns it into
                        // the rule list.
                        val data = jsonResult.getString("data")
                        val getResponse = gson.fromJson<ArrayList<WarningRuleBean>>(data)
                        getRuleInvoke(true,getResponse)
                    }else{
                        getRuleInvoke(false,null)
                    }
                }
            } else {
                getRuleInvoke(false,null)
            }
        }
    }

    /**
     * 上传报警数据
     * healthType：异常数据类型
     * int warnType：告警类型
     * long warnTime：告警时间
     *warnValue：告警值
     * String warnInfo：告警信息
     */
    fun sendWarningData(healthType:Int,warnType:Int,warnTime:Long,warnValue:Float,sendDataInvoker:(success:Boolean,model: HealthWarningModel?,uid:String)->Unit,uid:String,warnInfo:String=""){
        // The request body is a one-element list, not a Param. It holds the send time in seconds,
        // the language and the caller's warning fields.
        val temSendBean = ArrayList<HealthWarningSendBean>()
        val timesTamp:Long = System.currentTimeMillis()/1000
        temSendBean.add(HealthWarningSendBean(timesTamp,healthType, Get.getLanguage().language,warnInfo,warnTime,warnType,warnValue))
        // The callback always returns model as null and passes uid back unchanged, so the caller
        // can match the result to its request.
        HttpModelManager.normalPost("/guard/warn/notice/send", temSendBean) { code, body ->
            if (code == 200) {
                if(body!=null){
                    val jsonResult = JSONObject(body)
                    if(jsonResult.getInt("code")==200){
                        sendDataInvoker(true,null,uid)
                    }else{
                        sendDataInvoker(false,null,uid)
                    }
                }
            } else {
                sendDataInvoker(false,null,uid)
            }
        }
    }

    fun getWarningHistory(curPage: Int,getHistoryInvoker:(success:Boolean,model: ArrayList<HealthWaringHistoryBean>?)->Unit){
        val timesTamp:Long = System.currentTimeMillis()/1000
        val param = Param().put("appTime",timesTamp)
            .put("locale",Get.getLanguage().language)
            .put("curPage",curPage)
            .put("pageSize",20)
        HttpModelManager.normalPost("/guard/warn/notice/get", param) { code, body ->
            if (code == 200) {
                if(body==null){
                    getHistoryInvoker(false,null)
                }else{
                    val jsonResult = JSONObject(body)
                    if(jsonResult.getInt("code")==200){
                        // getJSONArray throws when "data" is missing or is not a JSON array.
                        val obj = jsonResult.getJSONArray("data")
                        try {
                            val stringData = obj.toString()
                            if(stringData.isEmpty()){
                                getHistoryInvoker(true,null)
                            }else{
                                val getResponse = ArrayList<HealthWaringHistoryBean>()
                                val gson = Gson()
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds HealthWaringHistoryBean items instead of untyped
                                // maps.
                                val listType = object : TypeToken<ArrayList<HealthWaringHistoryBean>>() {}.type
                                val list: ArrayList<HealthWaringHistoryBean> = gson.fromJson(stringData, listType)
                                getHistoryInvoker(true,list)
                            }
                        }catch (e:Exception){

                        }
                    }else{
                        // The server answered, but its "code" field was not 200.
                        getHistoryInvoker(false,null)
                    }
                }
            } else {
                getHistoryInvoker(false,null)
            }
        }
    }
}
