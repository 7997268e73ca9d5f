package com.tormeria.common.network.entity.device.dial

/**
 * A part of a module dial (a big or a small module, by type): its name, icon and the id the watch
 * knows it by (firmwareId); isSelect marks the one picked on the screen.
 */
class DialModule(
    var id: Int = 0,
    var name: String = "",
    var icon: String = "",
    var type: Int = 0,
    var firmwareId: Int = 0,
    var isSelect: Boolean = false
)
