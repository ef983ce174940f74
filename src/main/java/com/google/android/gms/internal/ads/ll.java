/*
 * Declares one method that takes an Android Application.ActivityLifecycleCallbacks instance;
 * implementers decide how it is registered or used.
 */
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface ll {
    void a(Application.ActivityLifecycleCallbacks activityLifecycleCallback);
}
