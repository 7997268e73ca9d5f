/*
 * Holds the jump target of a function component and makes it Parcelable. writeToParcel writes
 * jumpType, jumpInfo, extendInfo and dependentType in that order, and the Parcel constructor reads
 * them back in the same order, so the two must change together. The CREATOR companion lets Android
 * rebuild instances and arrays from a Parcel. deepCopy returns a new object with the same four
 * values.
 */
package com.tormeria.common.storage.model

import android.os.Parcel
import android.os.Parcelable

open class FunctionComponentJumpInfo() : Parcelable {
    var jumpType: Int? = null // 跳转类型(1链接地址 2应用内组件id)
    var jumpInfo: String? = null // 跳转信息(链接地址 组件id)
    var extendInfo: String? = null // 扩展信息
    var dependentType: Int? = null // 依赖类型(0无需依赖设备即可跳转  1需要依赖手表时会自动连接)

    constructor(parcel: Parcel) : this() {
        // writeValue and readValue keep a null Int as null, and the safe cast turns any non-Int
        // value into null.
        jumpType = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        jumpInfo = parcel.readString()
        extendInfo = parcel.readString()
        dependentType = parcel.readValue(Int::class.java.getClassLoader()) as? Int
    }

    fun deepCopy(): FunctionComponentJumpInfo {
        val functionComponentJumpInfo = FunctionComponentJumpInfo()
        functionComponentJumpInfo.jumpType = jumpType
        functionComponentJumpInfo.jumpInfo = jumpInfo
        functionComponentJumpInfo.extendInfo = extendInfo
        functionComponentJumpInfo.dependentType = dependentType
        return functionComponentJumpInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(jumpType)
        parcel.writeString(jumpInfo)
        parcel.writeString(extendInfo)
        parcel.writeValue(dependentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionComponentJumpInfo> {
        override fun createFromParcel(parcel: Parcel): FunctionComponentJumpInfo {
            return FunctionComponentJumpInfo(parcel)
        }

        override fun newArray(size: Int): Array<FunctionComponentJumpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
