/*
 * The mobile end screen of profile creation. It injects through ProfileCreationFinishModule,
 * passing itself as context and view together with the created user profile and theme. On creation
 * it sets up the window, streams confetti from the top edge of the screen, and attaches a touch
 * listener that bursts confetti wherever the screen is pressed. Glide loads one background URL
 * into two image views, and the user group's theme is applied through setAppTheme.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreationFinishModule
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.setupWindow

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class MobileProfileCreationFinishActivity : ProfileCreationFinishActivity() {

    /**
     * The application component must be a DisneyApplicationComponent, or the cast fails before
     * injection.
     */
    override fun inject(userProfile: UserProfile, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ProfileCreationFinishModule(this, this, userProfile, theme))
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        // The entrance stream starts at once, and the touch handler is added to the same confetti
        // view right after it.
        entranceConfetti()
        setTouchEvent()
    }

    /**
     * Building the Animation
     */
    private fun entranceConfetti() {

        //Get Screen Size.
        val screenDisplay = windowManager.defaultDisplay
        val screenPoint = Point()
        // getSize fills the Point with the display size in pixels, and only its x value, the
        // width, is used below.
        screenDisplay.getSize(screenPoint)
        val width = screenPoint.x

        //Set Animation.
        findViewById<KonfettiView>(R.id.profileCreationFinishConfettiView).build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED)
                .setDirection(0.0, width.toDouble())
                .setSpeed(3f, 8f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2500)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(12, 3f), Size(20, 2f))
                .setPosition(0f, width.toFloat(), 0f, 0f)
                .streamFor(500, 2500)
    }

    /**
     * One request builder is reused for both targets, so the same URL is loaded into the
     * background image view and into pageProgressBackground.
     */
    override fun loadBackgroundImage(backgroundUrl: String) {
        val builder = Glide.with(this).load(backgroundUrl)
        builder.into(findViewById<ImageView>(R.id.profileCreationFinishBackgroundImageView))
        builder.into(pageProgressBackground)
    }

    /**
     * Adding touch events so the user can touch the screen to launch confetti
     */
    private fun setTouchEvent() {
        val confettiView = findViewById<KonfettiView>(R.id.profileCreationFinishConfettiView)
        // The listener sits on the confetti view itself, so presses anywhere on that view trigger
        // a burst at the touch coordinates.
        confettiView.setOnTouchListener { _, event ->
            val currentX: Float = event.x
            val currentY: Float = event.y
            // Only ACTION_DOWN is consumed by returning true, and every other action returns
            // false, so each press gives one burst and dragging adds no more.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // burst(150) emits 150 particles at once from the touch point, aimed between
                    // -150 and 359 degrees, each living 1.5 seconds and fading out.
                    findViewById<KonfettiView>(R.id.profileCreationFinishConfettiView).build()
                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED)
                            .setSpeed(3f, 8f)
                            .setDirection(-150.0, 359.0)
                            .setFadeOutEnabled(true)
                            .setTimeToLive(1500)
                            .addShapes(Shape.RECT, Shape.CIRCLE)
                            .addSizes(Size(12, 3f), Size(20, 2f))
                            .setPosition(currentX, currentY)
                            .burst(150)
                    true
                }
                else -> false
            }
        }
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
    }
}
