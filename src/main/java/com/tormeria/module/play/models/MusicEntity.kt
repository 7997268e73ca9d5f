package com.tormeria.module.play.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One song of MusicPlayManager's list, found by musicId: its file (a local path or a URL), name,
 * cover and singer.
 */
data class MusicEntity(
    var musicId: Long,
    var filePath: String?,
    var name: String?,
    var imgUrl: String?,
    var singer: String?
) : Parcelable {

    var isLocalFile: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(musicId)
        dest.writeString(filePath)
        dest.writeString(name)
        dest.writeString(imgUrl)
        dest.writeString(singer)
        dest.writeInt(if (isLocalFile) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MusicEntity> {
        override fun createFromParcel(source: Parcel): MusicEntity =
            MusicEntity(source.readLong(), source.readString(), source.readString(),
                source.readString(), source.readString()).apply { isLocalFile = source.readInt() == 1 }

        override fun newArray(size: Int): Array<MusicEntity?> = arrayOfNulls(size)
    }
}
