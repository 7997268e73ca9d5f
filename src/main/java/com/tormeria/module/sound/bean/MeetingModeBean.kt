/*
 * Mutable record of one meeting, with every field defaulting to zero or an empty string.
 */
package com.tormeria.module.sound.bean

class MeetingModeBean {
    var id = 0
    var time = 0L
    var duration = 0
    var title = ""
    var text = ""
    var summaryText = ""
    var meetTheme = ""
    var meetPerson = ""
    var meetAddress = ""

}
