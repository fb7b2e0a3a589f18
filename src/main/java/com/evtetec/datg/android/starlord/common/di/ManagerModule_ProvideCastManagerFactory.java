/*
 * Supplies a CastManager for Dagger by gathering eleven dependencies and passing them to
 * ManagerModule.provideCastManager; they run from brand and context through the authentication and
 * authorization workflows to progress, captioning and live loading. The constructor and create()
 * only store the providers, so building this factory resolves nothing, while get() resolves every
 * provider and invokes the module. CastManager is the type that
 * AnalyticsModule_ProvideTelemetryTrackerFactory takes as an input. Every parameter has a distinct
 * type, so a misordered argument fails to compile rather than passing a wrong value.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideCastManagerFactory implements Factory<CastManager> {

    private final ManagerModule module;
    /**
     * Brand is the first provider and the first argument to provideCastManager.
     */
    private final Provider<Brand> brandProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    /**
     * AuthenticationWorkflow and AuthorizationWorkflow are separate providers; get() passes the
     * authentication one fourth and the authorization one fifth.
     */
    private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;
    private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;
    private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;
    /**
     * CastVideoProgressManager is distinct from the VideoProgressRepository above and is passed
     * right after it, as the eighth module argument.
     */
    private final Provider<CastVideoProgressManager> castVideoProgressManagerProvider;
    private final Provider<CaptioningRepository> captioningRepositoryProvider;

    /**
     * The listening subject and the live loader come last, as the tenth and eleventh module
     * arguments.
     */
    private final Provider<CastListeningSubject> castListeningSubjectProvider;
    private final Provider<Cast.LiveLoader> liveLoaderProvider;

    public ManagerModule_ProvideCastManagerFactory(ManagerModule module, Provider<Brand> brandProvider, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AuthenticationWorkflow> authenticationWorkflowProvider, Provider<AuthorizationWorkflow> authorizationWorkflowProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<CastVideoProgressManager> castVideoProgressManagerProvider, Provider<CaptioningRepository> captioningRepositoryProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Cast.LiveLoader> liveLoaderProvider) {


        // Asserts take effect only with Java assertions enabled; without them a null provider is
        // accepted here and shows up later as a NullPointerException from get().
        assert module != null;
        this.module = module;

        assert brandProvider != null;

        this.brandProvider = brandProvider;

        assert contextProvider != null;

        this.contextProvider = contextProvider;

        assert authenticationManagerProvider != null;

        this.authenticationManagerProvider = authenticationManagerProvider;

        assert authenticationWorkflowProvider != null;

        this.authenticationWorkflowProvider = authenticationWorkflowProvider;

        assert authorizationWorkflowProvider != null;

        this.authorizationWorkflowProvider = authorizationWorkflowProvider;

        assert userConfigRepositoryProvider != null;

        this.userConfigRepositoryProvider = userConfigRepositoryProvider;

        assert videoProgressRepositoryProvider != null;

        this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;

        assert castVideoProgressManagerProvider != null;

        this.castVideoProgressManagerProvider = castVideoProgressManagerProvider;

        assert captioningRepositoryProvider != null;

        this.captioningRepositoryProvider = captioningRepositoryProvider;

        assert castListeningSubjectProvider != null;

        this.castListeningSubjectProvider = castListeningSubjectProvider;

        assert liveLoaderProvider != null;

        this.liveLoaderProvider = liveLoaderProvider;
    }

    @Override
    public CastManager get() {
        // Resolves all eleven providers left to right before calling the module, so a provider
        // that throws stops the chain and provideCastManager never runs. This class holds no
        // instance between calls, so every get() asks the module afresh, and a null from the
        // module becomes a NullPointerException with the given message.
        return Preconditions.checkNotNull(module.provideCastManager(brandProvider.get(), contextProvider.get(), authenticationManagerProvider.get(), authenticationWorkflowProvider.get(), authorizationWorkflowProvider.get(), userConfigRepositoryProvider.get(), videoProgressRepositoryProvider.get(), castVideoProgressManagerProvider.get(), captioningRepositoryProvider.get(), castListeningSubjectProvider.get(), liveLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the module and the eleven providers in the
     * identical order.
     */
    public static Factory<CastManager> create(ManagerModule module, Provider<Brand> brandProvider, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AuthenticationWorkflow> authenticationWorkflowProvider, Provider<AuthorizationWorkflow> authorizationWorkflowProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<CastVideoProgressManager> castVideoProgressManagerProvider, Provider<CaptioningRepository> captioningRepositoryProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Cast.LiveLoader> liveLoaderProvider) {
        return new ManagerModule_ProvideCastManagerFactory(module, brandProvider, contextProvider, authenticationManagerProvider, authenticationWorkflowProvider, authorizationWorkflowProvider, userConfigRepositoryProvider, videoProgressRepositoryProvider, castVideoProgressManagerProvider, captioningRepositoryProvider, castListeningSubjectProvider, liveLoaderProvider);
    }
}
