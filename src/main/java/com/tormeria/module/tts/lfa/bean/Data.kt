/*
 * Builds recognized text by parsing each lattice entry's json_1best and joining the first
 * candidate word of every segment in order.
 */
package com.tormeria.module.tts.lfa.bean

import com.google.gson.Gson

data class Data(
    val lattice: List<Base>,
) {
    fun getResult(g: Gson): String {
        val sb = StringBuffer()
        for (l in lattice) {
            val section = g.fromJson(l.json_1best, Section::class.java)
            for (rt_i in section.st.rt) {
                for (ws_i in rt_i.ws) {
                    // cw[0] keeps the top candidate only.
                    sb.append(ws_i.cw[0].w)
                }
            }
        }
        return sb.toString()
    }
}
