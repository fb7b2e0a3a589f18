package com.evtetec.datg.novacorps.auth.util

import android.content.Context
import com.evtetec.datg.kyln.KylnInternalStorage

/**
 * Stores the device id in Kyln internal storage and migrates ids kept in older storage files.
 */
internal object DeviceUtil {

    private const val KEY_DEVICE_ID = "device_id"

    // Key used by older stored device ids.
    private const val KEY_LEGACY_DEVICE_ID = "adobeDeviceId"

    // Storage file name for the device id.
    private const val FILE_NAME = "adobeDeviceid"

    // Prefix of the deprecated ABC storage file.
    private const val ABC_DEPRECATED = "abc"

    private fun getNewDeviceIdFileName(): String {
        return FILE_NAME
    }

    private fun getDeviceIdFileName(): String {
        // Depends on the configured requestor id, so calling it throws when that id is missing.
        return AuthUtil.getRequestorId().toLowerCase() + FILE_NAME
    }

    fun storeDeviceId(context: Context, deviceId: String) {
        val storage = KylnInternalStorage(getNewDeviceIdFileName(), context)
        storage.put(KEY_DEVICE_ID, deviceId)
    }

    fun clearDeviceStorage(context: Context) {
        // Clears both the requestor-specific file and the current file; the deprecated ABC file is
        // left alone.
        KylnInternalStorage(getDeviceIdFileName(), context).clear()
        KylnInternalStorage(getNewDeviceIdFileName(), context).clear()
    }

    fun getDeviceId(context: Context): String? {
        // Runs before every read so an id held only in an older file is moved into the current
        // file first.
        evaluateMigration(context)

        return evaluateDeviceId(getNewDeviceIdFileName(), context)
    }

    /**
     * When the current file has no device id, moves one from the requestor-specific
     * file or else from the deprecated ABC file.
     */
    private fun evaluateMigration(context: Context) {
        if (evaluateDeviceId(getNewDeviceIdFileName(), context) == null) {
            // The requestor-specific file wins; the ABC file is consulted only when it yields no
            // id.
            evaluateDeviceId(getDeviceIdFileName(), context)?.let { deviceId ->
                doMigration(context, deviceId, getDeviceIdFileName())
            } ?: evaluateDeviceId(ABC_DEPRECATED + FILE_NAME, context)?.let { deviceId ->
                doMigration(context, deviceId, ABC_DEPRECATED + FILE_NAME)
            }
        }
    }

    private fun evaluateDeviceId(fileName: String, context: Context): String? {
        // A value under the older key is still accepted, so files written before the key change
        // remain readable.
        return KylnInternalStorage(fileName, context).get(KEY_DEVICE_ID, String::class.java)
                ?: KylnInternalStorage(fileName, context).get(KEY_LEGACY_DEVICE_ID, String::class.java)
    }

    private fun doMigration(context: Context, deviceId: String, fileName: String) {
        // The id is written to the current file before the old file is cleared, so it is never
        // absent from both.
        storeDeviceId(context, deviceId)
        KylnInternalStorage(fileName, context).clear()
    }
}
