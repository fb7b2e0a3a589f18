// Stand-in for the Cast framework's AdBreakInfo (Play services' Cast framework can't be had here):
// an ad break of the media; the stand-in device plays none.
package com.google.android.gms.cast;

public final class AdBreakInfo {
}
