/*
 * Wraps one reflected API method so it can be called with arguments built from an event. The
 * constructor scans the parameters once, recording for each position an InputType and, for plain
 * values, the optional ApiVariable annotation or the class to instantiate. invoke later walks that
 * array in the same order to fill an argument array, calls the method on the given IApi, and
 * reports through the IApiCallback. A result reaches the callback only when the method returns a
 * JSONObject and takes no callback parameter, and any exception yields ApiError.INTERNAL instead.
 */
package com.prinora.mini.core.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApi
import com.prinora.mini.core.IApiCallback
import com.prinora.mini.core.IPage
import java.lang.reflect.Method

class ApiMethod constructor(private val method: Method) {
    companion object {
        private const val TAG = "ApiMethod"
    }

    enum class InputType {
        API_UNKNOWN,
        API_PAGE,
        API_EVENT,
        API_EVENT_STRING,
        API_PARAM,
        API_CALLBACK,
        API_VARIABLE_STRING,
        API_VARIABLE_BOOLEAN,
        API_VARIABLE_INT,
        API_VARIABLE_LONG,
        API_VARIABLE_DOUBLE,
        API_VARIABLE_FLOAT,
        API_VARIABLE_JSON_OBJECT,
        API_VARIABLE_JSON_ARRAY
    }

    /**
     * Holds one entry per method parameter, in parameter order, so an index here is also the
     * argument position that invoke fills.
     */
    private var inputTypes: Array<InputType> = emptyArray()
    private val inputVariables: HashMap<Int, ApiVariable> = HashMap()
    /**
     * Keyed by parameter index, these are the parameter classes that matched no other InputType;
     * invoke creates a fresh instance of each on every call.
     */
    private val unknownVariables: HashMap<Int, Class<*>> = HashMap()
    /**
     * Set when any parameter takes the IApiCallback; invoke then leaves reporting to the method
     * and does not forward its return value.
     */
    private var inputApiCallback = false

    /**
     * A failure during the scan is only printed, and inputTypes stays empty because it is assigned
     * only after the loop finishes.
     */
    init {
        try {
            init()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Decides, per parameter, how its argument is filled in when the method is invoked.
    private fun init() {
        val parameterTypes: Array<Class<*>> = method.parameterTypes
        val parameterAnnotations: Array<Array<Annotation>> = method.parameterAnnotations
        val inputTypes: MutableList<InputType> = mutableListOf()
        for (i in parameterTypes.indices) {
            val parameterType: Class<*> = parameterTypes[i]
            val annotations = parameterAnnotations[i]
            // Branch order matters: an @ApiEvent parameter is matched as Event first and as String
            // second, and an annotated parameter whose type fits none of the first five cases
            // falls through to the plain-value branch.
            if (ApiPage.from(annotations) != null && IPage::class.java.isAssignableFrom(parameterType)) {
                inputTypes.add(InputType.API_PAGE)
            } else if (ApiEvent.from(annotations) != null && Event::class.java.isAssignableFrom(parameterType)) {
                inputTypes.add(InputType.API_EVENT)
            } else if (ApiEvent.from(annotations) != null && String::class.java.isAssignableFrom(parameterType)) {
                inputTypes.add(InputType.API_EVENT_STRING)
            } else if (ApiParam.from(annotations) != null && JSONObject::class.java.isAssignableFrom(parameterType)) {
                inputTypes.add(InputType.API_PARAM)
            } else if (ApiCallback.from(annotations) != null && IApiCallback::class.java.isAssignableFrom(parameterType)) {
                inputTypes.add(InputType.API_CALLBACK)
                inputApiCallback = true
            } else {
                // Every parameter reaching here is classified by its type alone; the annotation
                // only supplies the lookup name and the default.
                val apiVariable = ApiVariable.from(annotations)
                if (apiVariable != null) {
                    inputVariables[i] = apiVariable
                }
                if (String::class.java.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_STRING)
                } else if (java.lang.Boolean.TYPE.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_BOOLEAN)
                } else if (Integer.TYPE.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_INT)
                } else if (java.lang.Long.TYPE.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_LONG)
                } else if (java.lang.Double.TYPE.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_DOUBLE)
                } else if (java.lang.Float.TYPE.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_FLOAT)
                } else if (JSONObject::class.java.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_JSON_OBJECT)
                } else if (JSONArray::class.java.isAssignableFrom(parameterType)) {
                    inputTypes.add(InputType.API_VARIABLE_JSON_ARRAY)
                } else {
                    inputTypes.add(InputType.API_UNKNOWN)
                    unknownVariables[i] = parameterType
                }
            }
        }
        this.inputTypes = inputTypes.toTypedArray()
    }

    /**
     * Builds one argument per recorded InputType and calls the method reflectively, taking named
     * values from event.param and the page from apiContext when one is asked for.
     */
    fun invoke(
        apiContext: ApiContext,
        api: IApi,
        event: Event,
        callback: IApiCallback
    ) {
        try {
            MiniSDK.d(TAG, "invoke: ${event.name} $method")
            val params = arrayOfNulls<Any>(inputTypes.size)
            for (index in inputTypes.indices) {
                val inputType = inputTypes[index]
                when (inputType) {
                    InputType.API_PAGE -> {
                        // A PageApiContext carries its own page; any other context uses the app
                        // engine's top page, or null when the app has no engine.
                        val page = if (apiContext is PageApiContext) {
                            apiContext.page
                        } else {
                            val engine = apiContext.app.engine
                            engine?.topPage
                        }
                        params[index] = page
                    }

                    InputType.API_EVENT -> {
                        params[index] = event
                    }

                    InputType.API_EVENT_STRING -> {
                        params[index] = event.name
                    }

                    InputType.API_PARAM -> {
                        params[index] = event.param
                    }

                    InputType.API_CALLBACK -> {
                        params[index] = callback
                    }

                    InputType.API_VARIABLE_STRING -> {
                        // The value starts from initString and takes the event value when present;
                        // for example, @ApiVariable(name = "url", initString = "a") gives "b" for
                        // param {"url":"b"} and "a" for {}.
                        val apiVariable = inputVariables[index]
                        var value: String = apiVariable?.initString ?: ""
                        val string = event.param.getString(apiVariable?.name)
                        if (string != null) {
                            value = string
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_BOOLEAN -> {
                        val apiVariable = inputVariables[index]
                        var value: Boolean = apiVariable?.initBoolean ?: false
                        // The read is wrapped so that a value that cannot be converted leaves the
                        // default in place instead of failing the whole call; the int, long,
                        // double and float branches below follow the same pattern.
                        try {
                            val booleanValue = event.param.getBoolean(apiVariable?.name)
                            if (booleanValue != null) {
                                value = booleanValue
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_INT -> {
                        val apiVariable = inputVariables[index]
                        var value: Int = apiVariable?.initInt ?: 0
                        try {
                            val intValue = event.param.getInteger(apiVariable?.name)
                            if (intValue != null) {
                                value = intValue
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_LONG -> {
                        val apiVariable = inputVariables[index]
                        var value: Long = apiVariable?.initLong ?: 0L
                        try {
                            val longValue = event.param.getLong(apiVariable?.name)
                            if (longValue != null) {
                                value = longValue
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_DOUBLE -> {
                        val apiVariable = inputVariables[index]
                        var value: Double = apiVariable?.initDouble ?: 0.0
                        try {
                            val doubleValue = event.param.getDouble(apiVariable?.name)
                            if (doubleValue != null) {
                                value = doubleValue
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_FLOAT -> {
                        val apiVariable = inputVariables[index]
                        var value: Float = apiVariable?.initFloat ?: 0.0f
                        try {
                            val floatValue = event.param.getFloat(apiVariable?.name)
                            if (floatValue != null) {
                                value = floatValue
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        params[index] = value
                    }

                    InputType.API_VARIABLE_JSON_OBJECT -> {
                        var jsonObject: JSONObject?
                        val apiVariable = inputVariables[index]
                        // Falls back to the annotation's initJSONObject text when the key is
                        // absent or its value cannot be read as an object.
                        try {
                            jsonObject = event.param.getJSONObject(apiVariable?.name)
                            if (jsonObject == null) {
                                jsonObject = initJSONObject(apiVariable)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            jsonObject = initJSONObject(apiVariable)
                        }
                        params[index] = jsonObject
                    }

                    InputType.API_VARIABLE_JSON_ARRAY -> {
                        var jsonArray: JSONArray?
                        val apiVariable = inputVariables[index]
                        try {
                            // Uses the same fallback rule as the object branch, taking
                            // initJSONArray instead.
                            jsonArray = event.param.getJSONArray(apiVariable?.name)
                            if (jsonArray == null) {
                                jsonArray = initJSONArray(apiVariable)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            jsonArray = initJSONArray(apiVariable)
                        }
                        params[index] = jsonArray
                    }

                    InputType.API_UNKNOWN -> {
                        val unknownVariable = unknownVariables[index]
                        if (unknownVariable != null) {
                            // Calls the no-argument constructor each time; if it throws, the outer
                            // catch reports ApiError.INTERNAL.
                            params[index] = unknownVariable.newInstance()
                        } else {
                            params[index] = null
                        }
                    }

                    else -> {}
                }
            }
            // An exception thrown inside the target method arrives here wrapped and is handled by
            // the outer catch.
            val result = method.invoke(api, *params)
            // Only a JSONObject result is forwarded, so a method returning Unit or a String
            // produces no callback call here.
            if (!inputApiCallback && result is JSONObject) {
                MiniSDK.d(TAG, "result: ${event.name} ${result.size}")
                callback.onResult(result)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure while building arguments or invoking the method reports this single
            // internal error result to the caller.
            callback.onResult(ApiError.INTERNAL as JSONObject)
        }
    }

    /**
     * Returns a new empty object when there is no annotation, the text is empty, or parsing
     * throws; otherwise it returns the parsed text, so {"a":1} gives an object whose key a is set
     * to 1.
     */
    private fun initJSONObject(apiVariable: ApiVariable?): JSONObject {
        val jsonString = apiVariable?.initJSONObject ?: ""
        if (jsonString.isEmpty()) {
            return JSONObject()
        }
        return try {
            JSON.parseObject(apiVariable?.initJSONObject)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    /**
     * Applies the same fallback rules as initJSONObject to the initJSONArray text.
     */
    private fun initJSONArray(apiVariable: ApiVariable?): JSONArray {
        val jsonString = apiVariable?.initJSONArray ?: ""
        if (jsonString.isEmpty()) {
            return JSONArray()
        }
        return try {
            JSON.parseArray(apiVariable?.initJSONArray)
        } catch (e: Exception) {
            e.printStackTrace()
            JSONArray()
        }
    }
}
