/*
 * Mobile fragment for the "all playlists" screen. It builds its dependencies through a
 * subcomponent that adds AllPlaylistModule, and it acts as the GamePrompt view. When the prompt
 * asks for an update, it shows the Unity update dialog.
 */
package com.evtetec.datg.android.disneynow.playlists

import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.playlists.AllPlaylistFragment
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

import io.reactivex.subjects.PublishSubject

class MobileAllPlaylistFragment : AllPlaylistFragment(), GamePrompt.View {

    override fun inject(
        layout: Layout?,
        playlist: LayoutModule,
        analyticsLayoutData: AnalyticsLayoutData,
        subject: PublishSubject<Layout>?
    ) {
        // Injection happens only when layout is non-null. With a null layout nothing is injected,
        // and the playlist and analytics arguments are never used. The context!! call throws if
        // the fragment is not attached to a context.
        layout?.let {
            (getApplicationComponent() as DisneyApplicationComponent)
                .plus(
                    AllPlaylistModule(
                        context = context!!,
                        layout = it,
                        view = this,
                        layoutSubject = subject
                    )
                )
                .inject(this)
        }
    }

    override fun callUpdateDialog() {
        // When the fragment has no activity, the update dialog is silently skipped. The class name
        // is used as the fragment manager tag.
        activity?.let {
            UnityUpdateVersionDialog.newInstance()
                .show(it.supportFragmentManager, "MobileAllPlaylistFragment")
        }
    }
}
