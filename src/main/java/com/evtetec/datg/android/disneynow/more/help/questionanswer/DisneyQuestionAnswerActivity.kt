package com.evtetec.datg.android.disneynow.more.help.questionanswer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User

import javax.inject.Inject

class DisneyQuestionAnswerActivity : QuestionAnswerActivity(), DisneyQuestionAnswer.View {


    @Inject
    lateinit var disneyPresenter: DisneyQuestionAnswer.Presenter



    companion object {

        /**
         * Extra keys for newIntent; onCreate must read the issue and layout back with these same
         * keys.
         */
        private const val EXTRA_LAYOUT_ID = "com.evtetec.datg.android.starlord.help.questionAnswer.LayoutID"
        private const val EXTRA_LAYOUT_ID_Fragment = "com.evtetec.datg.android.starlord.help.questionAnswer.LayoutIDQA"
        private const val EXTRA_ISSUE = "com.evtetec.datg.android.starlord.help.questionAnswer.ExtraIssue"
        private const val EXTRA_LAYOUT_ARG = "com.evtetec.datg.android.starlord.help.questionAnswer.Layout"

        fun newIntent(context: Context,
                      helpIssue: HelpIssue,
                      layoutID: Int,
                      questionAnswerLayoutID: Int,
                      layout: Layout?): Intent {

            return Intent(context, DisneyQuestionAnswerActivity::class.java).apply {
                putExtra(EXTRA_LAYOUT_ID, layoutID)
                putExtra(EXTRA_LAYOUT_ID_Fragment, questionAnswerLayoutID)
                putExtra(EXTRA_ISSUE, helpIssue)
                // Layout may be null; onCreate reads it back as a nullable Layout.
                putExtra(EXTRA_LAYOUT_ARG, layout)
            }
        }
    }

    override fun setUserAppTheme(userProfile: User.Group) {
        setAppTheme(userProfile)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The issue extra is always set by newIntent, and inject takes a non-null HelpIssue, so
        // starting this activity another way fails here.
        val issue = intent.extras.getParcelable<HelpIssue>(EXTRA_ISSUE)
        val layout = intent.extras.getParcelable<Layout>(EXTRA_LAYOUT_ARG)

        // Injection runs after super.onCreate, so the presenters are set only once the base
        // activity has been created.
        inject(issue, layout)
        setDefaultOrientation()

    }

    private fun inject(issue: HelpIssue, layout: Layout?) {

        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyQuestionAnswerModule(this, issue, layout))
            .inject(this)
    }

   override fun setBackground(assetURL : String?) {

            val backgroundImageView: ImageView = findViewById(R.id.qaBackground)
            // A null URL loads nothing and leaves the view's existing background in place.
            assetURL?.let {
                Glide.with(this)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(backgroundImageView)
            }


    }
}
