package com.tormeria.commponent.module.ble

/**
 * Sport states exchanged with the watch; [status] is the byte sent in, and read from, the sport
 * orders (see BleWatchService.sendSportStatus).
 */
enum class DeviceSportStatus(val status: Int) {
    START_SPORT(1),
    PAUSE_SPORT(2),
    CONTINUE_SPORT(3),
    STOP_SPORT(4),

    /**
     * The app's answer to a sport the watch asked it to take over.
     */
    APP_ANSWER(5)
}
