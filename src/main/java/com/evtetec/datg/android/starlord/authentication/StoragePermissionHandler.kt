/*
 * Decides whether the access enabler should be initialized. The answer is yes when
 * write-external-storage permission is already granted, or when UserConfigRepository records that
 * the permission was requested before.
 */
package com.evtetec.datg.android.starlord.authentication

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

import com.evtetec.datg.android.starlord.common.extensions.checkSelfPermissionCompat
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository

class StoragePermissionHandler(
    private val context: Context,
    private val userConfigRepository: UserConfigRepository
) : StoragePermission.Handler {

    override fun shouldInitializeAccessEnabler(): Boolean {
        // Either condition is enough. Because || short-circuits, a granted permission returns true
        // without reading the repository. A denied permission that was already requested also
        // returns true.
        return context.checkSelfPermissionCompat(WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED ||
            userConfigRepository.isWriteExternalStoragePermissionAlreadyRequested()
    }

}
