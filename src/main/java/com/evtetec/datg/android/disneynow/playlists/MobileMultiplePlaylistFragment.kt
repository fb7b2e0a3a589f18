/*
 * Mobile fragment for a screen with several playlists. It always builds its dependencies through a
 * subcomponent that adds PlaylistModule, passing the layout through even when it is null. As the
 * GamePrompt view, it shows the Unity update dialog when the prompt asks for an update.
 */
package com.evtetec.datg.android.disneynow.playlists

import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt
import com.evtetec.datg.android.disneynow.game.prompt.update.UnityUpdateVersionDialog
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.subjects.PublishSubject

class MobileMultiplePlaylistFragment : MultiplePlaylistFragment(), GamePrompt.View {

    /**
     * Unlike the all-playlist variant, this method injects whether or not layout is null. The
     * playlist is cast to TileGroup, so any other LayoutModule throws ClassCastException. The
     * context!! call throws if the fragment is detached. The analytics data argument is not used
     * here.
     */
    override fun inject(
        layout: Layout?,
        playlist: LayoutModule,
        analyticsLayoutData: AnalyticsLayoutData,
        subject: PublishSubject<Layout>?
    ) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(
                PlaylistModule(
                    context = context!!,
                    layout = layout,
                    playlist = playlist as TileGroup,
                    view = this,
                    layoutSubject = subject
                )
            )
            .inject(this)
    }

    /**
     * The dialog is shown only while an activity is attached, under this class name as its tag.
     */
    override fun callUpdateDialog() {
        activity?.let {
            UnityUpdateVersionDialog.newInstance()
            .show(it.supportFragmentManager, "MobileMultiplePlaylistFragment")
        }
    }
}
