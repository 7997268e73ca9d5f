/*
 * Its string form is only the timeout flag as JSON: true or false.
 */
package com.tormeria.howear

import com.hjq.gson.factory.GsonFactory

class AdRequestExtras(var isTimeOut: Boolean) {

    override fun toString(): String {
        return GsonFactory.getSingletonGson().toJson(isTimeOut).toString()
    }
}
