package com.evtetec.datg.android.disneynow.profile.rewards.dailysurprise

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extensions.applicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.profile.rewards.dailysurprise.RewardsDailySurpriseActivity
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.initToolbar

class MobileRewardsDailySurpriseActivity : RewardsDailySurpriseActivity() {

    private fun setupToolbar() {
        // A layout without a toolbar view is tolerated; the action bar setup below is then skipped
        // if none was installed.
        findViewById<Toolbar>(R.id.toolbar)?.let { initToolbar(it) }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun inject() {
        // When layout is null nothing is injected, so the presenter and view provider stay unset;
        // the module cannot be built without a layout.
        layout?.let {
            (applicationComponent as DisneyApplicationComponent)
                .plus(RewardsDailySurpriseModule(this, this, it))
                .inject(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun setBackgroundImage(userGroup: User.Group, imageUrl: String?) {
        if (imageUrl != null) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(backgroundImageView)
        } else {
            // With no image URL the background falls back to the theme for the user's group
            // instead of a remote image.
            setAppTheme(userGroup)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves exactly like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
