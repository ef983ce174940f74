// Stand-in for an internal type of the ad library (not served here), with only the members that
// the files in src/main/java/com/google/android/gms/internal/ads use.
package com.google.android.gms.internal.ads;

public class no0 {
}
