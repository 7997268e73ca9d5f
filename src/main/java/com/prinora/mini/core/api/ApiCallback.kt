/*
 * Marks a function parameter as the callback argument; from returns the first such marker in an
 * annotation array, or null when the array is null or has none.
 */
package com.prinora.mini.core.api

/**
 * 标记callback参数
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ApiCallback {
    companion object {
        fun from(annotations: Array<Annotation>?): ApiCallback? {
            if (annotations != null) {
                for (annotation in annotations) {
                    if (annotation is ApiCallback) {
                        return annotation
                    }
                }
            }
            return null
        }
    }
}
