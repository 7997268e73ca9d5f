/*
 * Exposes ReactGlassesSurface to JS as "PhNativeGlasses" and creates one surface per component
 * instance. The spec delegate passes the deviceModel prop on to that surface's setDeviceModel,
 * which builds the preview. Dropping a view only logs, and the preview is cleared by the surface's
 * own detach handling.
 */
package com.tormeria.howear.rn.component.glasses

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.tormeria.common.log.LogUtils
import com.tormeria.howear.rn.component.specs.PhNativeGlassesManagerDelegate
import com.tormeria.howear.rn.component.specs.PhNativeGlassesManagerInterface

/**
 * React Native Glasses Surface View Manager
 * Manages the lifecycle of native view that can be embedded into RN
 */
@ReactModule(name = ReactGlassesSurfaceManager.REACT_CLASS)
class ReactGlassesSurfaceManager(context: ReactApplicationContext) :
    SimpleViewManager<ReactGlassesSurface>(),
    PhNativeGlassesManagerInterface<ReactGlassesSurface> {

    /**
     * The delegate turns the incoming deviceModel prop into a setDeviceModel call on this manager.
     */
    private val mDelegate: ViewManagerDelegate<ReactGlassesSurface> =
        PhNativeGlassesManagerDelegate<ReactGlassesSurface, ReactGlassesSurfaceManager>(this)

    override fun getDelegate(): ViewManagerDelegate<ReactGlassesSurface>? {
        return mDelegate
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * Each component instance gets its own surface with no preview until deviceModel arrives.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): ReactGlassesSurface {
        return ReactGlassesSurface(reactContext)
    }

    override fun onDropViewInstance(view: ReactGlassesSurface) {
        super.onDropViewInstance(view)
        // Only logs; the preview is released when the surface detaches from the window.
        LogUtils.d(TAG, "onDropViewInstance ${view.hashCode()}")
    }

    override fun setDeviceModel(view: ReactGlassesSurface, value: ReadableMap?) {
        // A null map is passed on as-is, and the surface reports it as an onError event.
        view.setDeviceModel(value)
    }

    companion object {
        const val REACT_CLASS = "PhNativeGlasses"
        const val TAG = "ReactGlassesSurfaceManager"
    }
}
