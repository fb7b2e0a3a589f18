/*
 * Provides one cache per component, sized as an eighth of the maximum heap in kilobytes: a 256 MB
 * heap gives 262144, then 32768.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class CacheModule {

    @Provides
    @Singleton
    public final ThemeManifestAssetsCache provideThemeManifestAssetsCache() {
        final long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        final int cacheSize = (int) (maxMemory / 8);

        return new ThemeManifestAssetsCache(cacheSize);
    }
}
