/*
 * Describes one row of a multi-type device list. The row kind is fixed at construction and
 * reported through itemType, and the companion factories pair each device kind with its
 * DeviceModel.
 */
package com.tormeria.feature.device.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.storage.model.DeviceModel

class DeviceManagementItem(itemType: Int) : MultiItemEntity {
    override val itemType: Int

    /**
     * Null for TYPE_ADD rows, since createAdd sets no model; every other factory sets it before
     * returning.
     */
    var model: DeviceModel? = null

    companion object {
        /**
         * These numbers are what itemType reports, so each row kind needs a distinct value.
         */
        const val TYPE_DEVICE = 0
        const val TYPE_ADD = 1
        const val TYPE_HEADSET = 2
        const val TYPE_4G = 3
        const val TYPE_AUDIO_GLASSES = 4

        fun createDevice(model: DeviceModel): DeviceManagementItem {
            return DeviceManagementItem(TYPE_DEVICE).apply { this.model = model }
        }

        fun createHeadset(model: DeviceModel): DeviceManagementItem {
            return DeviceManagementItem(TYPE_HEADSET).apply { this.model = model }
        }

        fun create4G(model: DeviceModel): DeviceManagementItem {
            return DeviceManagementItem(TYPE_4G).apply { this.model = model }
        }

        fun createAudioGLasses(model: DeviceModel): DeviceManagementItem {
            return DeviceManagementItem(TYPE_AUDIO_GLASSES).apply { this.model = model }
        }

        fun createAdd(): DeviceManagementItem {
            return DeviceManagementItem(TYPE_ADD)
        }
    }

    init {
        // The val override is assigned once here, so a row never changes kind after it is built.
        this.itemType = itemType
    }
}
