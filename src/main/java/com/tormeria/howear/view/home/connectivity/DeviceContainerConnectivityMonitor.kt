/*
 * Tracks the device's default network through a ConnectivityManager callback and through request
 * outcomes that callers report, and publishes a three-valued state as a StateFlow. Callbacks and
 * request reports are posted to the main looper, so their handlers run in order on one thread.
 * Validated capabilities, or a successful request on a network with the INTERNET capability, move
 * the state straight to ONLINE. Any doubtful signal drops the state to UNKNOWN and arms a 500 ms
 * debounced check, which the policy resolves to ONLINE or CONFIRMED_OFFLINE. start must run before
 * any events are tracked, and later calls to it return early.
 */
package com.tormeria.howear.view.home.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.tormeria.common.log.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("MissingPermission")
object DeviceContainerConnectivityMonitor {
    private const val TAG = "DeviceNetworkMonitor"
    /**
     * This is how long a doubtful state waits for a validated capability update or a request
     * success to cancel the check before the tracked network is judged.
     */
    private const val OFFLINE_DEBOUNCE_MS = 500L

    /**
     * Makes start run at most once; it is reset when registration throws, so a later start can
     * retry.
     */
    private val started = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mutableState = MutableStateFlow(DeviceContainerNetworkState.UNKNOWN)
    /**
     * Keyed by Network, so repeated doubts about the same network do not restart the timer.
     */
    private val offlineConfirmationGate = OfflineConfirmationGate<Network>()

    private lateinit var connectivityManager: ConnectivityManager
    /**
     * These hold the last default network and capabilities seen by the callbacks; both are read
     * when the debounced check fires.
     */
    private var defaultNetwork: Network? = null
    private var defaultCapabilities: NetworkCapabilities? = null

    val state: StateFlow<DeviceContainerNetworkState> = mutableState.asStateFlow()

    /**
     * Clears the gate first, so the next doubt opens a fresh window instead of being swallowed as
     * a duplicate.
     */
    private val evaluateOfflineRunnable = Runnable {
        offlineConfirmationGate.clear()
        evaluateTrackedNetwork()
    }

    fun start(context: Context) {
        if (!started.compareAndSet(false, true)) return

        val appContext = context.applicationContext
        connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Starts in UNKNOWN with a pending check. If no network with INTERNET and VALIDATED is
            // tracked within 500 ms, the check resolves to CONFIRMED_OFFLINE.
            ensureOfflineConfirmation(null, "monitor_started", true)
        } catch (error: RuntimeException) {
            started.set(false)
            LogUtils.w(TAG, "register callback failed: ${error.javaClass.simpleName}")
        }
    }

    fun reportRequestSuccess() {
        mainHandler.post {
            val network = defaultNetwork
            val capabilities = defaultCapabilities
            // A success counts as ONLINE with the INTERNET capability alone; it does not need
            // VALIDATED.
            if (network != null &&
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            ) {
                cancelOfflineConfirmation()
                updateState(
                    DeviceContainerNetworkState.ONLINE,
                    "request_success"
                )
            } else {
                ensureOfflineConfirmation(
                    network,
                    "request_success_without_active_network",
                    true
                )
            }
        }
    }

    fun reportRequestFailure(error: Throwable) {
        mainHandler.post {
            // CONFIRMED_OFFLINE skips the debounce, and NONE leaves the state untouched.
            when (DeviceContainerConnectivityPolicy.classifyFailure(error)) {
                NetworkFailureConfidence.CONFIRMED_OFFLINE -> {
                    cancelOfflineConfirmation()
                    updateState(
                        DeviceContainerNetworkState.CONFIRMED_OFFLINE,
                        "request_failure"
                    )
                }

                NetworkFailureConfidence.SUSPECTED_OFFLINE -> {
                    evaluateSuspectedFailure()
                }

                NetworkFailureConfidence.NONE -> Unit
            }
        }
    }

    private fun handleNetworkAvailable(network: Network) {
        val nextNetworkTracked = defaultNetwork != network
        if (nextNetworkTracked) {
            defaultNetwork = network
            // Capabilities belong to the previous network, so they are dropped until
            // onCapabilitiesChanged delivers fresh ones.
            defaultCapabilities = null
        }
        // Once offline is confirmed, a repeat onAvailable for the same network does not reopen the
        // question; only a different network does.
        if (mutableState.value == DeviceContainerNetworkState.CONFIRMED_OFFLINE && !nextNetworkTracked) {
            return
        }
        ensureOfflineConfirmation(network, "network_available", nextNetworkTracked)
    }

    private fun handleCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        val nextNetworkTracked = defaultNetwork != network
        if (nextNetworkTracked) {
            defaultNetwork = network
        }
        defaultCapabilities = capabilities

        // System validation wins at once and cancels any pending check.
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            cancelOfflineConfirmation()
            updateState(DeviceContainerNetworkState.ONLINE, "system_validated")
        } else {
            if (mutableState.value == DeviceContainerNetworkState.CONFIRMED_OFFLINE && !nextNetworkTracked) {
                return
            }
            ensureOfflineConfirmation(network, "system_unvalidated", nextNetworkTracked)
        }
    }

    private fun handleNetworkLost(network: Network) {
        // Losing a network other than the tracked default one changes nothing.
        if (defaultNetwork != network) return

        defaultNetwork = null
        defaultCapabilities = null
        if (mutableState.value == DeviceContainerNetworkState.CONFIRMED_OFFLINE) return

        ensureOfflineConfirmation(null, "network_lost", true)
    }

    private fun ensureOfflineConfirmation(
        network: Network?,
        source: String,
        forceUnknown: Boolean
    ) {
        if (forceUnknown || mutableState.value != DeviceContainerNetworkState.UNKNOWN) {
            updateState(DeviceContainerNetworkState.UNKNOWN, source)
        }
        // Returns here while a check for the same network is already pending. For example, if
        // three requests on network N time out together, the first arms the timer and the other
        // two stop here, so the deadline is not pushed back.
        if (!offlineConfirmationGate.begin(network)) return

        // Removing first keeps at most one evaluation queued.
        mainHandler.removeCallbacks(evaluateOfflineRunnable)
        mainHandler.postDelayed(evaluateOfflineRunnable, OFFLINE_DEBOUNCE_MS)
    }

    private fun cancelOfflineConfirmation() {
        mainHandler.removeCallbacks(evaluateOfflineRunnable)
        offlineConfirmationGate.clear()
    }

    /**
     * Example: a network with INTERNET but without VALIDATED yields CONFIRMED_OFFLINE here, while
     * a null defaultNetwork always does.
     */
    private fun evaluateTrackedNetwork() {
        updateState(
            DeviceContainerConnectivityPolicy.resolveStableSystemState(
                hasActiveNetwork = defaultNetwork != null,
                hasInternetCapability = defaultCapabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) == true,
                isValidated = defaultCapabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                ) == true
            ),
            "system"
        )
    }

    private fun evaluateSuspectedFailure() {
        val capabilities = defaultCapabilities
        // A suspected failure is overridden when the system still reports the network as
        // validated.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) {
            updateState(
                DeviceContainerNetworkState.ONLINE,
                "suspected_failure_system_validated"
            )
            return
        }
        if (mutableState.value == DeviceContainerNetworkState.CONFIRMED_OFFLINE) return

        ensureOfflineConfirmation(
            defaultNetwork,
            "suspected_failure",
            forceUnknown = false
        )
    }

    private fun updateState(
        nextState: DeviceContainerNetworkState,
        source: String
    ) {
        val previousState = mutableState.value
        // Skipping equal states keeps the log limited to real transitions.
        if (previousState == nextState) return

        mutableState.value = nextState
        LogUtils.i(TAG, "state ${previousState.name} -> ${nextState.name}, source=$source")
    }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { handleNetworkAvailable(network) }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            mainHandler.post { handleCapabilitiesChanged(network, capabilities) }
        }

        override fun onLost(network: Network) {
            mainHandler.post { handleNetworkLost(network) }
        }

        override fun onUnavailable() {
            mainHandler.post {
                // Clears the tracked network, like onLost but without checking which network it
                // was.
                defaultNetwork = null
                defaultCapabilities = null
                if (mutableState.value != DeviceContainerNetworkState.CONFIRMED_OFFLINE) {
                    ensureOfflineConfirmation(null, "network_unavailable", forceUnknown = true)
                }
            }
        }
    }
}
