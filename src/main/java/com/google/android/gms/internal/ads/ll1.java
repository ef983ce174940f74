/*
 * Implements pv so that both JSON getters return null and touch events are ignored; only d does
 * work, passing the stored view name to whatever ml1.C5 returns for the owner.
 */
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

final class ll1 implements pv {
    final ml1 b;
    final String a;

    ll1(ml1 owner, String name) {
        this.b = owner;
        this.a = "_videoMediaView";
    }

    @Override
    public final JSONObject a() {
        return null;
    }

    @Override
    public final JSONObject b() {
        return null;
    }

    @Override
    public final void c(MotionEvent motionEvent) {
    }

    @Override
    public final void d() {
        // The static lookup runs again for the call below; when it yields null, nothing is
        // forwarded.
        if (ml1.C5(this.b) != null) {
            String viewName = this.a;
            ml1.C5(this.b).k(viewName);
        }
    }
}
