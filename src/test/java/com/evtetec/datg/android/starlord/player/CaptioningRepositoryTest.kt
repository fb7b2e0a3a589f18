/*
 * Tests CaptioningRepository over a named preference store and the platform CaptioningManager,
 * whose state the Robolectric shadow sets. The enabled flag follows the system setting until a
 * value is stored. The caption style is null while system captions are off. A change to the secure
 * captioning setting reaches captioningStylesChangedSubject once the main looper runs.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.accessibility.CaptioningManager
import org.robolectric.RuntimeEnvironment
import com.evtetec.datg.kyln.KylnInternalStorage
import com.evtetec.datg.walkman.model.CaptionStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptioningRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
    /**
     * The store name "captioning_pref" is reused in the first test, so a second repository reads
     * the same stored choice.
     */
    private val repository = CaptioningRepository(KylnInternalStorage("captioning_pref", context), captioningManager)

    @Test
    fun untilTheUserChoosesCaptionsFollowTheSystemSettingThenTheStoredChoice() {
        // System captions are on and nothing is stored yet, so enabled reflects the system value.
        shadowOf(captioningManager).setEnabled(true)
        assertTrue(repository.enabled)

        repository.enabled = false

        assertFalse(repository.enabled)
        // A new repository over the same store still reads false while the system says true, which
        // shows the choice was persisted and not only held in memory.
        assertFalse(CaptioningRepository(KylnInternalStorage("captioning_pref", context), captioningManager).enabled)
    }

    @Test
    fun systemCaptionsOffLeaveThePlayerItsOwnStyle() {
        shadowOf(captioningManager).setEnabled(false)

        // Null tells the player to keep its own caption style.
        assertNull(repository.getCaptionsStyle(context))
    }

    @Test
    fun systemCaptionsOnGiveTheSystemTextSize() {
        shadowOf(captioningManager).setEnabled(true)
        shadowOf(captioningManager).setFontScale(1.5f)

        // With system captions on, a font scale of 1.5 maps to TEXT_SIZE_LARGE.
        assertEquals(CaptionStyle.TEXT_SIZE_LARGE, repository.getCaptionsStyle(context)?.textSize)
    }

    @Test
    fun turningSystemCaptionsOnIsPassedOn() {
        val changes = repository.captioningStylesChangedSubject.test()

        // The secure setting is written directly. The notification is delivered on the main
        // looper, so idle() has to run its queue before the check.
        Settings.Secure.putInt(context.contentResolver, "accessibility_captioning_enabled", 1)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one change, carrying true.
        assertEquals(listOf(true), changes.values())
    }
}
