package com.tormeria.commponent.module.device.work

import com.tormeria.common.temp.model.ContactModel

/**
 * Sets one emergency (RTT) contact on the watch; the work is SetRttContactUtil's.
 */
object NewContactUtil {

    /**
     * @param type which emergency contact it is
     */
    @JvmStatic
    fun setRttContact(model: ContactModel, type: Int) {
        val util = SetRttContactUtil.getInstance()
        util.start()
        util.setRttContact(model, type)
    }
}
