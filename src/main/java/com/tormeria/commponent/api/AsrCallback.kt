/*
 * Receives speech-recognition progress text, a failure code with message, or the final content.
 */
package com.tormeria.commponent.api

interface AsrCallback {

    fun onProcess(text:String)

    fun onFail(code:Int,msg:String)

    fun onComplete(content:String)

}
