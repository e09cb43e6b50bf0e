// Stand-in for the Fabric entry point, written for this project.
// It only remembers the kits it was given: no network, nothing reported.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Collections.unmodifiableList(Arrays.asList(kits.clone()));
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        instance = new Fabric(kits);
        return instance;
    }

    // The last instance made by with(), or null.
    public static synchronized Fabric getInstance() {
        return instance;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
