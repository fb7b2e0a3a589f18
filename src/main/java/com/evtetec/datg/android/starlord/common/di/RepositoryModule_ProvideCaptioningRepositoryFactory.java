package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;
import android.view.accessibility.CaptioningManager;
import com.evtetec.datg.android.starlord.common.SessionRepository;
import com.evtetec.datg.android.starlord.common.SessionRepositoryKyln;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepositoryKyln;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepositoryKyln;
import com.evtetec.datg.android.starlord.common.ui.search.repository.AppSideShowRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.LocalVideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.RemoteVideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;
import com.evtetec.datg.android.starlord.profile.ProfileRewardsRepository;
import com.evtetec.datg.android.starlord.profile.ProfileRoomRepository;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCaptioningRepositoryFactory implements Factory<CaptioningRepository> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;
  private final Provider<KylnInternalStorage> captioningKylnProvider;

  public RepositoryModule_ProvideCaptioningRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider, Provider<KylnInternalStorage> captioningKylnProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.captioningKylnProvider = captioningKylnProvider;
  }

  @Override
  public CaptioningRepository get() {
    return provideCaptioningRepository(module, contextProvider.get(), captioningKylnProvider.get());
  }

  public static RepositoryModule_ProvideCaptioningRepositoryFactory create(RepositoryModule module, Provider<Context> contextProvider, Provider<KylnInternalStorage> captioningKylnProvider) {
    return new RepositoryModule_ProvideCaptioningRepositoryFactory(module, contextProvider, captioningKylnProvider);
  }

  public static CaptioningRepository provideCaptioningRepository(RepositoryModule instance, Context context, KylnInternalStorage captioningKyln) {
    return Preconditions.checkNotNull(instance.provideCaptioningRepository(context, captioningKyln), "Cannot return null from a non-@Nullable @Provides method");
  }
}
