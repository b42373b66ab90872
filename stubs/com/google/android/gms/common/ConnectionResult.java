// Stand-in for Play services' availability check (see GoogleApiAvailability).
package com.google.android.gms.common;

public class ConnectionResult {
    /**
     * Only SUCCESS is defined here; the library also has failure codes such as SERVICE_MISSING.
     */
    public static final int SUCCESS = 0;
}
