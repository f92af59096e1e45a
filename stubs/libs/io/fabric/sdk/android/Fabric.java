/*
 * Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK (crash reporting service, not served
 * by any registry here). A small replacement written for this project: with() only remembers the
 * kits; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static volatile Fabric instance;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits.clone();
    }

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric(kits);
        return instance;
    }
}
