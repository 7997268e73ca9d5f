package com.tormeria.commponent.module.sport

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The live figures of the sport in progress, handed from the sport service to its screens (and
 * to the watch) on every tick.
 */
class SportCacheData() : Parcelable {
    var type: Int = 0
    var duration: Int = 0
    var distance: Int = 0
    var pace: Int = 0
    var speed: Float = 0f
    var kcal: Float = 0f
    var step: Int = 0
    var heart: Int = 0
    var climb: Double = 0.0
    var decline: Double = 0.0
    var altitude: Double = 0.0
    var gpsAccuracy: Int = 0

    /**
     * The latest whole kilometre / mile, null before the first.
     */
    var paceData: SportPaceEntity? = null
    var milePaceData: SportPaceEntity? = null
    var courseRecord: SportCourseEntity? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(duration)
        dest.writeInt(distance)
        dest.writeInt(pace)
        dest.writeFloat(speed)
        dest.writeFloat(kcal)
        dest.writeInt(step)
        dest.writeInt(heart)
        dest.writeDouble(climb)
        dest.writeDouble(decline)
        dest.writeDouble(altitude)
        dest.writeInt(gpsAccuracy)
        val gson = Gson()
        dest.writeString(paceData?.let { gson.toJson(it) })
        dest.writeString(milePaceData?.let { gson.toJson(it) })
        dest.writeString(courseRecord?.let { gson.toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportCacheData> = object : Parcelable.Creator<SportCacheData> {
            override fun createFromParcel(source: Parcel): SportCacheData = SportCacheData().apply {
                type = source.readInt()
                duration = source.readInt()
                distance = source.readInt()
                pace = source.readInt()
                speed = source.readFloat()
                kcal = source.readFloat()
                step = source.readInt()
                heart = source.readInt()
                climb = source.readDouble()
                decline = source.readDouble()
                altitude = source.readDouble()
                gpsAccuracy = source.readInt()
                val gson = Gson()
                paceData = source.readString()?.let { gson.fromJson(it, SportPaceEntity::class.java) }
                milePaceData = source.readString()?.let { gson.fromJson(it, SportPaceEntity::class.java) }
                courseRecord = source.readString()?.let { gson.fromJson(it, SportCourseEntity::class.java) }
            }

            override fun newArray(size: Int): Array<SportCacheData?> = arrayOfNulls(size)
        }
    }
}
