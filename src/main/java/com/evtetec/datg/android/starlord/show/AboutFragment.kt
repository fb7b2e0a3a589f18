/*
 * Shows an About module taken from the fragment's arguments. newInstance parcels the module into
 * the bundle, and onViewCreated reads it back into the two text views each time the view is made.
 */
package com.evtetec.datg.android.starlord.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.nebula.pluto.model.module.About

/**
 * The "about" page of a show's details: the module's title and description.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_show_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, about is null and both texts are set to null, so the views
        // stay empty.
        val about = requireArguments().getParcelable<About>(ARG_ABOUT)
        view.findViewById<TextView>(R.id.showAboutTitle).text = about?.title
        view.findViewById<TextView>(R.id.showAboutDescription).text = about?.description
    }

    companion object {
        private const val ARG_ABOUT = "com.evtetec.datg.android.starlord.show.about"

        fun newInstance(about: About): Fragment =
            AboutFragment().withBundle(Bundle().apply { putParcelable(ARG_ABOUT, about) })
    }
}
