/*
 * Declares ArrayUtils with one method that takes no arguments and returns Unit.
 */
package com.evnovio.kutil

class ArrayUtils{

    fun getIntersection(){
    }
}
