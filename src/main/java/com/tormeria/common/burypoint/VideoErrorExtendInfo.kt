/*
 * Holds an id, a data string and an error message, with launch and session ids passed to
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class VideoErrorExtendInfo(
    var id: String,
    var data: String,
    var error: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(
    launchId = launchId,
    sessionId = sessionId
) {

    /**
     * Prints only id, data and error; the inherited ids are not included.
     */
    override fun toString(): String {
        return "VideoErrorExtendInfo(id=$id, data=$data, error=$error)"
    }

}
