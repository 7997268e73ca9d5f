/*
 * Carries LCD display settings, built by a Builder that stores enum values and a plain id. The
 * constructor flattens these by reading the enums' format and rotate fields into Int properties.
 * Nothing is validated, so any id is accepted.
 */
package com.telrolin.iot.smartsdk.options

import com.telrolin.iot.smartsdk.callback.OnLcdCallback

class BkSmartCameraLcdOptions(builder: Builder) {

    val format: Int
    val id: Int
    val rotate: Int
    val callback: OnLcdCallback?

    init {
        // When the setters are not called, the defaults are RGB565 format, id 1 and ROTATE_0, and
        // the callback stays null unless setLcdCallback is given one.
        this.format = builder.getFormat().format
        this.id = builder.getId()
        this.rotate = builder.getRotate().rotate
        this.callback = builder.getLcdCallback()
    }

    override fun toString(): String {
        return "BkSmartCameraLcdOptions(format=$format, id=$id, rotate=$rotate)"
    }

    class Builder {

        private var format = LcdFormat.RGB565
        private var id = 1
        private var rotate = Rotate.ROTATE_0
        private var callback: OnLcdCallback? = null

        fun setFormat(format: LcdFormat): Builder {
            this.format = format
            return this
        }

        fun getFormat(): LcdFormat {
            return format
        }

        fun setId(id: Int): Builder {
            this.id = id
            return this
        }

        fun getId(): Int {
            return this.id
        }

        fun setRotate(rotate: Rotate): Builder {
            this.rotate = rotate
            return this
        }

        fun getRotate(): Rotate {
            return this.rotate
        }

        /**
         * This setter accepts only non-null callbacks, so a callback once set cannot be cleared
         * through this Builder.
         */
        fun setLcdCallback(callback: OnLcdCallback): Builder {
            this.callback = callback
            return this
        }

        fun getLcdCallback(): OnLcdCallback? {
            return this.callback
        }

        fun build(): BkSmartCameraLcdOptions {
            return BkSmartCameraLcdOptions(this)
        }
    }
}
