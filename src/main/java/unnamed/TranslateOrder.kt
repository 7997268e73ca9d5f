package unnamed

import com.tormeria.commponent.module.ble.BleOrderModel

/**
 * The translate replies to the watch (service 22 of its frames, which TranslateAnalyzer reads). The
 * layout of the reply frames is in no file, so no reply is built: each one fails at its start.
 */
object TranslateOrder {

    private fun noTranslateFrames() =
        UnsupportedOperationException("The watch's translate reply frames are described in no file")

    /** Whether the watch's language [id] can be played. */
    @JvmStatic
    fun sendIsSupportPlay(id: Int, isSupport: Boolean): BleOrderModel = throw noTranslateFrames()

    /** The recognized speech, streamed a piece at a time. */
    @JvmStatic
    fun sendQuestionSteamResult(code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel =
        throw noTranslateFrames()

    /** The translation, streamed a piece at a time. */
    @JvmStatic
    fun sendSteamResult(code: Int, completeCode: Int, overLength: Int, content: String): BleOrderModel =
        throw noTranslateFrames()

    /** The translation has been played to its end. */
    @JvmStatic
    fun sendPlayerEnd(): BleOrderModel = throw noTranslateFrames()

    /** The languages the app translates, each the watch's id with its name. */
    @JvmStatic
    fun sendSupportLanguage(languages: List<Pair<Int, String>>): BleOrderModel = throw noTranslateFrames()
}
