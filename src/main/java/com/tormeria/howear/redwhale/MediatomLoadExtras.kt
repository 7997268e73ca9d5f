/*
 * Wraps a YdSpreadAdInfo so toString returns it as JSON from the shared Gson instance.
 */
package com.tormeria.howear.redwhale

import com.hjq.gson.factory.GsonFactory

class MediatomLoadExtras(var adInfo: YdSpreadAdInfo) {

    override fun toString(): String {
        return GsonFactory.getSingletonGson().toJson(this.adInfo).toString()
    }
}
