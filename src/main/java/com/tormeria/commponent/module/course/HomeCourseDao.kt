/*
 * Reads and writes cached recommendation lists, one serialized file per type, through a lazily
 * created singleton.
 */
package com.tormeria.commponent.module.course

import com.blankj.utilcode.util.Utils
import com.tormeria.common.network.entity.course.CourseMainSection
import com.tormeria.common.utils.SerializableUtil

class HomeCourseDao {

    companion object {
        /**
         * Volatile plus the synchronized second check ensure that only one instance is created and
         * that every thread sees it.
         */
        @Volatile
        private var localData: HomeCourseDao? = null

        fun getInstance(): HomeCourseDao {
            return localData ?: synchronized(this) {
                localData ?: HomeCourseDao().also {
                    localData = it
                }
            }
        }
    }

    private val fileName = "home_course_list"

    suspend fun getData(type: String): MutableList<CourseMainSection> {
        // The file name combines the base name and the type, e.g. type "0" reads
        // "home_course_list_0".
        return SerializableUtil.readObjectForList(Utils.getApp(), "${fileName}_${type}")
    }

    suspend fun insertData(type:String, data: MutableList<CourseMainSection>): Boolean {
        // Returns whatever success flag saveSerializable reports.
        return SerializableUtil.saveSerializable(Utils.getApp(), data, "${fileName}_${type}")
    }
}
