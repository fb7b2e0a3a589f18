/*
 * Fills each rewards screen's fields from the one RewardsModule that the builder requires. The
 * data provider and both delegates are the module's single instances, so every screen shares them;
 * provideViewModelFactory builds a new factory on each inject, each over those same shared
 * objects.
 */
package rewards;

import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseActivity;
import com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui.PinDetailFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.pinlist.PinListFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.pinsetdetail.PinSetDetailFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealFragment;
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RedeemEmojiFragment;

import dagger.internal.Preconditions;

/**
 * Dagger component for the rewards screens: each field comes from the one {@link RewardsModule}
 * the app built.
 */
public final class DaggerRewardsComponent implements RewardsComponent {
  private final RewardsModule rewardsModule;

  /**
   * Private, so a component comes only from builder().build().
   */
  private DaggerRewardsComponent(RewardsModule rewardsModuleParam) {
    this.rewardsModule = rewardsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DailySurpriseActivity activity) {
    // The activity gets the module's own provider and delegate directly rather than a view model
    // factory.
    activity.rewardsDataProvider = rewardsModule.provideRewardsDataProvider();
    activity.delegate = rewardsModule.provideRewardsDelegate();
  }

  @Override
  public void inject(PinDetailFragment fragment) {
    // Each fragment gets a fresh factory, but the view models it makes share the module's
    // provider.
    fragment.viewModelFactory = rewardsModule.provideViewModelFactory();
  }

  @Override
  public void inject(PinListFragment fragment) {
    fragment.viewModeFactory = rewardsModule.provideViewModelFactory();
  }

  @Override
  public void inject(PinRevealFragment fragment) {
    fragment.viewModelFactory = rewardsModule.provideViewModelFactory();
  }

  @Override
  public void inject(PinSetDetailFragment fragment) {
    fragment.viewModelFactory = rewardsModule.provideViewModelFactory();
  }

  @Override
  public void inject(RedeemEmojiFragment fragment) {
    fragment.viewModelFactory = rewardsModule.provideViewModelFactory();
  }

  public static final class Builder {
    private RewardsModule rewardsModule;

    private Builder() {
    }

    public Builder rewardsModule(RewardsModule rewardsModule) {
      // checkNotNull rejects a null module here with a NullPointerException.
      this.rewardsModule = Preconditions.checkNotNull(rewardsModule);
      return this;
    }

    public RewardsComponent build() {
      // build throws IllegalStateException when rewardsModule was never called.
      Preconditions.checkBuilderRequirement(rewardsModule, RewardsModule.class);
      return new DaggerRewardsComponent(rewardsModule);
    }
  }
}
