package com.tormeria.module.tts.asr.bean

/**
 * Joins the pieces of one dictation as they arrive: each piece is kept under its sequence number,
 * and a piece that replaces ("rpl") earlier ones marks those numbered in its range as deleted, so
 * [toString] gives the text recognised so far.
 */
class Decoder {
    private val pieces = sortedMapOf<Int, ResponseData.Text>()

    fun decode(text: ResponseData.Text) {
        val rg = text.rg
        if (text.pgs == "rpl" && rg != null && rg.size >= 2) {
            for (sn in rg[0]..rg[1]) {
                pieces[sn]?.deleted = true
            }
        }
        pieces[text.sn] = text
    }

    /** Forgets every piece, for the next dictation. */
    fun discard() {
        pieces.clear()
    }

    override fun toString(): String =
        pieces.values.filterNot { it.deleted }.joinToString("") { it.text }
}
