package com.tormeria.howear.rn.core.devmanager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The "SourceCode" module DevManagerPackage hands to JS beside RNDevManager (in no file; written
 * from its caller): the development module that carries the React context.
 */
class SourceCodeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "SourceCode"
    }
}
