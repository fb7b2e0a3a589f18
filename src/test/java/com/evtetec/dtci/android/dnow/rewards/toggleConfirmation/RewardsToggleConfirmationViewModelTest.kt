package com.evtetec.dtci.android.dnow.rewards.toggleConfirmation

import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.evtetec.dtci.android.dnow.rewards.FakePinRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import l2.ToggleCancel
import l2.ToggleConfirm
import l2.ToggleData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rewardscore.RewardsDelegate

@RunWith(RobolectricTestRunner::class)
class RewardsToggleConfirmationViewModelTest {
    private val view = View(RuntimeEnvironment.getApplication())
    private val delegate = RewardsDelegate()
    private val toggleDelegate = RewardsDelegate.ToggleDelegate()
    private val events = delegate.rewardsEventSubject!!.test()
    private val answers = toggleDelegate.toggleSubject.test()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun viewModel(toggleData: ToggleData?) =
        RewardsToggleConfirmationViewModel(FakePinRepository(toggleData = toggleData), delegate, toggleDelegate).also {
            listOf(it.headerText, it.messageText, it.confirmButtonText, it.cancelButtonText)
                .forEach { text -> text.observeForever(Observer {}) }
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun `turning rewards off is confirmed to the app`() {
        val viewModel = viewModel(ToggleData("Turn off rewards?", "You will stop earning tokens.", "Turn off", "Keep"))
        assertEquals("Turn off rewards?", viewModel.headerText.value)
        assertEquals("You will stop earning tokens.", viewModel.messageText.value)
        assertEquals("Turn off", viewModel.confirmButtonText.value)
        assertEquals("Keep", viewModel.cancelButtonText.value)
        val pending = PublishSubject.create<Boolean>()
        viewModel.pendingToggleSubject = pending
        val pendingAnswers = pending.test()

        viewModel.onConfirmClick(view)
        shadowOf(Looper.getMainLooper()).idle()

        answers.assertValue(true)
        pendingAnswers.assertValue(true)
        events.assertValue(ToggleConfirm)
        assertEquals(true, viewModel.toggleState.value)
    }

    @Test
    fun `keeping rewards on answers false`() {
        val viewModel = viewModel(ToggleData("Turn off rewards?", "You will stop earning tokens.", "Turn off", "Keep"))

        viewModel.onCancelClick(view)
        shadowOf(Looper.getMainLooper()).idle()

        answers.assertValue(false)
        events.assertValue(ToggleCancel)
        assertEquals(true, viewModel.toggleState.value)
    }

    @Test
    fun `texts that fail to load leave the dialog's texts empty`() {
        val viewModel = viewModel(null)

        assertNull(viewModel.headerText.value)
        assertNull(viewModel.confirmButtonText.value)
    }
}
