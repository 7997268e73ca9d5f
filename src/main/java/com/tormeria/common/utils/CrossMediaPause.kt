package com.tormeria.common.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the app's own players from playing over each other: a player that starts tells the others
 * its name (requestPlay), and each registered player yields when the name is not its own.
 */
object CrossMediaPause {
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    /** Listens to the names of the players that start. */
    @JvmStatic
    fun register(listener: (String) -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** Tells every registered player that owner starts playing. */
    @JvmStatic
    fun requestPlay(owner: String) {
        listeners.forEach { it(owner) }
    }
}
