/*
 * Decides whether an external display is attached by requiring more than one display from
 * DisplayManager and a positive HDMI switch state read from sysfs. It also offers an Observable
 * that emits a display id whenever an added display makes that check pass. When
 * externalDisplaysEnabled is true, both paths report nothing: the Observable completes empty and
 * the check returns false. The listener is registered on the main looper at subscribe time and
 * removed on dispose.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper

import io.reactivex.ObservableEmitter
import io.reactivex.Observable

import java.io.File
import java.util.Scanner

class ExternalDisplayChecker(
    private val context: Context,
    private var externalDisplaysEnabled: Boolean
) {

    /**
     * Each subscription registers its own listener. In the disabled branch the stream never
     * completes by itself and ends only when disposed.
     */
    fun externalDisplayConnectedObservable(): Observable<Int> {
        return if (externalDisplaysEnabled) {
            Observable.empty()
        } else {
            Observable.create { subscriber: ObservableEmitter<Int> ->
                val displayListener = object : DisplayManager.DisplayListener {
                    override fun onDisplayAdded(displayId: Int) {
                        // The full check is repeated instead of trusting the event. For example,
                        // adding a second display while the switch file reads 0 emits nothing.
                        if (isExternalDisplayConnected()) {
                            subscriber.onNext(displayId)
                        }
                    }

                    override fun onDisplayRemoved(displayId: Int) {}

                    override fun onDisplayChanged(displayId: Int) {}
                }

                getDisplayManager(context).registerDisplayListener(
                    displayListener,
                    Handler(Looper.getMainLooper())
                )

                // This runs on dispose and removes the listener, so no callbacks arrive after the
                // subscriber is gone.
                subscriber.setCancellable {
                    getDisplayManager(context).unregisterDisplayListener(displayListener)
                }
            }
        }
    }

    fun isExternalDisplayConnected(): Boolean {
        return if (externalDisplaysEnabled) {
            //No display is reported as connected when external displays are enabled
            false
        } else {
            //Any external display should mean that there is more
            // than one display available on the system
            val numDisplays = getDisplayManager(context).displays.size
            numDisplays > 1 && isHdmiSwitchOn()
        }
    }

    /**
     * Only the first integer in the file counts: "1" gives true and "0" gives false. A missing
     * file, empty content or non-numeric content throws inside the try and yields false.
     */
    private fun isHdmiSwitchOn(): Boolean {
        var file = File(HDMI_SWITCH_STATE_FILE)
        if (!file.exists()) {
            //ALTERNATE_HDMI_SWITCH_STATE_FILE is only used as a fallback when
            // HDMI_SWITCH_STATE_FILE does not exist.
            file = File(ALTERNATE_HDMI_SWITCH_STATE_FILE)
        }
        return try {
            Scanner(file).use { scanner ->
                val hdmiSwitchPortNumber = scanner.nextInt()
                hdmiSwitchPortNumber > 0
            }
        } catch (ex: Exception) {
            //Exception happens with Java.util.scanner
            //if the file cannot be parsed.
            false
        }
    }

    private fun getDisplayManager(context: Context): DisplayManager {
        return context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    companion object {
        private const val HDMI_SWITCH_STATE_FILE = "/sys/devices/virtual/switch/hdmi/state"
        private const val ALTERNATE_HDMI_SWITCH_STATE_FILE = "/sys/class/switch/hdmi/state"
    }
}
