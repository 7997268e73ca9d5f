package com.tormeria.commonui.dialog

/** The hour-and-minute picker under the name the health screens use; it is TimePickerDialog2. */
typealias TimePickerDialog = TimePickerDialog2
