/*
 * Splits a dotted version string into numeric parts and orders versions part by part. A part that
 * fails to parse is printed and counts as 0, so "1.x" equals "1.0".
 */
package com.prinora.mini.core.app.meta

class MiniVersions(val version: String) : Comparable<MiniVersions> {

    val values: ArrayList<Long>

    init {
        val values = ArrayList<Long>()
        val valuesStr = version.split(".")
        for (valueStr in valuesStr) {
            var intValue: Long = 0
            try {
                intValue = valueStr.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            values.add(intValue)
        }
        if (values.isEmpty()) values.add(0)
        this.values = values
    }

    override fun compareTo(other: MiniVersions): Int {
        val size = minOf(values.size, other.values.size)
        for (i in 0 until size) {
            val c = values[i] - other.values[i]
            if (c != 0L) {
                return if (c > 0) 1 else -1
            }
        }
        // When all shared parts are equal, the longer version is greater, so "1.2.0" sorts above
        // "1.2".
        val c = values.size - other.values.size
        return if (c == 0) 0 else if (c > 0) 1 else -1
    }

}
