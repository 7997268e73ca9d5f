/*
 * Names three thumb scaling modes; the constants carry no data or behavior.
 */
package com.tormeria.commonui.progress

enum class ProgressThumbScaleType {
    AUTO, POINT, RATE
}
