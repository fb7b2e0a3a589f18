/*
 * Mobile success screen shown after provider sign-in. It injects itself through a success module
 * that also receives a tablet flag. In onCreate it wires the success button to the presenter and
 * starts the confetti. The confetti is a timed stream across the top edge plus a burst at every
 * touch. When themed, it recolours the button's text with the theme's primary colour.
 */
package com.evtetec.datg.android.disneynow.signin

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Button
import com.evtetec.datg.android.disney.client.DisneyProviderSuccessActivity
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.resolveColor
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class MobileDisneyProviderSuccessActivity : DisneyProviderSuccessActivity() {

    /**
     * Nullable because it is only looked up in onCreate. setTheme reaches it through ?., so a
     * theme applied before the lookup leaves the text colour unchanged.
     */
    private var signInSuccessButton: Button? = null

    /**
     * isTablet(this) is checked once, here, and passed into the module as a fixed value alongside
     * the sign-in data.
     */
    override fun inject(provider: Distributor,
                        playerData: PlayerData?,
                        isLive: Boolean,
                        resource: String?,
                        fromDeeplink: Boolean,
                        gameData: GameData?) {

        (getApplicationComponent() as DisneyApplicationComponent).plus(
                DisneyProviderSuccessModule(this,
                        provider, playerData, isLive, isTablet(this), resource, fromDeeplink, gameData))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup follows super.onCreate, so the button is found only if the layout is in place
        // by then.
        signInSuccessButton = findViewById(R.id.signInSuccessButton)
        signInSuccessButton?.setOnClickListener {
            // The fixed label "sign in success" is the only thing the presenter learns about the
            // click.
            presenter.buttonClicked("sign in success")
        }
        setupConfetti()
    }

    /**
     * The touch listener is attached before the entrance stream starts, so taps during the opening
     * animation already produce bursts.
     */
    override fun setupConfetti() {
        setTouchEvent()
        entranceConfetti()
    }

    private fun entranceConfetti() {
        // The screen width in pixels sets the spawn line for the stream below.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x

        // Particles spawn anywhere along y = 0 from x = 0 to the screen width. streamFor(500,
        // 2500L) emits 500 per second for 2.5 s, about 1250 in total, and each one fades out over
        // its 2500 ms life.
        findViewById<KonfettiView>(R.id.confettiView).build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED)
            .setDirection(0.0, width.toDouble())
            .setSpeed(3f, 8f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2500L)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(12, 3f), Size(20, 2f))
            .setPosition(0f, width.toFloat(), 0f, 0f).streamFor(500, 2500L)
    }

    private fun setTouchEvent() {
        val confettiView = findViewById<KonfettiView>(R.id.confettiView)
        // Bursts confetti from the touched point
        confettiView.setOnTouchListener { _, event ->
            val x = event.x
            val y = event.y
            // Only ACTION_DOWN returns true, which claims the gesture. Every other action returns
            // false, so each finger-down makes exactly one burst and moving or lifting makes none.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A single burst of 150 particles starts at the touch point and spreads
                    // through the -150 to 359 degree range. Each particle lives 1500 ms, shorter
                    // than the entrance stream's particles.
                    confettiView.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED)
                        .setSpeed(3f, 8f)
                        .setDirection(-150.0, 359.0)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(1500L)
                        .addShapes(Shape.RECT, Shape.CIRCLE)
                        .addSizes(Size(12, 3f), Size(20, 2f))
                        .setPosition(x, y)
                        .burst(150)

                    true
                }
                else -> { false }
            }
        }
    }

    /**
     * setAppTheme runs first so that obtainStyledAttributes reads colorPrimary from the newly
     * applied theme. If the theme lacks that attribute, the colour falls back to
     * R.color.colorPrimary. Index 0 matches the single attribute requested. The array is recycled
     * last and must not be read after that.
     */
    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
        val themeAttribute = intArrayOf(R.attr.colorPrimary)
        val attributeTypedArray: TypedArray = obtainStyledAttributes(themeAttribute)
        val colorDefault = this.resolveColor(R.color.colorPrimary)
        val buttonColor: Int = attributeTypedArray.getColor(0, colorDefault)
        signInSuccessButton?.setTextColor(buttonColor)
        attributeTypedArray.recycle()
    }
}
