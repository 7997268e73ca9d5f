/*
 * Wraps an AdsEyeInfo so that its string form is that object's Gson JSON.
 */
package com.tormeria.howear

import com.hjq.gson.factory.GsonFactory

class AdsEyeInfoExtras(var adInfo: AdsEyeInfo) {
    override fun toString(): String {
        return GsonFactory.getSingletonGson().toJson(adInfo).toString()
    }
}
