package com.tormeria.module.tts.lfa.bean

/**
 * The best path of one lattice entry: a sentence ([St]) of result groups ([Rt]), each a list of
 * words ([Ws]) with their candidates ([Cw]); Data.getResult joins the first candidate of each word.
 */
data class Section(
    val st: St,
) {
    data class St(val rt: List<Rt>)

    data class Rt(val ws: List<Ws>)

    data class Ws(val cw: List<Cw>)

    /** One candidate word. */
    data class Cw(val w: String)
}
