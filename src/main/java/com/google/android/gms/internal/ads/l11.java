/*
 * Each call to b takes a fresh value from the held provider, casts it to t11 and returns a new jc1
 * built from it and ih0.f.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements i94 {
    private final j11 a;
    private final v94 b;

    public l11(j11 module, v94 provider) {
        this.a = module;
        this.b = provider;
    }

    @Override
    public final Object b() {
        t11 source;
        source = (t11) this.b.b();
        return new jc1(source, ih0.f);
    }
}
