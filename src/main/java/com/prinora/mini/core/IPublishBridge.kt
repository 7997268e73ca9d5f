/*
 * Publishes a named event and parameter to views given as a string.
 */
package com.prinora.mini.core

interface IPublishBridge {
    fun publish(subscribe: String, param: String?, viewIds: String?)
}
