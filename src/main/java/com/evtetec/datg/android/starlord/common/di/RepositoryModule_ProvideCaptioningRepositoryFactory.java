package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.kyln.KylnInternalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the CaptioningRepository, built from a Context and the captioning storage.
 */
public final class RepositoryModule_ProvideCaptioningRepositoryFactory implements Factory<CaptioningRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KylnInternalStorage> captioningKylnProvider;

  public RepositoryModule_ProvideCaptioningRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<KylnInternalStorage> captioningKylnProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.captioningKylnProvider = captioningKylnProvider;
  }

  @Override
  public CaptioningRepository get() {
    return provideCaptioningRepository(module, contextProvider.get(), captioningKylnProvider.get());
  }

  public static RepositoryModule_ProvideCaptioningRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<KylnInternalStorage> captioningKylnProvider) {
    return new RepositoryModule_ProvideCaptioningRepositoryFactory(module, contextProvider, captioningKylnProvider);
  }

  public static CaptioningRepository provideCaptioningRepository(RepositoryModule instance,
      Context context,
      KylnInternalStorage captioningKyln) {
    return Preconditions.checkNotNull(instance.provideCaptioningRepository(context, captioningKyln), "Cannot return null from a non-@Nullable @Provides method");
  }
}
