/*
 * Creates the Startup.Service by passing a Context, a config URL, a Brand, a device id and a
 * version name to ApiModule.provideStartupService. All five values come from providers that are
 * read in that order each time get() runs. Three of them share the type String, so correct wiring
 * depends only on their position in the constructor and create call.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideStartupServiceFactory implements Factory<Startup.Service> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;
    /**
     * One of three Provider<String> fields; the compiler cannot catch a swap between the config
     * URL, device id and version name providers, so positions in create must match the parameter
     * names.
     */
    private final Provider<String> configUrlProvider;
    private final Provider<Brand> brandProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> versionNameProvider;

    public ApiModule_ProvideStartupServiceFactory(ApiModule module, Provider<Context> contextProvider, Provider<String> configUrlProvider, Provider<Brand> brandProvider, Provider<String> deviceIdProvider, Provider<String> versionNameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configUrlProvider = configUrlProvider;
        this.brandProvider = brandProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.versionNameProvider = versionNameProvider;
    }

    @Override
    public Startup.Service get() {
        // Arguments are evaluated left to right, so a provider that throws stops the later ones,
        // and the service is built fresh on each call.
        return provideStartupService(module, contextProvider.get(), configUrlProvider.get(), brandProvider.get(), deviceIdProvider.get(), versionNameProvider.get());
    }

    public static ApiModule_ProvideStartupServiceFactory create(ApiModule module, Provider<Context> contextProvider, Provider<String> configUrlProvider, Provider<Brand> brandProvider, Provider<String> deviceIdProvider, Provider<String> versionNameProvider) {
        return new ApiModule_ProvideStartupServiceFactory(module, contextProvider, configUrlProvider, brandProvider, deviceIdProvider, versionNameProvider);
    }

    public static Startup.Service provideStartupService(ApiModule instance, Context context, String configUrl, Brand brand, String deviceId, String versionName) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of returning it.
        return Preconditions.checkNotNull(instance.provideStartupService(context, configUrl, brand, deviceId, versionName), "Cannot return null from a non-@Nullable @Provides method");
    }
}
