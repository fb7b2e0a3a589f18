package com.evtetec.dtci.android.dnow.rewards.pins.reveal

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.evtetec.dtci.android.dnow.rewards.FakePinRepository
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealViewModel.RevealState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import model.Pin
import model.PinReveal
import model.PinSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinRevealViewModelTest {
    private val time = TestScheduler()
    private val view = View(RuntimeEnvironment.getApplication())
    private val reveal = PinReveal("You earned a pin!", "Keep collecting", "Set complete!", "Collect", "Details")
    private val pins = listOf(
        Pin("p1", "Star", "https://pins/p1.png", "https://pins/p1-gold.png", "Watch a show", "Almost there"),
        Pin("p2", "Moon", "https://pins/p2.png", "https://pins/p2-gold.png", "Play a game", "One more to go")
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun loaded(earned: Int, total: Int): PinRevealViewModel {
        val repository = FakePinRepository(reveal = reveal, pins = pins, pinSet = PinSet("s1", "Space", earned, total))
        return PinRevealViewModel(repository).also {
            it.loadPin("p2", "s1")
            idle()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun PinRevealViewModel.state() = revealStateData.value

    @Test
    fun `a loaded pin shows the reveal, then the set's progress after three seconds`() {
        val viewModel = loaded(earned = 3, total = 5)

        assertEquals("You earned a pin!", viewModel.titleData.value)
        assertEquals("https://pins/p2.png", viewModel.imageUrl.value)
        assertNull(viewModel.state())

        time.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(RevealState.RevealProgress(isIncompleted = true), viewModel.state())
    }

    @Test
    fun `a complete set is collected once, then the primary button closes`() {
        val viewModel = loaded(earned = 5, total = 5)

        viewModel.onPrimaryCtaClicked(view)
        idle()
        assertEquals(RevealState.StartCollecting, viewModel.state())

        viewModel.showCollectedState()
        idle()
        assertEquals("https://pins/p2-gold.png", viewModel.imageUrl.value)
        assertEquals("Set complete!", viewModel.titleData.value)
        time.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(RevealState.PinsCollected, viewModel.state())

        viewModel.onPrimaryCtaClicked(view)
        idle()
        assertEquals(RevealState.Close, viewModel.state())
    }

    @Test
    fun `an incomplete set closes on the primary button`() {
        val viewModel = loaded(earned = 2, total = 5)

        viewModel.onPrimaryCtaClicked(view)
        idle()
        assertEquals(RevealState.Close, viewModel.state())
    }

    @Test
    fun `a pin that is not in its set stops the load before the set's progress`() {
        val repository = FakePinRepository(reveal = reveal, pins = pins, pinSet = PinSet("s1", "Space", 1, 5))
        val viewModel = PinRevealViewModel(repository)

        viewModel.loadPin("p9", "s1")
        time.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()

        assertEquals("You earned a pin!", viewModel.titleData.value)
        assertNull(viewModel.imageUrl.value)
        assertEquals(RevealState.Close, viewModel.state())
    }
}
