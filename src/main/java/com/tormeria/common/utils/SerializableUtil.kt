package com.tormeria.common.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Caches objects as Java serialized files in the app's files folder, one file a name. What cannot be
 * read (no file yet, another class version) reads as nothing.
 */
object SerializableUtil {

    private fun file(context: Context, fileName: String) = File(context.filesDir, fileName)

    /** Writes data (Serializable) under fileName, replacing what was there; whether it was written. */
    @JvmStatic
    fun saveSerializable(context: Context, data: Any?, fileName: String): Boolean = try {
        ObjectOutputStream(file(context, fileName).outputStream()).use { it.writeObject(data) }
        true
    } catch (e: Exception) {
        false
    }

    /** The object stored under fileName, or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> readSerializable(context: Context, fileName: String): T? {
        val f = file(context, fileName)
        if (!f.isFile) return null
        return try {
            f.inputStream().use { ObjectInputStream(it).readObject() as T? }
        } catch (e: Exception) {
            null
        }
    }

    /** The list stored under fileName; empty when there is none. */
    @JvmStatic
    fun <T> readObjectForList(context: Context, fileName: String): MutableList<T> {
        val stored = readSerializable<Any>(context, fileName) as? List<*> ?: return mutableListOf()
        @Suppress("UNCHECKED_CAST")
        return ArrayList(stored as List<T>)
    }
}
