/*
 * Callbacks for positive and negative button clicks, each given the clicked View.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui;

import android.view.View;

public interface EmojiDetailViewDelegate {
    void onPositiveButtonClick(View view);

    void onNegativeButtonClick(View view);
}
