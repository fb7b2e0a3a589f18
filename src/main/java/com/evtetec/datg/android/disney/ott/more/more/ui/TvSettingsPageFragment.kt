/*
 * Shows the settings page through data binding to SettingsPageViewModel, which is built by the
 * injected factory and watches the fragment's lifecycle. Three LiveData streams drive the page:
 * the background theme loads an image and then draws edge gradients, the app theme restyles the
 * activity, and the settings list replaces the list adapter. All observers are tied to the view
 * lifecycle, so they stop when the view is destroyed and start again when it is recreated. The
 * layout argument must be present; newInstance supplies it.
 */
package com.evtetec.datg.android.disney.ott.more.more.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.ott.databinding.FragmentSettingsPageBinding
import com.evtetec.datg.android.disney.ott.more.more.di.SettingsPageModule
import com.evtetec.datg.android.disney.settings.SettingsPageViewModel
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.nebula.pluto.model.Layout

import javax.inject.Inject

/**
 * The settings tab of the TV main screen: the menu items of the page layout as buttons and the
 * sound effects toggle, bound to SettingsPageViewModel through fragment_settings_page.
 */
class TvSettingsPageFragment : Fragment() {

    /**
     * Comes from the SettingsPageModule subcomponent built in onCreate and is used only to create
     * the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate; observed in listenDatas and bound in onCreateView, which both run after it.
     */
    private lateinit var viewModel: SettingsPageViewModel
    /**
     * Set in onCreateView and read by the observers and by setupGradientColors, so these must not
     * run before the view exists.
     */
    private lateinit var binding: FragmentSettingsPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(SettingsPageModule(arguments?.getParcelable<Layout>(ARG_LAYOUT)!!))
            .inject(this)
        // Tied to this fragment, so a recreated view gets the same view model back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsPageViewModel::class.java)
        // Lets the view model react to the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsPageBinding.inflate(inflater, container, false)
        // Uses the view's lifecycle, so bound LiveData stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.settingsPageList.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are added once per created view, tied to that view's lifecycle.
        listenDatas()
    }

    private fun listenDatas() {
        // A missing theme or background image gives Glide a null URL.
        viewModel.backgroundTheme.observe(viewLifecycleOwner, Observer { theme ->
            Glide.with(this)
                .load(theme?.getBackgroundImage()?.assetUrl)
                .into(object : DrawableImageViewTarget(binding.settingsPageBackground) {
                    override fun onResourceReady(resource: Drawable, animation: Transition<in Drawable>?) {
                        super.onResourceReady(resource, animation)
                        // Gradient is applied only after the image is set, so it draws over the
                        // loaded resource rather than an empty view.
                        setupGradientColors(BACKGROUND_GRADIENT_COLOR)
                    }
                })
        })
        viewModel.appTheme.observe(viewLifecycleOwner, Observer { group ->
            activity?.setAppTheme(group)
        })
        // A null list becomes empty and null entries are dropped. Each emission replaces the
        // adapter.
        viewModel.settingsList.observe(viewLifecycleOwner, Observer { (settings, theme) ->
            binding.settingsPageList.adapter = SettingsPageAdapter(settings.orEmpty().filterNotNull(), viewModel, theme)
        })
    }

    /**
     * Fades the top and bottom edges of the list from the given colour to transparent.
     */
    fun setupGradientColors(color: Int) {
        // Both drawables run from the full colour to transparent: the top one downward and the
        // bottom one upward, so each fades toward the middle.
        val colors = intArrayOf(color, Color.TRANSPARENT)
        binding.settingsPageTopGradient.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors))
        binding.settingsPageBottomGradient.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors))
    }

    companion object {
        /**
         * Read with !! in onCreate, so the fragment must be created through newInstance.
         */
        private const val ARG_LAYOUT = "com.evtetec.datg.android.disney.ott.more.more.ui.layout"

        /**
         * Black at 80 % opacity (0xCC000000).
         */
        const val BACKGROUND_GRADIENT_COLOR = -0x34000000

        /**
         * Takes a non-null layout, which matches the forced read in onCreate.
         */
        fun newInstance(layout: Layout): Fragment = TvSettingsPageFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_LAYOUT, layout) }
        }
    }
}
