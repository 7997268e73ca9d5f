/*
 * One stored text line, written as JSON by toString and read back by analysis.
 */
package com.tormeria.module.sound.bean

import com.google.gson.Gson

data class TxtStorage(
        val i: Int,
        val c: String
){
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object{
        /**
         * Malformed JSON or null input yields "" instead of throwing.
         */
        fun analysis(line: String): String{
            return try {
                Gson().fromJson(line, TxtStorage::class.java).c
            } catch (e: Exception){
                ""
            }
        }
    }
}
