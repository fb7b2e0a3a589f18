/*
 * Declares the rewards graph: one inject method per screen type, each setting that screen's fields
 * from RewardsModule. The app gets an implementation through DaggerRewardsComponent's builder and
 * passes each screen to the overload that matches its type.
 */
package rewards;

import com.evtetec.dtci.android.dnow.rewards.dailysurprise.DailySurpriseActivity;
import com.evtetec.dtci.android.dnow.rewards.pins.pindetail.ui.PinDetailFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.pinlist.PinListFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.pinsetdetail.PinSetDetailFragment;
import com.evtetec.dtci.android.dnow.rewards.pins.reveal.PinRevealFragment;
import com.evtetec.dtci.android.dnow.rewards.redeememoji.RedeemEmojiFragment;

import dagger.Component;

/**
 * The rewards screens' graph, built over the app's {@link RewardsModule}.
 */
@Component(modules = RewardsModule.class)
public interface RewardsComponent {
    void inject(DailySurpriseActivity activity);

    void inject(PinDetailFragment fragment);

    void inject(PinListFragment fragment);

    void inject(PinRevealFragment fragment);

    void inject(PinSetDetailFragment fragment);

    void inject(RedeemEmojiFragment fragment);
}
