package com.evtetec.datg.android.starlord.permissions

import com.evtetec.datg.drax.Optional
import io.reactivex.Observable

/**
 * Contract for asking the user for the runtime permissions that a feature (such as a game) uses.
 */
interface Permissions {

    enum class PermissionsType {
        CAMERA_AND_MIC,
        EXTERNAL_STORAGE
    }

    interface View {
        fun requestPermission(permissionsArray: Array<String>, requestCode: Int)

        fun showPermissionRationale(permissionsType: PermissionsType, permissionsArray: Array<String>)
    }

    interface Presenter {
        /**
         * Goes on at once (through [permissionsSubject]) when the permissions are granted or were
         * already asked for; otherwise has the view explain and ask for them.
         */
        fun checkPermission(permissionsType: PermissionsType, tileId: String?)

        /**
         * Records one answer of the user; a permission that can't be asked for again, or is
         * granted, counts as asked for.
         */
        fun handlePermissionChange(permission: String, granted: Boolean, showRationale: Boolean)

        /**
         * Emits the id of the tile whose permission check is done.
         */
        fun broadcastPermissionRequestCompletion()

        fun permissionsSubject(): Observable<Optional<String>>
    }
}
