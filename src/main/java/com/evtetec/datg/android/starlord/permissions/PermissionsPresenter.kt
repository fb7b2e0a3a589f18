/*
 * Decides whether a feature's runtime permissions still need asking, and tells waiting tiles when
 * the check is over. checkPermission remembers the tile id, finds the missing permissions, and
 * either finishes at once or has the view show a rationale. handlePermissionChange records each
 * answer in UserConfigRepository as asked or not asked. broadcastPermissionRequestCompletion emits
 * the remembered id through a BehaviorSubject and clears it; the subject keeps its last value, so
 * a subscriber that joins after the emission still receives it. Only one tile id is pending at a
 * time.
 */
package com.evtetec.datg.android.starlord.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Log tag for the permissions presenter.
 */
private const val TAG = "PermissionsPresenter"

class PermissionsPresenter(
    private val context: Context,
    private val view: Permissions.View,
    private val userConfigRepository: UserConfigRepository
) : Permissions.Presenter {

    // A tile subscribes (on its io scheduler) just before it asks, so the last result is kept for it
    private val subject = BehaviorSubject.create<Optional<String>>()
    /**
     * The tile whose check is in progress; null when there is none, which is emitted as an absent
     * Optional.
     */
    private var pendingTileId: String? = null

    override fun checkPermission(permissionsType: Permissions.PermissionsType, tileId: String?) {
        // Overwrites any earlier pending tile, whose id is then never emitted.
        pendingTileId = tileId
        val missing = permissionsOf(permissionsType).filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        // Finishes at once if nothing is missing or the whole type was already asked, even when
        // some permissions stay denied. Example: camera granted, mic denied and both marked asked,
        // so completion is emitted without a prompt.
        if (missing.isEmpty() || alreadyRequested(permissionsType)) {
            broadcastPermissionRequestCompletion()
        } else {
            view.showPermissionRationale(permissionsType, missing.toTypedArray())
        }
    }

    override fun handlePermissionChange(permission: String, granted: Boolean, showRationale: Boolean) {
        Groot.debug(TAG, "$permission granted: $granted, rationale: $showRationale")
        // An answer counts as asked when granted, or when denied with no rationale to show. For
        // example, a denial with showRationale true gives false, so the next check prompts again;
        // with showRationale false it gives true.
        val requested = granted || !showRationale
        // Any other permission is logged but not recorded.
        when (permission) {
            Manifest.permission.CAMERA -> userConfigRepository.saveCameraPermissionRequested(requested)
            Manifest.permission.RECORD_AUDIO -> userConfigRepository.saveRecordAudioPermissionRequested(requested)
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> userConfigRepository.saveWriteExternalStoragePermissionRequested(requested)
            Manifest.permission.ACCESS_FINE_LOCATION -> userConfigRepository.saveLocationPermissionRequested(requested)
        }
    }

    override fun broadcastPermissionRequestCompletion() {
        // Emits even when no tile is pending, as an absent Optional.
        subject.onNext(Optional.fromNullable(pendingTileId))
        pendingTileId = null
    }

    override fun permissionsSubject(): Observable<Optional<String>> = subject

    private fun permissionsOf(permissionsType: Permissions.PermissionsType): List<String> = when (permissionsType) {
        Permissions.PermissionsType.CAMERA_AND_MIC -> listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Permissions.PermissionsType.EXTERNAL_STORAGE -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun alreadyRequested(permissionsType: Permissions.PermissionsType): Boolean = when (permissionsType) {
        Permissions.PermissionsType.CAMERA_AND_MIC ->
            userConfigRepository.isCameraPermissionAlreadyRequested && userConfigRepository.isRecordAudioPermissionAlreadyRequested
        // Comparing with == true makes a null answer count as not yet asked.
        Permissions.PermissionsType.EXTERNAL_STORAGE -> userConfigRepository.isWriteExternalStoragePermissionAlreadyRequested() == true
    }
}
