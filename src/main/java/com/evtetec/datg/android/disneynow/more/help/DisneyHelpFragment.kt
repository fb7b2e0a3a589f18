/*
 * Shows the help topic list through HelpFragment, inflating fragment_help and passing item_help to
 * the list adapter. The optional layout travels in the fragment arguments, is read in onCreate and
 * handed to DisneyHelpModule, which injects disneyPresenter. Topics open the question screen only
 * on selection, and the background image is loaded with Glide. The feedback listener, progress bar
 * and theme hooks do nothing here.
 */
package com.evtetec.datg.android.disneynow.more.help

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.help.HelpAdapter
import com.evtetec.datg.android.starlord.help.HelpFragment
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

class DisneyHelpFragment : HelpFragment(), DisneyHelp.View {


    companion object {

        private const val TAG = "DisneyHelpFragment"

        private const val ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.help.layout"

        /**
         * When layout is null no key is written, and onCreate reads the missing key back as null.
         */
        fun newInstance(layout: Layout?): Fragment {
            val args = Bundle()
            layout?.let {
                args.putParcelable(ARG_LAYOUT, it)
            }
            return DisneyHelpFragment().withBundle(args)
        }
    }

    @Inject
    lateinit var disneyPresenter: DisneyHelp.Presenter

    /**
     * Null whenever the fragment has no view, before onCreateView returns or after the view is
     * destroyed.
     */
    override fun getHelpIssueList(): RecyclerView? =
        view?.findViewById<RecyclerView>(R.id.helpIssueList)

    /**
     * Builds the adapter around the presenter property inherited from HelpFragment, not around
     * disneyPresenter.
     */
    override fun getHelpAdapter(): HelpAdapter {
            return HelpAdapter(presenter, requireContext(), false, R.layout.item_help)
        }

    /**
     * Calls with onSelect false are ignored; only a selection opens the issue, passing the
     * question screen and item layouts.
     */
    override fun showTopic(issue: HelpIssue, onSelect: Boolean) {
        if (onSelect) {
            disneyPresenter.navigateToHelpIssue(issue, R.layout.activity_qa, R.layout.item_qa)
        }
    }

    /**
     * Injection happens here, so disneyPresenter is set by the time onCreateView runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout: Layout? = requireArguments().getParcelable(ARG_LAYOUT)
        inject(layout)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun setupFeedbackTextListener() {

    }

    override fun hideHelpProgressBar() {

    }

    override fun setUserAppTheme(userProfile: User.Group) {

    }

    /**
     * A null URL leaves the background unchanged; requireView throws if this runs while the
     * fragment has no view. DiskCacheStrategy.DATA keeps the downloaded source data in Glide's
     * disk cache.
     */
    override fun setBackground(assetURL: String?) {
        assetURL?.let {
            Glide.with(requireContext())
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(requireView().findViewById<ImageView>(R.id.helpPageBackground))
        }
    }

    private fun inject(layout: Layout?) {
        (requireActivity().getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyHelpModule(this, layout))
                .inject(this)
    }
}
