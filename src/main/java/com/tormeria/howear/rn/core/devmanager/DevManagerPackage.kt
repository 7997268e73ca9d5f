/*
 * Registers RNDevManagerModule and SourceCodeModule as native modules for a React context. Only
 * SourceCodeModule receives that context, and the package contributes no view managers, so
 * createViewManagers returns an empty list.
 */
package com.tormeria.howear.rn.core.devmanager

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class DevManagerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<BaseJavaModule> {
        return mutableListOf(RNDevManagerModule(), SourceCodeModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
