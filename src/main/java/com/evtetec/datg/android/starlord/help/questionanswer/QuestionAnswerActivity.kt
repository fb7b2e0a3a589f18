/*
 * Hosts the question-and-answer screen, which shows a QuestionAnswerFragment inside its own chosen
 * layout. newIntent packs the help issue, two layout ids and an optional layout into extras.
 * onCreate reads them back, inflates the activity layout and injects the presenter through a
 * module built from this view and the issue. It then adds the fragment, sets up the toolbar and
 * hands the saved state to the presenter before calling init. The back button and the toolbar's up
 * arrow both track a page exit before leaving.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.videoplatforms.android.watchdc.R
import javax.inject.Inject

open class QuestionAnswerActivity : CommonBaseActivity(), QuestionAnswer.View {

    /**
     * Nullable because findViewById gives null when the chosen layout lacks these views; later
     * uses check for that.
     */
    private var titleTextView: TextView? = null
    private var toolbar: Toolbar? = null

    companion object {
        private const val EXTRA_ISSUE =
                "com.evtetec.datg.android.starlord.help.questionAnswer.ExtraIssue"

        private const val EXTRA_LAYOUT_ID =
                "com.evtetec.datg.android.starlord.help.questionAnswer.LayoutID"
        /**
         * Layout id passed on to the fragment, separate from the activity's own layout id.
         */
        private const val EXTRA_LAYOUT_ID_Fragment =
                "com.evtetec.datg.android.starlord.help.questionAnswer.LayoutIDQA"

        private const val EXTRA_LAYOUT_ARG = "com.evtetec.datg.android.starlord.help.questionAnswer.Layout"

        /**
         * The caller picks both layouts, so one activity can serve different screen designs.
         */
        fun newIntent(context: Context, helpIssue: HelpIssue, layoutId: Int, layoutQaId: Int, layoutArg: Layout? = null): Intent {
            val intent = Intent(context, QuestionAnswerActivity::class.java)

            intent.putExtra(EXTRA_LAYOUT_ID, layoutId)
            intent.putExtra(EXTRA_LAYOUT_ID_Fragment, layoutQaId)
            intent.putExtra(EXTRA_ISSUE, helpIssue)

            // The extra is put only when present; onCreate reads it back as Layout?, so an absent
            // extra becomes null.
            if (layoutArg != null) {
                intent.putExtra(EXTRA_LAYOUT_ARG, layoutArg)
            }

            return intent
        }
    }

    /**
     * Set by inject in onCreate; touching it before inject runs throws, since it is lateinit.
     */
    @Inject
    lateinit var presenter: QuestionAnswer.Presenter

    private fun inject(issue: HelpIssue) {
        getApplicationComponent()
                .plus(QuestionAnswerModule(this, issue))
                .inject(this)
    }

    /**
     * The exit is tracked before super, while the activity is still open.
     */
    override fun onBackPressed() {
        presenter.trackPageExit()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids must be present as Int extras, as newIntent puts them; a missing one makes the
        // cast throw.
        val layoutId = intent.extras?.get(EXTRA_LAYOUT_ID) as Int
        val layoutQAId = intent.extras?.get(EXTRA_LAYOUT_ID_Fragment) as Int
        // The given layout must contain qaFragmentContainer for the fragment transaction below.
        setContentView(layoutId)

        toolbar = findViewById(R.id.baseToolbar)
        titleTextView = findViewById(R.id.baseToolbarTitle)

        val helpIssue: HelpIssue = intent.extras?.get(EXTRA_ISSUE) as HelpIssue

        // Must run after the issue is read, since the module needs it, and before any presenter
        // call below.
        inject(helpIssue)

        val layoutArg = intent.extras?.get(EXTRA_LAYOUT_ARG) as Layout?
        val fragment = QuestionAnswerFragment.newInstance(helpIssue, false, layoutQAId, layoutArg)
        // The fragment is added under the tag "QA", replacing whatever is in the container.
        supportFragmentManager.beginTransaction()
                .replace(com.evtetec.datg.android.disney.ott.R.id.qaFragmentContainer, fragment, "QA")
                .commit()

        // The built-in title is hidden; the title is shown through baseToolbarTitle by
        // displayTitle.
        toolbar?.let {
            setUpSupportActionBar(it, setDisplayHomeAsUpEnabled = true, setDisplayShowTitleEnabled = false)
        }

        // In onCreate the presenter gets the restored bundle, which is null on a first launch.
        presenter.saveInstanceState(savedInstanceState)

        // Called last, after injection and view setup, so the presenter can update the view at
        // once.
        presenter.init()
    }

    override fun displayTitle(title: String) {
        titleTextView?.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it tracks the page exit the same
        // way.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun displayQuestions() {
        // empty
    }

    override fun setUserAppTheme(userProfile: User.Group) {
        // empty
    }
}
