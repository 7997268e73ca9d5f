package com.tormeria.module.play.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One track of AudioPlayManager's list: where it plays from, its name and cover. type tells the
 * caller's kind of track (or its index), ext carries the caller's own item as JSON.
 */
data class AudioEntity(
    var url: String?,
    var name: String?,
    var img: String?
) : Parcelable {

    var type: Int = 0
    var ext: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeString(img)
        dest.writeInt(type)
        dest.writeString(ext)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AudioEntity> {
        override fun createFromParcel(source: Parcel): AudioEntity =
            AudioEntity(source.readString(), source.readString(), source.readString()).apply {
                type = source.readInt()
                ext = source.readString()
            }

        override fun newArray(size: Int): Array<AudioEntity?> = arrayOfNulls(size)
    }
}
