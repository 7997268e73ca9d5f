package com.tormeria.commponent.module.sport

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * One point of a sport's track. [timeStamp] is in seconds; [isKM] / [isMile] mark the point where a
 * whole kilometre / mile was passed. Stored as JSON under the field names (read back with Gson),
 * and parcelled between the sport service and its screens.
 */
class LocationEntity(
    lat: Double = 0.0,
    lon: Double = 0.0,
    var timeStamp: Long = 0,
    var speed: Float = 0f,
    var altitude: Double = 0.0,
    var accuracy: Float = 0f
) : Parcelable {
    /**
     * 纬度
     */
    var latitude: Double = lat

    /**
     * 经度
     */
    var longitude: Double = lon
    var isKM: Boolean = false
    var isMile: Boolean = false

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("latitude", latitude)
            put("longitude", longitude)
            put("timeStamp", timeStamp)
            put("speed", speed.toDouble())
            put("altitude", altitude)
            put("accuracy", accuracy.toDouble())
            put("isKM", isKM)
            put("isMile", isMile)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(timeStamp)
        dest.writeFloat(speed)
        dest.writeDouble(altitude)
        dest.writeFloat(accuracy)
        dest.writeInt(if (isKM) 1 else 0)
        dest.writeInt(if (isMile) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationEntity> = object : Parcelable.Creator<LocationEntity> {
            override fun createFromParcel(source: Parcel): LocationEntity {
                val entity = LocationEntity(
                    source.readDouble(), source.readDouble(), source.readLong(),
                    source.readFloat(), source.readDouble(), source.readFloat()
                )
                entity.isKM = source.readInt() == 1
                entity.isMile = source.readInt() == 1
                return entity
            }

            override fun newArray(size: Int): Array<LocationEntity?> = arrayOfNulls(size)
        }
    }
}
