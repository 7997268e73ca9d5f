/*
 * Converts each JSON object in a JSONArray into an instance of the given class with a new Gson,
 * returning a mutable list that is empty when the array is empty.
 */
package com.tormeria.module.data.sync.upload

import com.google.gson.Gson

import org.json.JSONArray

object OssUploadHandler {

    fun <T> convertList(clazz: Class<T>, array: JSONArray): MutableList<T> {
        val gson = Gson()
        val resultList = mutableListOf<T>()
        val length = array.length()
        if (length > 0) {
            for (i in 0 until length) {
                val entity: T = gson.fromJson(array.getJSONObject(i).toString(), clazz)
                resultList.add(entity)
            }
        }
        return resultList
    }

}
