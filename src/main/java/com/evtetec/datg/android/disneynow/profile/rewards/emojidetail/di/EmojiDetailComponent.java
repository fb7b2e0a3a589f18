/*
 * Declares a fragment-scoped Dagger subcomponent whose single method injects an
 * EmojiDetailDialogFragment with bindings from EmojiDetailModel.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di;

import com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui.EmojiDetailDialogFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = EmojiDetailModel.class)
public interface EmojiDetailComponent {
    void inject(EmojiDetailDialogFragment emojiDetailDialogFragment);
}
