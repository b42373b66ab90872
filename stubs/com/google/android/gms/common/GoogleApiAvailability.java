// Stand-in for Play services' availability check. Play services are part of the device, and the
// host here (Robolectric) has none that the served library would accept: this reports them
// present, so the code that needs them runs.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here; the library checks the installed Play services through it.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
