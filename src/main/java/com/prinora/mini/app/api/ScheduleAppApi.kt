/*
 * Takes a JSON array of schedule entries from a mini app and turns each entry into a
 * ScheduleModel, which is uploaded, saved locally and given a notification. All of this runs in a
 * GlobalScope coroutine on the IO dispatcher. The callback therefore fires from a background
 * thread, either after every entry is done or at the first failure.
 */
package com.prinora.mini.app.api

import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiCallback
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.utils.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ScheduleAppApi(context: ApiContext) : BaseApi(context) {
    val TAG: String ="ScheduleAppApi"

    @Api
    fun wkSetScheduleSection(
        @ApiVariable(name = "content") content: String,
        @ApiCallback iApiCallback: IApiCallback
    ) {
        // Entries are handled one after another. If one throws, the entries before it stay
        // uploaded and saved, yet the callback reports failure for the whole batch.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var jsonArray = JSONArray()
                // An empty string counts as an empty array, so the call succeeds without uploading
                // anything or posting the page event.
                if (content.isNotEmpty()) {
                    jsonArray = JSONArray(content)
                }
                if (jsonArray.length() > 0) {
                    LogUtils.i(TAG,"addSchedule start${DateUtil.toString(System.currentTimeMillis(),
                        "yyyy-MM-dd hh:mm:ss")}")
                    for (i in 0 until jsonArray.length()) {
                        val json: JSONObject = jsonArray.getJSONObject(i);

                        val model = ScheduleModel()
                        if (json.has("title") && !json.getString("title").isNullOrEmpty()) {
                            model.title = json.getString("title")
                        }
                        if (json.has("content") && !json.getString("content").isNullOrEmpty()) {
                            model.remark = json.getString("content")
                        }
                        if (json.has("start_time") && !json.getString("start_time")
                                .isNullOrEmpty()
                        ) {
                            // Times are parsed as "yyyy-MM-dd HH:mm" and kept in seconds. The
                            // millisecond result is divided by 1000 and multiplied back when dayNo
                            // is formatted as a yyyyMMdd integer.
                            model.startTime = DateUtil.parseStrTime(
                                json.getString("start_time"),
                                "yyyy-MM-dd HH:mm"
                            ) / 1000
                            model.dayNo =
                                DateUtil.toString(model.startTime * 1000, "yyyyMMdd").toInt()
                            // A single reminder is set 900 seconds, i.e. 15 minutes, before the
                            // start. An entry without start_time gets no reminder or dayNo from
                            // this code.
                            model.reminderList = listOf(model.startTime - 900)
                        }

                        if (json.has("end_time") && !json.getString("end_time")
                                .isNullOrEmpty()
                        ) {
                            model.endTime =
                                DateUtil.parseStrTime(
                                    json.getString("end_time"),
                                    "yyyy-MM-dd HH:mm"
                                ) / 1000
                        }
                        model.source = 1

                        val response = RetrofitManager.instance.apiSchedule.addSchedule(model)
                        LogUtils.i(TAG,"addSchedule success id=${response.data}")
                        // The server-issued id is set on the model before the local save, so the
                        // stored copy carries the same id.
                        model.id = response.data
                        ScheduleManager.updateScheduleData(model)
                        ScheduleManager.notifyNotification(context, model)
                        LogUtils.i(TAG,"addSchedule end${DateUtil.toString(System.currentTimeMillis(),
                            "yyyy-MM-dd hh:mm:ss")}")
                    }
                    // Posted once after the whole batch, not once per entry.
                    EventMgr.prePageEvent.post((1))
                }
                iApiCallback.onSuccess()
            } catch (e: Exception) {
                LogUtils.i(TAG,"addSchedule exception${e.message}")
                iApiCallback.onFail()
            }
        }

    }
}
