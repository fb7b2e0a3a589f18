/*
 * Pairs a footer message with a presenter that must be set through setUpPresenter before it is
 * read.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import com.evtetec.datg.android.disney.settings.about.DisneyAbout

class SpannableFooterItem(val message: String) {
    lateinit var presenter: DisneyAbout.Presenter

    fun setUpPresenter(presenter: DisneyAbout.Presenter) {
        this.presenter = presenter
    }
}
