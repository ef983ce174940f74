// Stand-in for an internal type of the ad library (not served here), with only the members that
// the files in src/main/java/com/google/android/gms/internal/ads use.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class m1 {

    public static class i_2 {
        public i_2(Context context, ah0 info) {
        }
    }

    public static class t_2 {
        public static t_2 r() {
            return new t_2();
        }

        public String D(Context context, String name) {
            return name;
        }
    }
}
