/*
 * Supplies a GamePrompt.Presenter to the Dagger graph by calling CategoryListModule's
 * provideGamePromptPresenter with a Context and an AnalyticsTracker. get() resolves both providers
 * on each call and passes them through the static helper, which throws a NullPointerException if
 * the module returns null. The adapter item factory also takes a GamePrompt.Presenter, which is
 * one way this binding reaches the list items.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvideGamePromptPresenterFactory implements Factory<GamePrompt.Presenter> {
    private final CategoryListModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public CategoryListModule_ProvideGamePromptPresenterFactory(CategoryListModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * No presenter is kept here; a new resolution of both providers happens per call.
     */
    @Override
    public GamePrompt.Presenter get() {
        return provideGamePromptPresenter(module, contextProvider.get(), analyticsTrackerProvider.get());
    }

    public static CategoryListModule_ProvideGamePromptPresenterFactory create(CategoryListModule module, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new CategoryListModule_ProvideGamePromptPresenterFactory(module, contextProvider, analyticsTrackerProvider);
    }

    /**
     * Can be called directly with already-resolved arguments; the context is resolved before the
     * tracker when called via get().
     */
    public static GamePrompt.Presenter provideGamePromptPresenter(CategoryListModule instance, Context context, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNull(instance.provideGamePromptPresenter(context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
