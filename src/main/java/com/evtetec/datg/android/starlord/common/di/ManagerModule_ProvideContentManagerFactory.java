/*
 * Assembles the Content.Manager from six inputs: a Brand, an Android Context, a Content.Service, a
 * GeoStatusRepository, a version name string and an ApplicationPlatform. Each input has its own
 * provider, stored at construction and resolved only inside get(), after which the values go to
 * ManagerModule.provideContentManager. The module method's parameter order differs from the
 * ApiModule factories (brand first, context second), so this factory's argument list must follow
 * ManagerModule's own signature. A null manager is rejected.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The Content.Service input is itself an injected object, so building a manager also builds or
 * fetches a service through whatever provider is wired here.
 */
public final class ManagerModule_ProvideContentManagerFactory implements Factory<Content.Manager> {
    private final ManagerModule module;
    private final Provider<Brand> brandProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Content.Service> contentServiceProvider;
    private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;
    /**
     * Only String-typed dependency here, so it cannot be swapped with another argument without a
     * type error.
     */
    private final Provider<String> versionNameProvider;
    private final Provider<ApplicationPlatform> applicationPlatformProvider;

    /**
     * The module is kept alongside six providers; none of them is called in the constructor.
     */
    public ManagerModule_ProvideContentManagerFactory(ManagerModule module, Provider<Brand> brandProvider, Provider<Context> contextProvider, Provider<Content.Service> contentServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<String> versionNameProvider, Provider<ApplicationPlatform> applicationPlatformProvider) {
        this.module = module;
        this.brandProvider = brandProvider;
        this.contextProvider = contextProvider;
        this.contentServiceProvider = contentServiceProvider;
        this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
        this.versionNameProvider = versionNameProvider;
        this.applicationPlatformProvider = applicationPlatformProvider;
    }

    @Override
    public Content.Manager get() {
        // The six providers are read left to right in this order; if the content service provider
        // throws, the geo repository, version name and platform providers are not called and no
        // manager is created.
        return provideContentManager(module, brandProvider.get(), contextProvider.get(), contentServiceProvider.get(), geoStatusRepositoryProvider.get(), versionNameProvider.get(), applicationPlatformProvider.get());
    }

    public static ManagerModule_ProvideContentManagerFactory create(ManagerModule module, Provider<Brand> brandProvider, Provider<Context> contextProvider, Provider<Content.Service> contentServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<String> versionNameProvider, Provider<ApplicationPlatform> applicationPlatformProvider) {
        // Passes its arguments straight to the constructor, so it adds no checks of its own.
        return new ManagerModule_ProvideContentManagerFactory(module, brandProvider, contextProvider, contentServiceProvider, geoStatusRepositoryProvider, versionNameProvider, applicationPlatformProvider);
    }

    public static Content.Manager provideContentManager(ManagerModule instance, Brand brand, Context context, Content.Service contentService, GeoStatusRepository geoStatusRepository, String versionName, ApplicationPlatform applicationPlatform) {
        // The module result goes through checkNotNull, which throws a NullPointerException with
        // this message when the module returns null, so get() always yields a non-null manager or
        // fails.
        return Preconditions.checkNotNull(instance.provideContentManager(brand, context, contentService, geoStatusRepository, versionName, applicationPlatform), "Cannot return null from a non-@Nullable @Provides method");
    }
}
