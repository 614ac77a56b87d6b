/*
 * Presents tn5 as an hf5 by passing each call straight to a single delegate. Arguments go through
 * unchanged and results come back as they are, so returned values, nulls and exceptions all come
 * from the delegate.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/* Forwards every call to the wrapped service. */
public final class MeasurementServiceWrapper extends hf5 {
    /**
     * Set once in the constructor and never replaced, so every call reaches the same service.
     */
    public final tn5 delegate;

    /**
     * A null delegate is stored as is and fails with NullPointerException on the first forwarded
     * call.
     */
    public MeasurementServiceWrapper(tn5 measurementService) {
        this.delegate = measurementService;
    }

    @Override
    public final String i() {
        return this.delegate.i();
    }

    @Override
    public final void j(String str, String str2, Bundle bundle) {
        this.delegate.j(str, str2, bundle);
    }

    @Override
    public final long k() {
        return this.delegate.k();
    }

    @Override
    public final String l() {
        return this.delegate.l();
    }

    @Override
    public final void m(Bundle bundle) {
        this.delegate.m(bundle);
    }

    @Override
    public final void n(String str) {
        this.delegate.n(str);
    }

    @Override
    public final void o(String str) {
        this.delegate.o(str);
    }

    @Override
    public final void p(String str, String str2, Bundle bundle) {
        this.delegate.p(str, str2, bundle);
    }

    @Override
    public final List q(String str, String str2) {
        return this.delegate.q(str, str2);
    }

    @Override
    public final int r(String str) {
        return this.delegate.r(str);
    }

    @Override
    public final String s() {
        return this.delegate.s();
    }

    @Override
    public final String t() {
        return this.delegate.t();
    }

    /**
     * The boolean flag reaches the delegate untouched; this wrapper adds no logic of its own.
     */
    @Override
    public final Map u(String str, String str2, boolean z) {
        return this.delegate.u(str, str2, z);
    }
}
