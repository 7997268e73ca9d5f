/*
 * Keeps a process-wide registry that maps API names to the IApi class, the ApiMethod handling the
 * name, and the @Api annotation that declared it. registerApi fills all three maps from class and
 * method annotations. The find and isRunOn lookups then read these maps by name and return null or
 * false for names that were never registered.
 */
package com.prinora.mini.core.api

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApi

object ApiTable {
    private const val TAG = "ApiTable"
    private val apiMap = HashMap<String, Class<out IApi>>()
    private val apiMethods = HashMap<String, ApiMethod>()
    private val apiAnnotations = HashMap<String, Api>()

    @JvmStatic
    fun <T : IApi> registerApi(apiClass: Class<T>) {
        try {
            val annotation = apiClass.getAnnotation(Api::class.java)
            if (annotation != null) {
                val apiArray = annotation.value
                if (apiArray != null) {
                    for (api in apiArray) {
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.d(TAG, "register: $api $apiClass")
                        }
                        apiMap[api] = apiClass
                        apiAnnotations[api] = annotation
                    }
                }
            }

            // methods returns the public methods, including inherited ones, and only those
            // carrying @Api are registered.
            val methods = apiClass.methods
            for (method in methods) {
                val apiMethodAnnotation = method.getAnnotation(Api::class.java)
                if (apiMethodAnnotation != null) {
                    val methodApis = apiMethodAnnotation.value
                    // An @Api with no names registers the method under its own name; otherwise it
                    // registers the method under each listed name, with a separate ApiMethod per
                    // name. A name registered again, by this class or another, replaces the
                    // earlier entries.
                    if (methodApis == null || methodApis.isEmpty()) {
                        if (MiniSDK.isDebug() == true) {
                            MiniSDK.d(TAG, "register: ${method.name} $method")
                        }
                        apiMap[method.name] = apiClass
                        apiMethods[method.name] = ApiMethod(method)
                        apiAnnotations[method.name] = apiMethodAnnotation
                    } else {
                        for (methodApi in apiMethodAnnotation.value) {
                            if (MiniSDK.isDebug() == true) {
                                MiniSDK.d(TAG, "register: $methodApi $method")
                            }
                            apiMap[methodApi] = apiClass
                            apiMethods[methodApi] = ApiMethod(method)
                            apiAnnotations[methodApi] = apiMethodAnnotation
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun findApiClass(api: String): Class<out IApi>? {
        return apiMap[api]
    }

    @JvmStatic
    fun findApiMethod(api: String): ApiMethod? {
        return apiMethods[api]
    }

    @JvmStatic
    fun isRunOnJSExecutor(api: String): Boolean {
        val apiAnnotation = apiAnnotations[api]
        // The executor comes from whichever annotation was stored last for the name, so a
        // method-level @Api overrides a class-level one with the same name.
        return (apiAnnotation != null && apiAnnotation.executor == "JS")
    }

    @JvmStatic
    fun isRunOnIOExecutor(api: String): Boolean {
        val apiAnnotation = apiAnnotations[api]
        return (apiAnnotation != null && apiAnnotation.executor == "IO")
    }
}
