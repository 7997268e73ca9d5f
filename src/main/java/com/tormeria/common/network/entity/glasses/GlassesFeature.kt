/*
 * Describes a glasses feature by id, name, icon, background image and its vip and active flags,
 * and makes it Parcelable so it can pass between Android components. writeToParcel and the parcel
 * constructor must write and read the fields in the same order: id, name, icon, backgroundImg,
 * isVip, isActive. CREATOR rebuilds each instance through that constructor.
 */
package com.tormeria.common.network.entity.glasses

import android.os.Parcel
import android.os.Parcelable

class GlassesFeature() : Parcelable {
    var id: Int = 0

    /**
     * 名称
     */
    var name: String = ""

    /**
     * 图标
     */
    var icon: String = ""

    /**
     * 背景图底图
     */
    var backgroundImg: String = ""

    /**
     * isVip，是否会员权益 0否 1是
     */
    var isVip: Int = 0

    /**
     * 0未激活，1已激活
     */
    var isActive: Int = 0

    constructor(parcel: Parcel) : this() {
        id=parcel.readInt()
        // A null string read back becomes empty, so the non-null fields stay valid.
        name=parcel.readString() ?: ""
        icon=parcel.readString() ?: ""
        backgroundImg=parcel.readString() ?: ""
        isVip=parcel.readInt()
        isActive=parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(backgroundImg)
        parcel.writeInt(isVip)
        parcel.writeInt(isActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlassesFeature> {
        override fun createFromParcel(parcel: Parcel): GlassesFeature {
            return GlassesFeature(parcel)
        }

        override fun newArray(size: Int): Array<GlassesFeature?> {
            return arrayOfNulls(size)
        }
    }

}
