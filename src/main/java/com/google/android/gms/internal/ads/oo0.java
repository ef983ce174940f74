/*
 * Copies a Context, an ah0 and a WeakReference out of an mo0 when constructed and exposes them
 * through getters, plus factory methods that build ih and iv objects from the stored context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class oo0 {
    private final Context b;
    private final ah0 a;
    private final WeakReference c;

    oo0(mo0 source, no0 marker) {
        this.a = mo0.b(source);
        this.b = mo0.a(source);
        this.c = mo0.e(source);
    }

    final Context a() {
        return this.b;
    }

    public final ih b() {
        return new ih(new m1.i_2(this.b, this.a));
    }

    final iv c() {
        return new iv(this.b);
    }

    final ah0 d() {
        return this.a;
    }

    final String e() {
        // Passes the stored context and the ah0's f field to D on the object returned by
        // m1.t_2.r(), and returns its string result.
        return m1.t_2.r().D(this.b, this.a.f);
    }

    final WeakReference f() {
        return this.c;
    }
}
