// Stand-in for the Cast framework's TextTrackStyle (Play services' Cast framework can't be had
// here): the caption style a sender gives the Cast device, read from the system's caption settings.
package com.google.android.gms.cast;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

public final class TextTrackStyle {
    private float fontScale = 1f;
    private int foregroundColor;
    private int backgroundColor;

    public static TextTrackStyle fromSystemSettings(Context context) {
        TextTrackStyle style = new TextTrackStyle();
        CaptioningManager captioning = context.getSystemService(CaptioningManager.class);
        if (captioning != null) {
            style.fontScale = captioning.getFontScale();
            style.foregroundColor = captioning.getUserStyle().foregroundColor;
            style.backgroundColor = captioning.getUserStyle().backgroundColor;
        }
        return style;
    }
}
