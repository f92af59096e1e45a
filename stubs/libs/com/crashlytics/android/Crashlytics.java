/*
 * Stands in for com.crashlytics.android.Crashlytics (crash reporting service, not served by any
 * registry here). A small replacement written for this project: a Kit that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
