/*
 * Runtime marker for a parameter that should receive the whole event parameter object; from
 * returns the first ApiParam in the array, or null when the array is null or has none.
 */
package com.prinora.mini.core.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ApiParam {
    companion object {
        fun from(annotations: Array<Annotation>?): ApiParam? {
            if (annotations != null) {
                for (annotation in annotations) {
                    if (annotation is ApiParam) {
                        return annotation
                    }
                }
            }
            return null
        }
    }
}
