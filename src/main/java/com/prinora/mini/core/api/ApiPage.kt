/*
 * Runtime marker for a parameter that should receive the current page; from returns the first
 * ApiPage in the array, or null if there is none.
 */
package com.prinora.mini.core.api

@Retention(AnnotationRetention.RUNTIME)
annotation class ApiPage {
    companion object {
        fun from(annotations: Array<Annotation>?): ApiPage? {
            if (annotations != null) {
                for (annotation in annotations) {
                    if (annotation is ApiPage) {
                        return annotation
                    }
                }
            }
            return null
        }
    }
}
