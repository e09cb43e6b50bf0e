// Stand-in for the Fabric entry point, written for this project.
// It takes the kits and does nothing with them: no network, nothing reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Ignores the kits; the real Fabric.with initializes them.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
