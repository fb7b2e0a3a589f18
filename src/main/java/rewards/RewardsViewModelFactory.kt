/*
 * Creates the rewards view models, each over the shared data provider; only the toggle
 * confirmation view model also gets the two delegates.
 */
package rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealViewModel
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RedeemEmojiViewModel
import com.evtetec.dtci.android.dnow.rewards.toggleConfirmation.RewardsToggleConfirmationViewModel
import pin.PinRepository
import pindetail.PinDetailViewModel
import pinlistviewmodel.PinListViewModel
import pinsetviewmodel.PinSetDetailViewModel
import rewardscore.RewardsDelegate

class RewardsViewModelFactory(
    private val dataProvider: PinRepository,
    private val rewardsDelegate: RewardsDelegate,
    private val toggleDelegate: RewardsDelegate.ToggleDelegate
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(PinRevealViewModel::class.java) -> PinRevealViewModel(dataProvider)
        modelClass.isAssignableFrom(PinDetailViewModel::class.java) -> PinDetailViewModel(dataProvider)
        modelClass.isAssignableFrom(PinListViewModel::class.java) -> PinListViewModel(dataProvider)
        modelClass.isAssignableFrom(PinSetDetailViewModel::class.java) -> PinSetDetailViewModel(dataProvider)
        modelClass.isAssignableFrom(RedeemEmojiViewModel::class.java) -> RedeemEmojiViewModel(dataProvider)
        modelClass.isAssignableFrom(RewardsToggleConfirmationViewModel::class.java) ->
            RewardsToggleConfirmationViewModel(dataProvider, rewardsDelegate, toggleDelegate)
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    } as T
}
