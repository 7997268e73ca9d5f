/*
 * Passes one page of videos with paging and position data through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order: three ints, the typed VideoEntity list, two
 * strings, an int, then a string. Any change to one side must be mirrored on the other.
 */
package com.tormeria.feature.wkvideo.bean

import android.os.Parcel
import android.os.Parcelable

import com.tormeria.common.network.entity.video.VideoEntity

/**
 * 调起播放中心所需的入参
 *
 * @property loaderType 请求类型
 * @property page 当前页
 * @property maxPage 最大页
 * @property list 当前页的视频数据列表
 * @property pushId 主播id
 * @property collectId 收藏id
 * @property current 当前播放第几个视频
 */
data class RangePlayArgs(
    val loaderType: Int,
    val page: Int,
    val maxPage: Int,
    val list: ArrayList<VideoEntity>,
    val pushId: String? = null,
    val collectId: String? = null,
    val current: Int? = 0,
    val tag: String? = null
) : Parcelable {

    /**
     * The list read is asserted non-null; the optional strings come back null if they were written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(VideoEntity)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loaderType)
        parcel.writeInt(page)
        parcel.writeInt(maxPage)
        parcel.writeTypedList(list)
        parcel.writeString(pushId)
        parcel.writeString(collectId)
        // A null current is written as 0, so after a round trip current = null arrives as current
        // = 0.
        parcel.writeInt(current ?: 0)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up this CREATOR, which delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RangePlayArgs> {
        override fun createFromParcel(parcel: Parcel): RangePlayArgs {
            return RangePlayArgs(parcel)
        }

        override fun newArray(size: Int): Array<RangePlayArgs?> {
            return arrayOfNulls(size)
        }
    }
}
