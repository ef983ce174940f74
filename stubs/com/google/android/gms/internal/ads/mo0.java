// Stand-in for an internal type of the ad library (not served here), with only the members that
// the files in src/main/java/com/google/android/gms/internal/ads use.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

public class mo0 {
    static Context a(mo0 source) {
        return null;
    }

    static ah0 b(mo0 source) {
        return null;
    }

    static WeakReference e(mo0 source) {
        return null;
    }
}
