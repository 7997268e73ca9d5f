/*
 * Gathers camera audio settings through a Builder of Boolean and enum values, then flattens them
 * into plain Int properties when the options object is constructed. The constructor reads each
 * enum's own numeric field (format, rate or type), so consumers receive numbers rather than enum
 * instances, and it turns the aceEnable flag into 1 or 0. No combination is rejected, every
 * Builder field has a default, and the two callbacks remain null unless set.
 */
package com.telrolin.iot.smartsdk.options

import com.telrolin.iot.smartsdk.callback.OnAudioCallback
import com.telrolin.iot.smartsdk.callback.OnAudioDataCallback

class BkSmartCameraAudioOptions(builder: Builder) {

    val aceEnable: Int
    val playerFormat: Int
    val playerSampleRate: Int
    val recorderFormat: Int
    val recorderSampleRate: Int
    val boardSpeakerType: Int
    val onAudioCallback: OnAudioCallback?
    val onAudioDataCallback: OnAudioDataCallback?

    init {
        // The Boolean becomes 1 for true and 0 for false, so with the Builder default of true,
        // aceEnable is 1.
        this.aceEnable = if (builder.getAceEnable()) 1 else 0
        // Player and recorder values come from separate Builder fields, so the two directions can
        // use different formats and rates.
        this.playerFormat = builder.getPlayerFormat().format
        this.playerSampleRate = builder.getPlayerSampleRate().rate
        this.recorderFormat = builder.getRecorderFormat().format
        this.recorderSampleRate = builder.getRecorderSampleRate().rate
        this.boardSpeakerType = builder.getBoardSpeakerType().type
        // The Builder getter names here drop the On prefix of their setters; for example,
        // setOnAudioCallback pairs with getAudioCallback.
        this.onAudioCallback = builder.getAudioCallback()
        this.onAudioDataCallback = builder.getAudioDataCallback()
    }

    override fun toString(): String {
        return "BkSmartCameraAudioOptions(aceEnable=$aceEnable, playerFormat=$playerFormat, " +
                "playerSampleRate=$playerSampleRate, recorderFormat=$recorderFormat, " +
                "recorderSampleRate=$recorderSampleRate, boardSpeakerType=$boardSpeakerType, " +
                "onAudioCallback=$onAudioCallback, onAudioDataCallback=$onAudioDataCallback)"
    }

    class Builder {

        /**
         * These defaults are copied when the matching setter is never called: aceEnable true,
         * G711A at RATE_8K for both player and recorder, and an ONBOARD speaker.
         */
        private var aceEnable = true
        private var playerFormat = AudioFormat.G711A
        private var playerSampleRate = AudioRate.RATE_8K
        private var recorderFormat = AudioFormat.G711A
        private var recorderSampleRate = AudioRate.RATE_8K
        private var boardSpeakerType = BoardSpeakerType.ONBOARD
        private var onAudioCallback: OnAudioCallback? = null
        private var onAudioDataCallback: OnAudioDataCallback? = null

        fun getAceEnable(): Boolean {
            return this.aceEnable
        }

        fun setAceEnable(aceEnable: Boolean): Builder {
            this.aceEnable = aceEnable
            return this
        }

        fun getPlayerFormat(): AudioFormat {
            return this.playerFormat
        }

        fun setPlayerFormat(playerFormat: AudioFormat): Builder {
            this.playerFormat = playerFormat
            return this
        }

        fun getPlayerSampleRate(): AudioRate {
            return this.playerSampleRate
        }

        fun setPlayerSampleRate(playerSampleRate: AudioRate): Builder {
            this.playerSampleRate = playerSampleRate
            return this
        }

        fun getRecorderFormat(): AudioFormat {
            return this.recorderFormat
        }

        fun setRecorderFormat(recorderFormat: AudioFormat): Builder {
            this.recorderFormat = recorderFormat
            return this
        }

        fun getRecorderSampleRate(): AudioRate {
            return this.recorderSampleRate
        }

        fun setRecorderSampleRate(recorderSampleRate: AudioRate): Builder {
            this.recorderSampleRate = recorderSampleRate
            return this
        }

        fun getBoardSpeakerType(): BoardSpeakerType {
            return boardSpeakerType
        }

        fun setBoardSpeakerType(boardSpeakerType: BoardSpeakerType): Builder {
            this.boardSpeakerType = boardSpeakerType
            return this
        }

        /**
         * This setter takes a non-null callback, so once a callback is set it cannot be cleared
         * back to null through this Builder.
         */
        fun setOnAudioCallback(callback: OnAudioCallback): Builder {
            this.onAudioCallback = callback
            return this
        }

        fun getAudioCallback(): OnAudioCallback? {
            return this.onAudioCallback
        }

        /**
         * This setter also takes a non-null callback, so the options field stays null only when it
         * is never called.
         */
        fun setAudioDataCallback(callback: OnAudioDataCallback): Builder {
            this.onAudioDataCallback = callback
            return this
        }

        fun getAudioDataCallback(): OnAudioDataCallback? {
            return this.onAudioDataCallback
        }

        /**
         * The constructor does no validation, so construction cannot fail on any value this
         * Builder accepts.
         */
        fun build(): BkSmartCameraAudioOptions {
            return BkSmartCameraAudioOptions(this)
        }
    }
}
