package com.tormeria.module.tts.asr.bean

/**
 * One frame the dictation socket answers (AsrWebSocket): a code (0 for success), its message, the
 * session id and, in [data], the recognised piece with the frame's status (2 marks the last one).
 */
data class ResponseData(
    val code: Int = 0,
    val message: String? = null,
    val sid: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val status: Int = 0,
        val result: Result? = null,
    )

    /**
     * A recognised piece: its sequence number [sn], whether it is the last ([ls]), and, with
     * dynamic correction, whether it appends ("apd") or replaces ("rpl") the pieces numbered in
     * [rg]; [ws] holds its words, each with its candidates.
     */
    data class Result(
        val sn: Int = 0,
        val ls: Boolean = false,
        val pgs: String? = null,
        val rg: IntArray? = null,
        val ws: List<Ws>? = null,
    ) {
        /** The piece as text, built from the first candidate of each word. */
        val text: Text
            get() = Text(
                sn = sn,
                text = ws.orEmpty().joinToString("") { it.cw.firstOrNull()?.w.orEmpty() },
                pgs = pgs,
                rg = rg,
                ls = ls,
            )
    }

    data class Ws(val cw: List<Cw> = emptyList())

    data class Cw(val w: String? = null)

    /** One recognised piece as [Decoder] keeps it. */
    data class Text(
        val sn: Int,
        val text: String,
        val pgs: String?,
        val rg: IntArray?,
        val ls: Boolean,
        var deleted: Boolean = false,
    )
}
