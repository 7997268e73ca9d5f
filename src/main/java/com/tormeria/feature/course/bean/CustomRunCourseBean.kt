/*
 * Carries a user-built course and its actions between Android components as a Parcelable, and
 * serializes it to a JSONObject. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Actions travel as a typed list and are rebuilt through
 * CourseActionDetail.CREATOR.
 */
package com.tormeria.feature.course.bean

import android.os.Parcel
import android.os.Parcelable

import com.tormeria.common.network.entity.course.CourseActionDetail

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CustomRunCourseBean() :Parcelable {
    var id:Long = 0 // 课程id
    var name:String = "" // 课程名称
    var updateTime:Long = 0 // 更新时间
    var createTime:Long = 0 //创建时间
    var actionList:MutableList<CourseActionDetail> = ArrayList<CourseActionDetail>() // 动作

    /**
     * Reading in any other order than writeToParcel would assign values to the wrong fields. A
     * null name becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString() ?: ""
        updateTime = parcel.readLong()
        createTime = parcel.readLong()
        // The !! throws if the parcel yields a null list at this position.
        actionList = parcel.createTypedArrayList(CourseActionDetail.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(updateTime)
        parcel.writeLong(createTime)
        parcel.writeTypedList(actionList)
    }

    /**
     * Each action is added through its own toJson, so an empty list still yields an empty
     * actionList array. On a JSONException the stack trace is printed and the object built so far
     * is returned.
     */
    fun toJson():JSONObject{
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id",id)
            jsonObject.put("name",name)
            jsonObject.put("updateTime",updateTime)
            jsonObject.put("createTime",createTime)
            val jsonArray = JSONArray()
            if(actionList.isNotEmpty()){
                actionList.forEach {
                    jsonArray.put(it.toJson())
                }
            }
            jsonObject.put("actionList",jsonArray)
        }catch (e:JSONException){
            e.printStackTrace()
        }

        return jsonObject
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomRunCourseBean> {
        override fun createFromParcel(parcel: Parcel): CustomRunCourseBean {
            return CustomRunCourseBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomRunCourseBean?> {
            return arrayOfNulls(size)
        }
    }

}
