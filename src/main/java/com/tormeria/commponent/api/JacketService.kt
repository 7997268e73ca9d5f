/*
 * Lets other modules delete a meeting record by id or save a MeetRecordBean.
 */
package com.tormeria.commponent.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.tormeria.commponent.module.ai.MeetRecordBean

interface JacketService : IProvider {

    fun delMeetBean(id: String)

    fun saveMeetBean(meetBean: MeetRecordBean)
}
