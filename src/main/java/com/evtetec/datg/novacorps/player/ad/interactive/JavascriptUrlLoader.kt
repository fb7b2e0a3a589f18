package com.evtetec.datg.novacorps.player.ad.interactive

// Runs a script in the player's web view by loading it as a javascript: URL.
internal class JavascriptUrlLoader(
  private val player: VpaidClientPlayer,
  private val script: String
) : () -> Unit {

  /**
   * The script is run by navigating to a javascript: URL, which returns no result.
   */
  override fun invoke() {
    player.webView.loadUrl("javascript:$script")
  }
}
