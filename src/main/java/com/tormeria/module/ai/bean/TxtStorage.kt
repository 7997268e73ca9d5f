/*
 * Pairs a number with text and writes both as one Gson JSON line.
 */
package com.tormeria.module.ai.bean

import com.google.gson.Gson

data class TxtStorage(
    val i: Int ,
    val c: String
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
    companion object {
        /**
         * Reads back the c field of such a line, returning an empty string whenever parsing
         * throws.
         */
        fun analysis(line:String):String{
            return try {
                Gson().fromJson(line, TxtStorage::class.java).c
            }catch (e:Exception){
                ""
            }
        }
    }
}
