/*
 * Stands in for io.fabric.sdk.android.Kit of the Fabric SDK (crash reporting service, not served by
 * any registry here). A small replacement written for this project: a marker for what
 * Fabric.with remembers.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
