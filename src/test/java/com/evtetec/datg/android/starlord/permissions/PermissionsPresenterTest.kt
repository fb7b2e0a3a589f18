/*
 * Drives PermissionsPresenter against the Robolectric application, with a recording view and a
 * proxy-backed settings store. The checks cover when a tile id is passed on through
 * permissionsSubject and when the view is asked to explain permissions first. Granted permissions
 * are set through the shadow application. handlePermissionChange writes into the settings map, and
 * later checkPermission calls read that map back. A TestObserver is subscribed while the test
 * instance is built, so it sees every value emitted during a test.
 */
package com.evtetec.datg.android.starlord.permissions

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.drax.Optional
import com.evtetec.datg.drax.Present
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PermissionsPresenterTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    /** Records what the presenter asks the screen for. */
    private class RecordingView : Permissions.View {
        // Stays null until the presenter asks for an explanation, so null means no rationale was
        // shown.
        var rationaleFor: Array<String>? = null
        // This does nothing, so no system answer ever arrives; the tests answer instead with
        // broadcastPermissionRequestCompletion or handlePermissionChange.
        override fun requestPermission(permissionsArray: Array<String>, requestCode: Int) {}
        override fun showPermissionRationale(permissionsType: Permissions.PermissionsType, permissionsArray: Array<String>) {
            rationaleFor = permissionsArray
        }
    }

    /** The user settings the presenter reads and writes, kept in a map. */
    private val settings = mutableMapOf<String, Any?>()
    /**
     * A dynamic proxy maps method names to map keys. saveX(value) stores value under X, and
     * isYAlreadyRequested() reads key YRequested, defaulting to false. So a save named
     * saveCameraPermissionRequested and a check named isCameraPermissionAlreadyRequested share the
     * key CameraPermissionRequested.
     */
    private val userConfig = Proxy.newProxyInstance(
        UserConfigRepository::class.java.classLoader, arrayOf(UserConfigRepository::class.java)
    ) { _, method, args ->
        when {
            // args[0] is the single argument of the save. Returning null suits a method with no
            // result.
            method.name.startsWith("save") -> { settings[method.name.removePrefix("save")] = args[0]; null }
            method.name.startsWith("is") && method.name.endsWith("AlreadyRequested") ->
                settings[method.name.removePrefix("is").removeSuffix("AlreadyRequested") + "Requested"] ?: false
            else -> null
        }
    } as UserConfigRepository

    private val view = RecordingView()
    private val presenter = PermissionsPresenter(application, view, userConfig)
    /**
     * Subscribed before any test body runs, so emissions from checkPermission or the completion
     * broadcast all land here.
     */
    private val emitted = presenter.permissionsSubject().test()

    @Test
    fun grantedCameraAndMicGoStraightOnWithTheTile() {
        // With both permissions granted, nothing is left to ask for.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        presenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, "game-1")

        // Exactly one emission, the tile id wrapped in Present, and no rationale.
        assertEquals(listOf<Optional<String>>(Present("game-1")), emitted.values())
        assertNull(view.rationaleFor)
    }

    @Test
    fun missingPermissionsNeverAskedForAreExplainedFirstAndTheTileWaitsForTheAnswer() {
        // Only the camera is granted, so record audio is the missing one.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)

        presenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, "game-1")

        // The rationale lists only the missing permission, not the granted camera.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), view.rationaleFor?.toList())
        assertTrue(emitted.values().isEmpty())
        // Ends the pending request; only now is the waiting tile id emitted.
        presenter.broadcastPermissionRequestCompletion()
        assertEquals(listOf<Optional<String>>(Present("game-1")), emitted.values())
    }

    @Test
    fun permissionsTheUserCanNoLongerBeAskedForDoNotStopTheGame() {
        // A denial with showRationale false means the system will no longer show the dialog for
        // this permission.
        presenter.handlePermissionChange(Manifest.permission.CAMERA, granted = false, showRationale = false)
        presenter.handlePermissionChange(Manifest.permission.RECORD_AUDIO, granted = false, showRationale = false)

        // Both permissions are denied for good, yet the tile id is still emitted, and no
        // explanation is shown.
        presenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, "game-2")

        assertNull(view.rationaleFor)
        assertEquals(listOf<Optional<String>>(Present("game-2")), emitted.values())
    }

    @Test
    fun aDenialThatMayBeAskedAgainKeepsAsking() {
        // A denial that may be asked again stores false under the requested key, so the permission
        // counts as not yet asked.
        presenter.handlePermissionChange(Manifest.permission.CAMERA, granted = false, showRationale = true)

        assertEquals(false, settings["CameraPermissionRequested"])
        presenter.checkPermission(Permissions.PermissionsType.CAMERA_AND_MIC, "game-3")
        // Because of that stored false, checkPermission explains the permission again.
        assertFalse(view.rationaleFor.isNullOrEmpty())
    }
}
