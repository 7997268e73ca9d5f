/*
 * Annotation that names the event parameter key a value is read from and gives one default per
 * supported type; ApiMethod uses only the default that matches the parameter's type.
 */
package com.prinora.mini.core.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ApiVariable constructor(
    val name: String,
    val initBoolean: Boolean = false,
    val initDouble: Double = 0.0,
    val initFloat: Float = 0.0f,
    val initInt: Int = 0,
    val initJSONArray: String = "",
    val initJSONObject: String = "",
    val initLong: Long = 0L,
    val initString: String = "",
) {
    companion object {
        /**
         * Returns the first ApiVariable among the annotations, or null for a null array or when
         * none is found.
         */
        fun from(annotations: Array<Annotation>?): ApiVariable? {
            if (annotations != null) {
                for (annotation in annotations) {
                    if (annotation is ApiVariable) {
                        return annotation
                    }
                }
            }
            return null
        }
    }
}
