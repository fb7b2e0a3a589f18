package rewards

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import pin.PinRepository
import rewardscore.RewardsDelegate

/**
 * What the rewards screens take from the app: its data provider. The delegates it holds are the
 * app's line to the screens' events and answers.
 */
@Module
class RewardsModule(private val rewardsDataProvider: PinRepository) {
    private val rewardsDelegate = RewardsDelegate()
    private val toggleDelegate = RewardsDelegate.ToggleDelegate()

    @Provides
    fun provideRewardsDataProvider(): PinRepository = rewardsDataProvider

    @Provides
    fun provideRewardsDelegate(): RewardsDelegate = rewardsDelegate

    @Provides
    fun provideToggleDelegate(): RewardsDelegate.ToggleDelegate = toggleDelegate

    @Provides
    fun provideViewModelFactory(): ViewModelProvider.Factory =
        RewardsViewModelFactory(rewardsDataProvider, rewardsDelegate, toggleDelegate)
}
