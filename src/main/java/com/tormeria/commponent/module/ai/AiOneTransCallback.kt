/*
 * Listener for a one-shot translation flow covering recording, translation, energy,
 * language-refresh and mode-switch events. Record-success, language-refresh and every switch hook
 * have empty default bodies, so implementers override only those they need.
 */
package com.tormeria.commponent.module.ai

import com.tormeria.common.network.entity.ai.AiLanguage

interface AiOneTransCallback {

    fun onRecordStart(isFromDevice: Boolean)

    fun onRecordSuccess(result: String) {

    }

    fun onRecordCountDown(second: String)

    fun onRecordFinish()

    fun onRecordFail(msg: String)

    fun onTranStart()

    fun onTranSuccess(source: String, trans: String)

    fun onTranFail()

    fun onEnergyLess()

    fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {

    }

    fun onTransSwitch() {

    }

    fun onBroadcastSwitch() {

    }

    fun onWindowSwitch() {

    }

    fun onDisplayTransSwitch() {

    }

    fun onMutualTransSwitch() {

    }


}
