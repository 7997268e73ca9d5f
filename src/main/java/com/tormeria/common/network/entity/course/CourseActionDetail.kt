package com.tormeria.common.network.entity.course

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import java.io.Serializable

/**
 * One action of a course, as the course server describes it: its ids and type, its name, how many
 * times it runs (count) and how long each time lasts (actionCount, seconds), the rest after it
 * (seconds), the heart rate range to keep, its stage (periodType: 0 warm-up, 1 run, 2 walk, 3 rest,
 * 4 relax) and whether the user made it (custom).
 */
class CourseActionDetail() : Serializable, Parcelable {
    var id: Long = 0
    var actionId: Long = 0
    var actionType: Int = 0
    var name: String = ""
    var count: Int = 0
    var actionCount: Int = 0
    var actionDuration: Int = 0
    var rest: Int = 0
    var heartbeatLow: Int = 0
    var heartbeatHigh: Int = 0
    var periodType: Int = 0
    var custom: Boolean = false
    var createTime: Long = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        actionId = parcel.readLong()
        actionType = parcel.readInt()
        name = parcel.readString() ?: ""
        count = parcel.readInt()
        actionCount = parcel.readInt()
        actionDuration = parcel.readInt()
        rest = parcel.readInt()
        heartbeatLow = parcel.readInt()
        heartbeatHigh = parcel.readInt()
        periodType = parcel.readInt()
        custom = parcel.readInt() == 1
        createTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(actionId)
        parcel.writeInt(actionType)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(actionCount)
        parcel.writeInt(actionDuration)
        parcel.writeInt(rest)
        parcel.writeInt(heartbeatLow)
        parcel.writeInt(heartbeatHigh)
        parcel.writeInt(periodType)
        parcel.writeInt(if (custom) 1 else 0)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int = 0

    /** The action as the custom course's JSON holds it. */
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("actionId", actionId)
        .put("actionType", actionType)
        .put("name", name)
        .put("count", count)
        .put("actionCount", actionCount)
        .put("actionDuration", actionDuration)
        .put("rest", rest)
        .put("heartbeatLow", heartbeatLow)
        .put("heartbeatHigh", heartbeatHigh)
        .put("periodType", periodType)
        .put("custom", custom)
        .put("createTime", createTime)

    companion object CREATOR : Parcelable.Creator<CourseActionDetail> {
        override fun createFromParcel(parcel: Parcel): CourseActionDetail = CourseActionDetail(parcel)

        override fun newArray(size: Int): Array<CourseActionDetail?> = arrayOfNulls(size)
    }
}
