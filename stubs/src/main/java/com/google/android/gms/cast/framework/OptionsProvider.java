// Stand-in for the Cast framework's OptionsProvider (Play services' Cast framework can't be had
// here): the app's class, named in its manifest, that CastContext asks for the Cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
