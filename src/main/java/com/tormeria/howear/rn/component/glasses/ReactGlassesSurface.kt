/*
 * Embeds a preview view, created by the glasses AI service for the device MAC parsed from a React
 * map, and fills this surface with it. Each setDeviceModel call clears the old children before
 * adding the new preview, so previews never stack. The service's close and error callbacks, a null
 * map, an empty MAC, a null preview and exceptions inside the try block are all reported to JS as
 * onClose or onError events aimed at this view's id. Detaching from the window drops the preview,
 * and nothing here recreates it on reattach: the device model prop must be set again.
 */
package com.tormeria.howear.rn.component.glasses

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.utils.RnUtils

/**
 * React Native Glasses Surface View
 * Embeds native glasses preview view into React Native
 */
class ReactGlassesSurface(private val reactContext: ThemedReactContext) : FrameLayout(reactContext) {

    /**
     * The preview currently shown; it is null before the first successful setDeviceModel call and
     * after detach.
     */
    private var previewView: View? = null

    fun setDeviceModel(deviceModelMap: ReadableMap?) {
        if (deviceModelMap == null) {
            // Returns early, so a null map leaves any existing preview in place.
            sendErrorEvent("deviceModelMap is null")
            return
        }
        LogUtils.d(TAG, "deviceModelMap == $deviceModelMap")
        val deviceModel = RnUtils.parseDeviceModel(deviceModelMap)

        try {
            // Check if mac is not empty
            if (deviceModel.mac.isNullOrEmpty()) {
                sendErrorEvent("mac is null or empty")
            }

            // Remove existing preview view
            removeAllViews()
            previewView = null

            // Create new preview view
            previewView = ServiceManager.glassesAiService.createPreviewView(
                reactContext,
                deviceModel.mac,
                {
                    LogUtils.d(TAG, "onCloseClick callback triggered")
                    sendCloseEvent()
                },
                { error ->
                    LogUtils.d(TAG, "onError callback triggered: $error")
                    sendErrorEvent(error)
                }
            )

            // Add to view hierarchy
            if (previewView != null) {
                previewView!!.apply {
                    // MATCH_PARENT on both axes makes the preview fill the surface.
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                addView(previewView)
                LogUtils.d(TAG, "Preview view added successfully, mac: ${deviceModel.mac}")
            } else {
                LogUtils.e(TAG, "Failed to create preview view")
                sendErrorEvent("Failed to create preview view")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error in setDeviceModel: ${e.message}", e)
            // If the exception has no message, the fixed fallback text is sent so JS still gets a
            // non-null error string.
            sendErrorEvent(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Clears the field and the children so the surface no longer holds the preview once it leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clean up resources
        previewView = null
        removeAllViews()
    }

    fun sendCloseEvent() {
        // onClose carries an empty map, so JS gets only the event itself.
        val event = Arguments.createMap()
        sendEvent(EVENT_ON_CLOSE, event)
    }

    fun sendErrorEvent(errorMessage: String) {
        val event = Arguments.createMap().apply {
            // JS reads the text from the "error" key of the event payload.
            putString("error", errorMessage)
        }
        sendEvent(EVENT_ON_ERROR, event)
    }

    private fun sendEvent(eventName: String, eventData: WritableMap) {
        // The event goes to the React view whose id matches this view's id, and a failure is
        // logged instead of thrown, so service callbacks never fail because of it.
        try {
            reactContext.getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(id, eventName, eventData)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error sending event $eventName: ${e.message}", e)
        }
    }

    companion object {
        private const val TAG = "ReactGlassesSurface"
        private const val EVENT_ON_CLOSE = "onClose"
        private const val EVENT_ON_ERROR = "onError"
    }
}
