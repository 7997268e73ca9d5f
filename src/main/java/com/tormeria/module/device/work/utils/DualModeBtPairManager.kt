/*
 * Drives classic (BR/EDR) bonding with the device whose address is given to start(). It runs
 * classic discovery and bonds the matching device when a scan result arrives. The session ends
 * once the bond reaches BOND_BONDED or an ACL link to that device comes up. All state lives in
 * this object's fields, and all timeouts run on one main-looper handler: each discovery run arms
 * timeoutRunnable, and onDiscoveryTimeout then retries, waits for a bond in progress, or gives up.
 * suspendForTransfer and resumeAfterTransfer pause and restart the scan around a transfer, and
 * suspendGuard forces a resume after MAX_SUSPEND_MS.
 */
package com.tormeria.module.device.work.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import java.util.Locale

object DualModeBtPairManager {

    private const val TAG = "DualModeBtPair"
    /**
     * Transport argument passed to the createBond(int) overload in createBondBredr.
     */
    private const val TRANSPORT_BREDR = 1
    /**
     * Counts retries after the first run: retryCount goes from 0 to 5, so at most six discovery
     * runs. At 12 s each that would be 72 s, so MAX_SESSION_MS usually ends the session first.
     */
    private const val MAX_RETRY = 5
    /**
     * Measured on elapsedRealtime from start(). It is checked only when a timeout fires or a
     * transfer resumes; no timer of its own enforces it.
     */
    private const val MAX_SESSION_MS = 60_000L
    /**
     * Longest pause allowed per suspendForTransfer call before suspendGuard forces a resume.
     */
    private const val MAX_SUSPEND_MS = 180_000L
    /**
     * Time each discovery run gets before onDiscoveryTimeout decides the next step.
     */
    private const val DISCOVERY_TIMEOUT_MS = 12_000L

    private val context by lazy { BaseApplication.getContext() }
    private val adapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    /**
     * All timeouts are posted here, so they run on the same main thread on which registerReceiver
     * without a handler delivers the receiver's callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Uppercased target address. It is null when no session exists, and then the receiver ignores
     * every broadcast.
     */
    private var targetMac: String? = null
    private var sessionActive = false
    private var sessionDeadline = 0L
    private var retryCount = 0
    private var receiverRegistered = false
    /**
     * Per-run flags, cleared by startClassicDiscovery. bondRequested prevents a second createBond
     * when the same device is reported again within one run.
     */
    private var targetFound = false
    private var bondRequested = false
    /**
     * Set between suspendForTransfer and resumeAfterTransfer or stop. While it is set, no
     * discovery starts and timeouts do not retry.
     */
    private var suspended = false

    private val timeoutRunnable = Runnable { onDiscoveryTimeout() }
    private val suspendGuard = Runnable {
        LogUtils.w(TAG, "suspend guard fired, force resume")
        resumeAfterTransfer()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val target = targetMac
                    // The address comparison ignores case, so the target matches in whatever case
                    // the stack reports it.
                    if (device == null || target == null || !device.address.equals(target, ignoreCase = true)) return
                    LogUtils.i(
                        TAG,
                        "found target by classic scan, type=${device.type}, name=${device.name}"
                    )
                    targetFound = true
                    // Discovery is cancelled before bonding, and also for an LE-only result. In
                    // that case the still-armed timeout starts the next run.
                    cancelDiscovery()
                    if (device.type == BluetoothDevice.DEVICE_TYPE_LE) {
                        LogUtils.w(TAG, "found LE-only view, ignore")
                        return
                    }
                    requestClassicBond(device)
                }

                // A run that ends without a match is only logged; the next run comes from
                // timeoutRunnable.
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    if (!targetFound) {
                        LogUtils.i(TAG, "classic discovery finished, target not found")
                    }
                }

                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val target = targetMac
                    if (device == null || target == null || !device.address.equals(target, ignoreCase = true)) return
                    val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                    val current = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    LogUtils.i(TAG, "bond state: $previous -> $current, type=${device.type}")
                    // Only BOND_BONDED ends the session. A drop back to BOND_NONE is left to the
                    // timeout, which starts a new run with bondRequested cleared.
                    if (current == BluetoothDevice.BOND_BONDED) {
                        LogUtils.i(TAG, "bonded, BR ready, stop retry")
                        stop()
                    }
                }

                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val target = targetMac
                    // Any ACL link to the target counts as success, even without a bond event.
                    if (device != null && target != null && device.address.equals(target, ignoreCase = true)) {
                        LogUtils.i(TAG, "ACL connected, treat as classic success")
                        stop()
                    }
                }
            }
        }
    }

    fun start(watchBtMac: String) {
        if (watchBtMac.isEmpty()) return
        // Uppercased so that the same-session check below matches targetMac, which is also stored
        // uppercased.
        val mac = watchBtMac.uppercase(Locale.US)
        // During a transfer only the target is recorded, and resumeAfterTransfer starts the scan
        // later. An existing deadline is kept, so a deferred start does not lengthen the session.
        if (suspended) {
            LogUtils.i(TAG, "start deferred, transfer in progress mac=$mac")
            targetMac = mac
            sessionActive = true
            if (sessionDeadline == 0L) sessionDeadline = SystemClock.elapsedRealtime() + MAX_SESSION_MS
            return
        }
        // A repeated call for the running target is ignored. A different address replaces the
        // session with a fresh deadline and retry 0.
        if (sessionActive && mac == targetMac) {
            LogUtils.i(TAG, "session already running mac=$mac retry=$retryCount")
            return
        }
        ensureReceiver()
        sessionActive = true
        sessionDeadline = SystemClock.elapsedRealtime() + MAX_SESSION_MS
        startClassicDiscovery(mac, retry = 0)
    }

    /**
     * Ends everything, including a suspension: callbacks are removed, state is cleared, discovery
     * is cancelled and the receiver is released. It is reached from the receiver, the timeout and
     * the resume paths.
     */
    fun stop() {
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(suspendGuard)
        suspended = false
        resetSession()
        cancelDiscovery()
        unregisterReceiverIfNeeded()
    }

    val isSuspended: Boolean get() = suspended

    /**
     * Can be called repeatedly: each call re-arms suspendGuard for another MAX_SUSPEND_MS from
     * now, and only the first call logs. It pauses even when no session exists.
     */
    fun suspendForTransfer() {
        handler.removeCallbacks(suspendGuard)
        handler.removeCallbacks(timeoutRunnable)
        cancelDiscovery()
        if (!suspended) {
            LogUtils.i(TAG, "suspend for transfer, sessionActive=$sessionActive retry=$retryCount")
        }
        suspended = true
        handler.postDelayed(suspendGuard, MAX_SUSPEND_MS)
    }

    /**
     * Checks run in this order: an existing bond ends the session; an exhausted retry count or
     * passed deadline gives up; otherwise discovery restarts at the current retryCount, so a
     * suspension uses no retry. Example: suspended at retry 2 with time left, it restarts at retry
     * 2.
     */
    fun resumeAfterTransfer() {
        handler.removeCallbacks(suspendGuard)
        if (!suspended) return
        suspended = false
        LogUtils.i(TAG, "resume after transfer, sessionActive=$sessionActive retry=$retryCount mac=$targetMac")
        // With no target or no active session there is nothing to resume.
        val mac = targetMac ?: run {
            cancelDiscovery()
            return
        }
        if (!sessionActive) {
            cancelDiscovery()
            return
        }
        if (isBrReallyReady(mac)) {
            LogUtils.i(TAG, "BR ready, stop retry")
            stop()
            return
        }
        if (retryCount >= MAX_RETRY || SystemClock.elapsedRealtime() > sessionDeadline) {
            LogUtils.w(TAG, "classic pair give up after transfer, retry=$retryCount")
            stop()
            return
        }
        startClassicDiscovery(mac, retry = retryCount)
    }

    /**
     * Checks run in this order: bonded, suspended, deadline, bonding in progress, retry limit.
     * Only the final path uses up a retry.
     */
    private fun onDiscoveryTimeout() {
        val mac = targetMac ?: return
        if (isBrReallyReady(mac)) {
            LogUtils.i(TAG, "BR ready, stop retry")
            stop()
            return
        }
        if (suspended) {
            LogUtils.i(TAG, "discovery timeout while suspended, skip retry")
            return
        }
        if (SystemClock.elapsedRealtime() > sessionDeadline) {
            LogUtils.w(TAG, "classic pair give up: session timeout retry=$retryCount")
            stop()
            return
        }
        val bondState = currentBondState(mac)
        // A bond in progress gets another DISCOVERY_TIMEOUT_MS without using a retry; only the
        // session deadline limits this waiting.
        if (bondState == BluetoothDevice.BOND_BONDING) {
            LogUtils.i(TAG, "bonding in progress, keep waiting retry=$retryCount")
            handler.postDelayed(timeoutRunnable, DISCOVERY_TIMEOUT_MS)
            return
        }
        if (retryCount >= MAX_RETRY) {
            LogUtils.w(TAG, "classic pair give up: retry limit $MAX_RETRY reached")
            stop()
            return
        }
        LogUtils.i(TAG, "classic pair timeout, retry discovery")
        // Example: a timeout at retryCount 4 starts run 5, and the next timeout, at 5, gives up.
        startClassicDiscovery(mac, retry = retryCount + 1)
    }

    /**
     * targetMac is set before the suspended check so that resumeAfterTransfer can restart with it.
     */
    private fun startClassicDiscovery(mac: String, retry: Int) {
        val normalized = mac.uppercase(Locale.US)
        targetMac = normalized
        if (suspended) {
            LogUtils.i(TAG, "start classic discovery skipped, suspended mac=$normalized")
            return
        }
        targetFound = false
        bondRequested = false
        retryCount = retry
        handler.removeCallbacks(timeoutRunnable)
        cancelDiscovery()
        // A null adapter counts as a failed start.
        val started = adapter?.startDiscovery() ?: false
        LogUtils.i(TAG, "start classic discovery retry=$retryCount ok=$started mac=$normalized")
        if (started) {
            handler.postDelayed(timeoutRunnable, DISCOVERY_TIMEOUT_MS)
        } else if (retryCount < MAX_RETRY) {
            handler.postDelayed(timeoutRunnable, DISCOVERY_TIMEOUT_MS)
        } else {
            LogUtils.w(TAG, "start classic discovery failed, give up retry=$retryCount")
            stop()
        }
    }

    private fun requestClassicBond(device: BluetoothDevice) {
        if (bondRequested) return
        bondRequested = true
        // The BR/EDR-transport bond is tried first. Plain createBond runs only if that returns
        // false or the reflective call fails.
        val ok = createBondBredr(device) || device.createBond()
        LogUtils.i(TAG, "request classic bond ok=$ok type=${device.type} addr=${device.address}")
    }

    // Calls the hidden createBond(int transport) overload through reflection
    private fun createBondBredr(device: BluetoothDevice): Boolean {
        return try {
            // Any failure in lookup or invoke, including a missing method, yields false so that
            // the caller falls back.
            val method = BluetoothDevice::class.java.getMethod("createBond", Int::class.java)
            method.invoke(device, TRANSPORT_BREDR) as Boolean
        } catch (t: Throwable) {
            LogUtils.w(TAG, "createBond(TRANSPORT_BREDR) unavailable: ${t.message}")
            false
        }
    }

    private fun ensureReceiver() {
        // A failed registration leaves receiverRegistered false, so the next start() tries again.
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        }
        try {
            context.registerReceiver(receiver, filter)
            receiverRegistered = true
        } catch (t: Throwable) {
            LogUtils.e(TAG, "registerReceiver failed: ${t.message}")
        }
    }

    private fun unregisterReceiverIfNeeded() {
        if (!receiverRegistered) return
        // The flag clears now, but unregisterReceiver runs on a later handler turn. So when stop()
        // is called inside onReceive, unregistering happens after that callback returns.
        receiverRegistered = false
        handler.post {
            try {
                context.unregisterReceiver(receiver)
            } catch (t: Throwable) {
                LogUtils.w(TAG, "unregisterReceiver failed: ${t.message}")
            }
        }
    }

    private fun cancelDiscovery() {
        try {
            // Cancels only a running discovery; any exception is logged and swallowed.
            if (adapter?.isDiscovering == true) {
                adapter?.cancelDiscovery()
            }
        } catch (t: Throwable) {
            LogUtils.w(TAG, "cancelDiscovery failed: ${t.message}")
        }
    }

    private fun currentBondState(mac: String): Int {
        return try {
            // BluetoothDevice.ERROR is returned when there is no adapter or getRemoteDevice
            // throws.
            adapter?.getRemoteDevice(mac)?.bondState ?: BluetoothDevice.ERROR
        } catch (_: Throwable) {
            BluetoothDevice.ERROR
        }
    }

    /**
     * Leaves suspended, the receiver and pending callbacks untouched; stop() handles those.
     */
    private fun resetSession() {
        sessionActive = false
        sessionDeadline = 0L
        targetMac = null
        targetFound = false
        bondRequested = false
        retryCount = 0
    }

    /**
     * Only a stored bond counts as ready; an ACL link without a bond does not.
     */
    private fun isBrReallyReady(mac: String): Boolean {
        val device = try {
            adapter?.getRemoteDevice(mac)
        } catch (_: Throwable) {
            null
        } ?: return false
        return device.bondState == BluetoothDevice.BOND_BONDED
    }

}
