// Stand-in for the Cast framework's SessionProvider (Play services' Cast framework can't be had
// here): a provider of sessions other than Cast's; the app adds none.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
