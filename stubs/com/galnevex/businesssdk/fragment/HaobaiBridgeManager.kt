// Stand-in for the content SDK com.galnevex.businesssdk (a vendor SDK not in the tree and not served by
// any registry; its three bridge fragments are in the tree): the bridges' scope and event channel: each event goes to the listeners added here.
package com.galnevex.businesssdk.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CopyOnWriteArrayList

class HaobaiBridgeManager {
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val listeners = CopyOnWriteArrayList<(String, Array<out Any?>) -> Unit>()

    fun addEventListener(listener: (event: String, args: Array<out Any?>) -> Unit) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: (event: String, args: Array<out Any?>) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyEvent(event: String, vararg args: Any?) {
        for (listener in listeners) {
            listener(event, args)
        }
    }
}
