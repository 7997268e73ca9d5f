/*
 * Declares native entry points backed by the lame_lib library, which is loaded once when this
 * object is first accessed, before any external call runs.
 */
package com.tormeria.lame

object NativeLib {
    init {
        System.loadLibrary("lame_lib")
    }
    external fun stringFromJNI(): String
    external fun convert(wavFilePath: String, mp3FilePath: String , sampleRate :Int , channels: Int ,bitRate:  Int, title : ByteArray, artist : ByteArray)
    external fun getVersion(): String
    external fun pcmToMp3JNI(
        pcmFilePath: String?,
        mp3FilePath: String?,
        sampleRate: Int,
        channels: Int,
        bitRate: Int
    ):Int
    external fun pcmToMp3JNIDestroy()
}
