/*
 * Declares callbacks for the recording, translation and TTS stages, one method per event.
 */
package com.tormeria.module.jacket.face

interface FaceTransCallback {
    fun onEnergyLess()
    fun onRecordStart()
    fun onRecordFinish()
    fun onRecordSuccess(id: Long, result: String, languageCode: String)
    fun onRecordFail()
    fun onTranStart()
    fun onTranFinish()
    fun onTranSuccess(
        trans: String,
        transId: Int,
    )

    fun onTranFail()

    /**
     * By default this drops the id and forwards the code, so implementers may override either
     * overload; both do nothing unless overridden.
     */
    fun onTtsState(id: Long, code: Int) {
        onTtsState(code)
    }
    fun onTtsState(code: Int) {
    }
}
