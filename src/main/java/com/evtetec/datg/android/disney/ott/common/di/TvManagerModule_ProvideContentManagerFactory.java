/*
 * Supplies the Content.Manager from six inputs: a Brand, a Context, a Content.Service, a
 * GeoStatusRepository, a version-name String and an ApplicationPlatform. get() resolves each
 * provider in that order and passes the values to the module through the static provide method,
 * which rejects a null manager.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideContentManagerFactory implements Factory<Content.Manager> {
  private final TvManagerModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Service> contentServiceProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  /**
   * A bare String provider, so the type alone cannot stop a different String binding, such as the
   * concurrency id, from being wired here; only the wiring decides which value arrives.
   */
  private final Provider<String> versionNameProvider;

  /**
   * ApplicationPlatform comes from the player library's concurrency-monitoring models, yet here it
   * is handed to the content manager.
   */
  private final Provider<ApplicationPlatform> applicationPlatformProvider;

  public TvManagerModule_ProvideContentManagerFactory(TvManagerModule module,
      Provider<Brand> brandProvider, Provider<Context> contextProvider,
      Provider<Content.Service> contentServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<String> versionNameProvider,
      Provider<ApplicationPlatform> applicationPlatformProvider) {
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
    // The six provider calls run left to right on each request; an exception from any one skips
    // the rest and the module call.
    return provideContentManager(module, brandProvider.get(), contextProvider.get(), contentServiceProvider.get(), geoStatusRepositoryProvider.get(), versionNameProvider.get(), applicationPlatformProvider.get());
  }

  public static TvManagerModule_ProvideContentManagerFactory create(TvManagerModule module,
      Provider<Brand> brandProvider, Provider<Context> contextProvider,
      Provider<Content.Service> contentServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<String> versionNameProvider,
      Provider<ApplicationPlatform> applicationPlatformProvider) {
    return new TvManagerModule_ProvideContentManagerFactory(module, brandProvider, contextProvider, contentServiceProvider, geoStatusRepositoryProvider, versionNameProvider, applicationPlatformProvider);
  }

  public static Content.Manager provideContentManager(TvManagerModule instance, Brand brand,
      Context context, Content.Service contentService, GeoStatusRepository geoStatusRepository,
      String versionName, ApplicationPlatform applicationPlatform) {
    // Parameter order matches get(): brand, context, service, geo status repository, version name,
    // platform. All six types differ, so a wrong order fails to compile.
    return Preconditions.checkNotNull(instance.provideContentManager(brand, context, contentService, geoStatusRepository, versionName, applicationPlatform), "Cannot return null from a non-@Nullable @Provides method");
  }
}
