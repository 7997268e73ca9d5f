/*
 * Immutable camera video settings built through the nested Builder, whose setters chain and whose
 * build passes the builder itself to the constructor. The constructor turns each enum-valued
 * setting into its Int code and then validates in init, so a rejected combination throws
 * IllegalArgumentException instead of producing an instance. protocolVersion has no setter and
 * always keeps its V2 default.
 */
package com.telrolin.iot.smartsdk.options

import com.telrolin.iot.smartsdk.callback.OnVideoCallback

class BkSmartCameraVideoOptions(builder: Builder) {
    //摄像头id
    val cameraId: Int = builder.cameraId.id

    //数据帧格式 FrameFormat
    val frameFormat: Int = builder.frameFormat.format

    val height: Int = builder.height

    val protocolVersion: Int = builder.protocolVersion.version

    val width: Int = builder.width

    //旋转角度
    val rotate: Int = builder.rotate.rotate

    val stream: Int = builder.stream.stream

    val secondWidth: Int = builder.secondWidth
    val secondHeight: Int = builder.secondHeight

    val cameraCallback: OnVideoCallback? = builder.cameraCallback

    val imageEncodingProtocolType: ImageEncodingProtocolType = builder.imageEncodingProtocolType

    /**
     * Runs after all the property initializers above, so checkPrams sees the final converted
     * values.
     */
    init {
        val temp = checkPrams()
        if (!temp) {
            throw IllegalArgumentException("camera options is illegal")
        }
    }

    /**
     * Returns false on the first rule that fails: a negative cameraId, frameFormat,
     * protocolVersion or rotate code, a height not above zero, or a negative width. For example,
     * height 480 with width 0 passes, while height 0 fails. stream, secondWidth, secondHeight and
     * the callback are not checked.
     */
    private fun checkPrams(): Boolean {
        if (cameraId < 0) {
            return false
        }
        if (frameFormat < 0) {
            return false
        }
        if (height > 0 && width >= 0) {
        } else {
            return false
        }
        if (protocolVersion < 0) {
            return false
        }
        if (rotate < 0) {
            return false
        }
        return true
    }

    /**
     * With no setters called, the defaults give 640x480 H264 single-stream options on DVP with no
     * rotation and no callback; the properties can be read from outside but change only through
     * the set methods.
     */
    class Builder() {
        var cameraId: CameraId = CameraId.DVP
            private set
        var frameFormat: CameraFormat = CameraFormat.H264
            private set
        var height: Int = 480
            private set
        var width: Int = 640
            private set
        var rotate: Rotate = Rotate.ROTATE_0
            private set
        var stream: Stream = Stream.SINGLE_STREAM
            private set
        var secondWidth: Int = 0
            private set
        var secondHeight: Int = 0
            private set
        var cameraCallback: OnVideoCallback? = null
            private set
        var protocolVersion: CameraProtocolVersion = CameraProtocolVersion.V2
            private set
        var imageEncodingProtocolType: ImageEncodingProtocolType = ImageEncodingProtocolType.TELROLIN
            private set
        fun setCameraId(cameraId: CameraId) = apply { this.cameraId = cameraId }
        fun setFrameFormat(frameFormat: CameraFormat) = apply { this.frameFormat = frameFormat }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setRotate(rotate: Rotate) = apply { this.rotate = rotate }
        fun setStream(stream: Stream) = apply { this.stream = stream }
        fun setSecondWidth(secondWidth: Int) = apply { this.secondWidth = secondWidth }
        fun setSecondHeight(secondHeight: Int) = apply { this.secondHeight = secondHeight }
        /**
         * Takes a non-null callback, so once it is set the builder cannot clear it back to null.
         */
        fun setCameraCallback(callback: OnVideoCallback) = apply { this.cameraCallback = callback }

        fun setImageEncodingProtocolType(type: ImageEncodingProtocolType) = apply { this.imageEncodingProtocolType = type }

        fun build() = BkSmartCameraVideoOptions(this)
    }

    /**
     * Prints the converted Int codes rather than enum names, and includes the callback's own
     * toString.
     */
    override fun toString(): String {
        return "BkSmartCameraVideoOptions(" +
                "cameraId=$cameraId, " +
                "frameFormat=$frameFormat, " +
                "height=$height, " +
                "protocolVersion=$protocolVersion, " +
                "width=$width, " +
                "rotate=$rotate, " +
                "stream=$stream, " +
                "secondWidth=$secondWidth, " +
                "secondHeight=$secondHeight, " +
                "cameraCallback=$cameraCallback, " +
                "imageEncodingProtocolType=$imageEncodingProtocolType)"
    }
}
