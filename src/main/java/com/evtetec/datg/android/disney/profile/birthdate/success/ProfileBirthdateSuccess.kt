/*
 * Contract for a birthdate success page. The view takes a title and subtitle, a date string and a
 * theme for its background, and it can show loading progress. The view provider supplies the
 * layout and view ids for each app. The presenter exposes initializeView and a timer value as a
 * Long.
 */
package com.evtetec.datg.android.disney.profile.birthdate.success

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressLoader
import com.evtetec.datg.nebula.pluto.model.Theme

interface ProfileBirthdateSuccess {

    interface View : PageView, ProgressLoader.View {
        fun loadMessages(title: String, subtitle: String)

        fun loadBirthdate(dateString: String)

        fun loadBackground(theme: Theme)
    }

    interface ViewProvider {
        val layoutRes: Int

        val backgroundRes: Int

        val titleRes: Int

        val subtitleRes: Int

        val birthdateRes: Int
    }

    interface Presenter : Lifecycle.Presenter {
        fun initializeView()

        val birthdateSuccessTimer: Long
    }
}
