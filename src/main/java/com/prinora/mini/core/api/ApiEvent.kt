/*
 * Marks a method parameter as the event argument; the annotation is kept at runtime so reflection
 * can find it.
 */
package com.prinora.mini.core.api

/**
 * used for marking event arg
 *
 * @hide
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiEvent {
    companion object {
        /**
         * Returns the first ApiEvent in the array, or null when the array is null or has none.
         */
        fun from(annotations: Array<Annotation>?): ApiEvent? {
            if (annotations != null) {
                for (a in annotations) {
                    if (a is ApiEvent) {
                        return a
                    }
                }
            }
            return null
        }
    }
}
