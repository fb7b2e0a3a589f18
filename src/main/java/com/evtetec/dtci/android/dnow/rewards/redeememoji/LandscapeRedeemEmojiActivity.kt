package com.evtetec.dtci.android.dnow.rewards.redeememoji

/** The redeem emoji screen on a landscape device, held in landscape by its manifest entry. */
class LandscapeRedeemEmojiActivity : RedeemEmojiActivity()
