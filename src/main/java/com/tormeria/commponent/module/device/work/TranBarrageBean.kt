package com.tormeria.commponent.module.device.work

/**
 * A barrage (scrolling text, [type] 0, or an emoji picture, [type] 1) sent to the watch: its
 * background (r, g, b) and font colour, font size, scroll [speed] and [direction], the text and the
 * picture file.
 */
class TranBarrageBean {
    var num: Int = 0
    var r: Int = 0
    var g: Int = 0
    var b: Int = 0
    var font_r: Int = 0
    var font_g: Int = 0
    var font_b: Int = 0
    var fontSize: Int = 0
    var speed: Int = 0
    var direction: Int = 0
    var type: Int = 0
    var content: String = ""
    var filePath: String = ""
}
