package com.tormeria.feature.device.note

import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * The watch's note recording orders. Their frames are described in no file, so each fails plainly.
 */
object NoteAudioOrder {

    private fun noNoteFrames() =
        UnsupportedOperationException("The watch's note recording frames are described in no file")

    /** The answer to the watch's request to record ([code]: 1 no file permission, 2 refused). */
    fun sendNoteAudio(code: Int, bean: NoteRecordBean?): BleOrderModel = throw noNoteFrames()

    /** The recordings the app holds. */
    fun sendNoteAudioList(list: List<NoteRecordBean>): BleOrderModel = throw noNoteFrames()

    /** Plays (0) or stops (1) recording [id] on the watch. */
    fun noteAudioControl(id: Int, control: Int): BleOrderModel = throw noNoteFrames()

    /** Deletes the recordings [ids]. */
    fun noteAudioDel(ids: IntArray): BleOrderModel = throw noNoteFrames()

    /** Renames recording [id]. */
    fun noteAudioUpdate(id: Int, name: String): BleOrderModel = throw noNoteFrames()
}
