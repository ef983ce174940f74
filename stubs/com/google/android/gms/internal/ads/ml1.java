// Stand-in for an internal type of the ad library (not served here), with only the members that
// the files in src/main/java/com/google/android/gms/internal/ads use.
package com.google.android.gms.internal.ads;

public class ml1 {
    public static ml1 C5(ml1 owner) {
        return owner;
    }

    public void k(String viewName) {
    }
}
