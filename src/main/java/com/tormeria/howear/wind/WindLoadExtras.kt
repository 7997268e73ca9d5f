/*
 * Wraps a WindAdInfo so toString returns its JSON from the shared Gson singleton.
 */
package com.tormeria.howear.wind

import com.hjq.gson.factory.GsonFactory

class WindLoadExtras(var adInfo: WindAdInfo) {

    override fun toString(): String {
        return GsonFactory.getSingletonGson().toJson(this.adInfo).toString()
    }
}
