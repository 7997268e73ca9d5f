/*
 * Combines the network source and the local DAO for recommended course sections by passing four
 * lambdas to the inherited cacheNetCall: a remote fetch, a local read, a local save and a test on
 * the local result.
 */
package com.tormeria.commponent.module.course

import com.tormeria.common.base.BaseModel
import com.tormeria.common.network.entity.course.CourseMainSection

class HomeCourseRepository private constructor(
    private val netWork:HomeCourseNetWork,
    private val localData:HomeCourseDao) : BaseModel() {

    companion object {
        @Volatile
        private var INSTANCE : HomeCourseRepository? = null
        /**
         * The arguments only matter on the first call; later calls return the existing instance
         * even when given other sources.
         */
        fun getInstance(netWork: HomeCourseNetWork,localData: HomeCourseDao):HomeCourseRepository{
            if (INSTANCE == null){
                synchronized(this) {
                    if (INSTANCE == null){
                        INSTANCE = HomeCourseRepository(netWork,localData)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    suspend fun getData(type: String,refresh:Boolean): List<CourseMainSection>? {
        return cacheNetCall({
            netWork.getData(type)
        },{
            localData.getData(type)
        },{
            // Saves the fetched list under the type it was requested with, as a mutable copy.
            localData.insertData(type,it.toMutableList())
        },{
            // Use the cached list unless a refresh is forced or the cache is empty
            !refresh && !it.isNullOrEmpty()
        })
    }
}
