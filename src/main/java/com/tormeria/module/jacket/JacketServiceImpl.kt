/*
 * Implements JacketService by delegation: init prepares FaceTransHelper, and meeting records are
 * saved to and deleted by id from MeetCache.
 */
package com.tormeria.module.jacket

import android.content.Context
import com.tormeria.commponent.api.JacketService
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.jacket.face.FaceTransHelper
import com.tormeria.module.jacket.meeting.MeetCache

class JacketServiceImpl:JacketService {
    override fun init(context: Context) {
        FaceTransHelper.init()
    }

    override fun saveMeetBean(meetBean: MeetRecordBean) {
        MeetCache.save(meetBean)
    }

    override fun delMeetBean(id: String) {
        MeetCache.removeById(id)
    }
}
