/*
 * Classifies the device's active network as cellular, Wi-Fi, ethernet or disconnected, using the
 * Context and NetworkInfo extensions at the bottom, and decides whether that connection fits the
 * user's video playback setting. getConnectionState is the single source for both
 * isNetworkSettingMatchesConnectionType and connectionObservable, which turns connectivity
 * broadcasts into a debounced stream of states.
 */
package com.evtetec.datg.android.starlord.common.manager

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.evtetec.datg.android.starlord.common.extensions.createBroadcastReceiver
import com.evtetec.datg.android.starlord.common.extensions.connectivityManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import android.content.pm.PackageManager

class ConnectionManager(
    private val context: Context,
    private val userConfigRepository: UserConfigRepository
) {

    companion object {
        private const val TAG = "ConnectionManager"
    }

    enum class ConnectionState {
        WIFI,
        CELLULAR,
        ETHERNET,
        DISCONNECTED
    }

    fun isNetworkSettingMatchesConnectionType(): Boolean {
        // Despite the name, a true value here makes a cellular connection never match.
        val cellularOnly = userConfigRepository.videoPlaybackSettings
        val type = getConnectionState()

        // Wi-Fi and ethernet fall out of the when and reach the final return true.
        when (type) {
            ConnectionManager.ConnectionState.WIFI,
            ConnectionManager.ConnectionState.ETHERNET -> {
            }
            ConnectionManager.ConnectionState.CELLULAR -> {
                // Only check for cellular if the playback setting is not wifi only
                if (!cellularOnly) {
                    // Even when cellular playback is allowed, a match also requires the telephony
                    // system feature.
                    return context.supportsCellularConnection
                }
                return false
            }
            ConnectionManager.ConnectionState.DISCONNECTED -> {
                return false
            }
        }

        return true
    }

    /**
     * Returns an observable of the current connection type
     */
    fun connectionObservable(): Observable<ConnectionState> {
        // Each broadcast is logged, mapped to a freshly queried state, and passed on only after 3
        // seconds without another broadcast. A burst of changes therefore yields just its last
        // state, which debounce delivers on RxJava's computation scheduler.
        return context.createBroadcastReceiver(
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
                .filter { intent ->
                    Groot.debug(TAG,
                            "connectionChangeEvent -> matchingConnectionType:" +
                                    "${isNetworkSettingMatchesConnectionType()}" +
                                    " type:${getConnectionState()}"
                    )
                    // The log runs before this check, so every broadcast is logged. The check
                    // repeats what the IntentFilter already restricts.
                    intent.action == ConnectivityManager.CONNECTIVITY_ACTION
                }
                .map { _ ->
                    getConnectionState()
                }
                .debounce(3, TimeUnit.SECONDS)
    }

    /**
     * Returns the current connection State.
     * If there is no active network, then returns DISCONNECTED
     */
    fun getConnectionState(): ConnectionState {
        // Each check re-reads the active network. A network that is present but not yet connected
        // fails all three checks and ends as DISCONNECTED.
        return if (onCellularNetwork()) {
            ConnectionState.CELLULAR
        } else if (onWifiNetwork()) {
            ConnectionState.WIFI
        } else if (onEthernetNetwork()) {
            ConnectionState.ETHERNET
        } else {
            ConnectionState.DISCONNECTED
        }
    }

    fun connectionTypeAsString(): String? {
        val connectivityManager = context.connectivityManager
        // Null when there is no active network. Otherwise it is the platform's type label, not a
        // ConnectionState name.
        return connectivityManager.activeNetworkInfo?.typeName
    }

    fun onCellularNetwork(): Boolean {
        val activeNetwork: NetworkInfo? = context.activeNetwork
        // A network of the right type that is still connecting returns false, because
        // checkConnection also requires isConnected.
        return if (activeNetwork != null) activeNetwork.checkConnection(ConnectivityManager.TYPE_MOBILE) else false
    }

    fun onEthernetNetwork(): Boolean {
        val activeNetwork: NetworkInfo? = context.activeNetwork
        return if (activeNetwork != null) activeNetwork.checkConnection(ConnectivityManager.TYPE_ETHERNET) else false
    }

    fun onWifiNetwork(): Boolean {
        val activeNetwork: NetworkInfo? = context.activeNetwork
        return if (activeNetwork != null) activeNetwork.checkConnection(ConnectivityManager.TYPE_WIFI) else false
    }
}

/**
 * Whether the device can use a cellular network at all.
 */
val Context.supportsCellularConnection: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

/**
 * The network the device is using now, or null when there is none.
 */
val Context.activeNetwork: NetworkInfo?
    get() = connectivityManager.activeNetworkInfo

/**
 * Whether this network is of the given ConnectivityManager type and connected.
 */
fun NetworkInfo.checkConnection(type: Int): Boolean = this.type == type && isConnected
