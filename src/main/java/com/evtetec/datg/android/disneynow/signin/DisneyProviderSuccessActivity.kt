/*
 * Success screen shown after provider sign-in. It reads the provider, player data and live flag
 * from its intent, injects a presenter for them, plays an entrance stream of confetti along the
 * top edge, and bursts confetti wherever the user touches. The view methods let the presenter
 * theme the button, load the provider logo with Glide and close the screen. A button click is
 * forwarded to the presenter with a fixed label. newIntent is the way to build the intent, since
 * the extra keys are private.
 */
package com.evtetec.datg.android.disneynow.signin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class DisneyProviderSuccessActivity : BaseActivity(), DisneyProviderSuccess.View {

    /**
     * Filled by inject during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: DisneyProviderSuccess.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaultOrientation()

        setContentView(R.layout.activity_provider_success)

        // Player data is missing when newIntent was given null, so it arrives here as null. isLive
        // falls back to false when its extra is absent.
        val provider = intent.getParcelableExtra<Distributor>(EXTRA_PROVIDER)
        val playerData = intent.getParcelableExtra<PlayerData>(EXTRA_PLAYER_DATA)
        val isLive = intent.getBooleanExtra(EXTRA_LIVE, false)

        inject(provider, playerData, isLive)

        entranceConfetti()
        setTouchEvent()

        findViewById<Button>(R.id.signInSuccessButton).setOnClickListener {
            presenter.buttonClicked("sign in success")
        }
    }

    @SuppressLint("VisibleForTests")
    private fun inject(provider: Distributor, playerData: PlayerData?, isLive: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyProviderSuccessModule(this, provider, playerData, isLive))
            .inject(this)
    }

    override fun setTheme(profile: User.Group) {
        setAppTheme(profile)
        // Reads colorPrimary from the theme that setAppTheme has just applied, so that call must
        // run first. The TypedArray is recycled once the color has been read.
        val attrs = intArrayOf(R.attr.colorPrimary)
        val typeArray = obtainStyledAttributes(attrs)
        val textColor = typeArray.getColor(0, R.color.colorPrimary)
        findViewById<Button>(R.id.signInSuccessButton).setTextColor(textColor)
        typeArray.recycle()
    }

    override fun displayDistributorLogo(provider: Distributor) {
        // The DATA strategy keeps the downloaded source bytes on disk, so later loads of the same
        // logo decode again but do not download again.
        Glide.with(this)
            .load(provider.getMainLogoUrl())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(findViewById<ImageView>(R.id.distributorLogo))
    }

    override fun close() {
        finish()
    }

    private fun setTouchEvent() {
        // Each touch-down starts a burst of 150 pieces at the touch point and consumes the event.
        // Every other action returns false. The coordinates are read before the branch so the
        // burst can use them.
        findViewById<KonfettiView>(R.id.confettiView).setOnTouchListener(View.OnTouchListener { v, event ->
            val x = event.x
            val y = event.y

            return@OnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<KonfettiView>(R.id.confettiView).build().apply {
                        addColors(*intArrayOf(
                            Color.YELLOW,
                            Color.GREEN,
                            Color.MAGENTA,
                            Color.BLUE,
                            Color.RED))
                        setSpeed(3f, 8f)
                        // Pieces fly at angles between -150 and 359 degrees, move at speeds from 3
                        // to 8, and live 1.5 seconds while fading out.
                        setDirection(-150.0, 359.0)
                        setFadeOutEnabled(true)
                        setTimeToLive(1500L)
                        addShapes(Shape.RECT, Shape.CIRCLE)
                        addSizes(Size(12, 3f), Size(20, 2f))
                        setPosition(x, y)
                        burst(150)
                    }
                    true
                }
                else -> false
            }
        })
    }

    private fun entranceConfetti() {
        // The pixel width of the default display sets the emitter span and is also reused as the
        // maximum direction angle. On a screen 1080 pixels wide, pieces start anywhere from x 0 to
        // 1080 at y 0, for 2.5 seconds at 500 per second.
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getSize(size)
        val width = size.x

        findViewById<KonfettiView>(R.id.confettiView).build().apply {
            addColors(*intArrayOf(
                Color.YELLOW,
                Color.GREEN,
                Color.MAGENTA,
                Color.BLUE,
                Color.RED))
            setDirection(0.0, width.toDouble())
            setSpeed(3f, 8f)
            setFadeOutEnabled(true)
            setTimeToLive(2500L)
            addShapes(Shape.RECT, Shape.CIRCLE)
            addSizes(Size(12, 3f), Size(20, 2f))
            setPosition(0f, width.toFloat(), 0f, 0f)
            streamFor(500, 2500L)
        }
    }

    companion object {
        private const val EXTRA_PROVIDER = "com.evtetec.datg.android.disneynow.signin.ExtraProvider"
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.ExtraPlayerData"
        private const val EXTRA_LIVE = "com.evtetec.datg.android.disneynow.signin.ExtraLive"

        /**
         * The player data extra is only added when it is non-null, so onCreate then reads null for
         * it. The provider and live flag are always set.
         */
        fun newIntent(context: Context, provider: Distributor, playerData: PlayerData?, isLive: Boolean): Intent {
            return Intent(context, DisneyProviderSuccessActivity::class.java).apply {
                putExtra(EXTRA_PROVIDER, provider)
                playerData?.let { putExtra(EXTRA_PLAYER_DATA, playerData) }
                putExtra(EXTRA_LIVE, isLive)
            }
        }
    }
}
