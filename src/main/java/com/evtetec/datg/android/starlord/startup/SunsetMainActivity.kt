/*
 * Fills the sunset screen from the sunsetting configuration held by Guardians, which onCreate
 * reads once after inflating the layout. setElements puts the title, description, background, logo
 * and up to three ways-to-watch cards into views. Each image goes through
 * setImageFallbackIfNeeded, which loads a non-empty URL with Glide and otherwise shows a bundled
 * drawable. When the configuration is null, the layout stays as inflated.
 */
package com.evtetec.datg.android.starlord.startup

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.sunsetting.WaysToWatch

class SunsetMainActivity : CommonBaseActivity() {

    /**
     * Lazy so that the findViewById calls run on first use in setElements, after setContentView
     * has inflated the views. The fixed three entries cap how many ways-to-watch items can appear.
     */
    private val waysToWatchList: List<WaysToWatchCard> by lazy {
        listOf(
            WaysToWatchCard(
                findViewById(R.id.sunsetTextMobile),
                findViewById(R.id.sunsetImgMobile)
            ),
            WaysToWatchCard(
                findViewById(R.id.sunsetTextTv),
                findViewById(R.id.sunsetImgTv)
            ),
            WaysToWatchCard(
                findViewById(R.id.sunsetTextApp),
                findViewById(R.id.sunsetImgApp)
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sunset_main)
        setElements()
    }

    private fun getRemoteImage(url: String?, view: ImageView) {
        Glide.with(this).load(url).into(view)
    }

    private fun setElements() {
        Guardians.sunsetting?.let { sunsetting ->
            findViewById<TextView>(R.id.sunsetTitle).text = sunsetting.title
            findViewById<TextView>(R.id.sunsetSubTitle).text = sunsetting.description
            // A null URL leaves the background as the layout defines it, while an empty URL
            // switches to the bundled background drawable.
            sunsetting.backgroundImageUrl?.let { url ->
                val sunsetBackground = findViewById<ImageView>(R.id.sunsetBackground)
                setImageFallbackIfNeeded(url, sunsetBackground, R.drawable.ctv_sunset_background)
            }
            findViewById<ImageView>(R.id.sunsetLogo).contentDescription =
                sunsetting.brandLogo?.contentDescription
            sunsetting.brandLogo?.logoUrl?.let { url ->
                setImageFallbackIfNeeded(
                    url,
                    findViewById(R.id.sunsetLogo),
                    R.drawable.img_sunset_logo
                )
            }
            // zip stops at the shorter list, so config entries past the third are dropped and
            // cards without data keep their layout visibility. The total passed on is the full
            // config size, so with four entries the labels read Item 1 of 4 through Item 3 of 4.
            waysToWatchList.zip(sunsetting.waysToWatch.orEmpty()).forEachIndexed { index, pair ->
                val (view, data) = pair
                setWaysToWatchCard(
                    view, data, index, sunsetting.waysToWatch?.size ?: 0
                )
            }
            findViewById<TextView>(R.id.sunsetLinkFaq).text = sunsetting.footer?.text
        }
    }

    private fun setImageFallbackIfNeeded(url: String, imageView: ImageView, fallback: Int) {
        if (url.isNotEmpty()) getRemoteImage(url, imageView)
        else imageView.setImageResource(fallback)
    }

    private fun setWaysToWatchCard(
        view: WaysToWatchCard,
        data: WaysToWatch,
        index: Int,
        totalSize: Int
    ) {
        getRemoteImage(data.logoUrl, view.image)
        view.image.contentDescription = data.contentDescription
        view.image.setVisible(true)

        view.text.text = data.description
        // Index is zero-based, so index 0 with three entries gives "Item 1 of 3".
        view.text.contentDescription =
            "${data.contentDescription}. Item ${index + 1} of $totalSize"
        view.text.setVisible(true)
    }
}
