package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.content.ContentManager;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.publish.PublishManager;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileManager;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.ClientAuthenticationService;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthenticationManager;
import com.evtetec.datg.milano.notifications.Notification;
import com.evtetec.datg.milano.notifications.NotificationManager;
import com.evtetec.datg.nebula.config.Guardians;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideVideoProgressManagerFactory implements Factory<CastVideoProgressManager> {
  private final ManagerModule module;
  private final Provider<VideoProgressHandler> localHandlerProvider;
  private final Provider<VideoProgressHandler> remoteHandlerProvider;

  public ManagerModule_ProvideVideoProgressManagerFactory(ManagerModule module, Provider<VideoProgressHandler> localHandlerProvider, Provider<VideoProgressHandler> remoteHandlerProvider) {
    this.module = module;
    this.localHandlerProvider = localHandlerProvider;
    this.remoteHandlerProvider = remoteHandlerProvider;
  }

  @Override
  public CastVideoProgressManager get() {
    return provideVideoProgressManager(module, localHandlerProvider.get(), remoteHandlerProvider.get());
  }

  public static ManagerModule_ProvideVideoProgressManagerFactory create(ManagerModule module, Provider<VideoProgressHandler> localHandlerProvider, Provider<VideoProgressHandler> remoteHandlerProvider) {
    return new ManagerModule_ProvideVideoProgressManagerFactory(module, localHandlerProvider, remoteHandlerProvider);
  }

  public static CastVideoProgressManager provideVideoProgressManager(ManagerModule instance, VideoProgressHandler localHandler, VideoProgressHandler remoteHandler) {
    return Preconditions.checkNotNull(instance.provideVideoProgressManager(localHandler, remoteHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
