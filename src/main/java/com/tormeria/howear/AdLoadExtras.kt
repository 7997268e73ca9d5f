/*
 * Wraps ad info so that its string form is the ad's Gson JSON.
 */
package com.tormeria.howear

import com.hjq.gson.factory.GsonFactory

class AdLoadExtras(var adInfo: TopOnAdInfo) {
    override fun toString(): String {
        return GsonFactory.getSingletonGson().toJson(adInfo).toString()
    }
}
