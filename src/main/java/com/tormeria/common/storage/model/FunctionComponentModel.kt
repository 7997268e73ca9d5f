/*
 * Describes one home-page function component that can be passed through a Parcel or deep-copied.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The nested
 * jump info goes last through writeValue, so it must stay Parcelable, and it is read back with its
 * own class loader. deepCopy copies every field and copies jumpVo through its own deepCopy, so
 * editing a copy's jump info leaves the original unchanged.
 */
package com.tormeria.common.storage.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 首页----功能组件
 */
class FunctionComponentModel() : Parcelable {
    var id: Int? = null // 功能id
    var pid: Int? = null // 父级id
    var appFunctionId: Int? = null // 应用功能id（功能类型填对应组件id，应用组件填对应id）
    var name: String? = null // 功能名称
    var subtitleName: String? = null // 副标题
    var icon: String? = null // 图标
    var selectType: Int? = null // 选择模式(0不展示 1单选 2多选 )
    var showType: Int? = null
    var interactiveType: Int? = null
    var backgroundImg: String? = null
    var jumpVo: FunctionComponentJumpInfo? = null // 跳转信息
    /**
     * Reads fields in the same order writeToParcel writes them: three Ints, three Strings, three
     * Ints, one String, then the jump info.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        pid = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        appFunctionId = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        name = parcel.readString()
        subtitleName = parcel.readString()
        icon = parcel.readString()
        selectType = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        showType = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        interactiveType = parcel.readValue(Int::class.java.getClassLoader()) as? Int
        backgroundImg = parcel.readString()
        // readValue needs the FunctionComponentJumpInfo class loader to find its CREATOR. A null
        // jumpVo is written as null and read back as null.
        jumpVo = parcel.readValue(FunctionComponentJumpInfo::class.java.getClassLoader()) as? FunctionComponentJumpInfo
    }

    fun deepCopy(): FunctionComponentModel {
        val functionComponentModel = FunctionComponentModel()
        functionComponentModel.id = id
        functionComponentModel.pid = pid
        functionComponentModel.appFunctionId = appFunctionId
        functionComponentModel.name = name
        functionComponentModel.subtitleName = subtitleName
        functionComponentModel.icon = icon
        functionComponentModel.selectType = selectType
        functionComponentModel.showType = showType
        functionComponentModel.interactiveType = interactiveType
        functionComponentModel.backgroundImg = backgroundImg
        // A null jumpVo stays null. Otherwise a new jump info object is created, so the copy and
        // the original share no mutable object.
        functionComponentModel.jumpVo = jumpVo?.deepCopy()
        return functionComponentModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(pid)
        parcel.writeValue(appFunctionId)
        parcel.writeString(name)
        parcel.writeString(subtitleName)
        parcel.writeString(icon)
        parcel.writeValue(selectType)
        parcel.writeValue(showType)
        parcel.writeValue(interactiveType)
        parcel.writeString(backgroundImg)
        // writeValue writes a type tag before the object, and the constructor's readValue call
        // expects that tag.
        parcel.writeValue(jumpVo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FunctionComponentModel> {
        override fun createFromParcel(parcel: Parcel): FunctionComponentModel {
            return FunctionComponentModel(parcel)
        }

        override fun newArray(size: Int): Array<FunctionComponentModel?> {
            return arrayOfNulls(size)
        }
    }
}
