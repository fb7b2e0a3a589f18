/*
 * Dagger module that passes the context, view and menu item given to its constructor into a new
 * ErrorPresenter, exposed as Error.Presenter.
 */
package com.evtetec.datg.android.disneynow.error

import android.content.Context

import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.nebula.pluto.model.MenuItem

import dagger.Module
import dagger.Provides

/**
 * Provides an [ErrorPresenter] bound to the given [Error.View].
 */
@Module
class ErrorModule(
        private val context: Context,
        private val view: Error.View,
        private val menuItem: MenuItem) {

    /**
     * Within one FragmentScope component, every injection of Error.Presenter gets the same
     * presenter instance.
     */
    @FragmentScope
    @Provides
    fun provideErrorPresenter(): Error.Presenter {
        return ErrorPresenter(context, view, menuItem)
    }
}
