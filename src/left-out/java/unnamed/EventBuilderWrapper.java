/*
 * Wraps an EventBuilderImpl message behind a builder-style API. Each mutator first calls the
 * inherited b() and then forwards its argument to one method on the wrapped object held in field
 * b. Values built elsewhere, such as EventBuilder, ItemBuilder and ConfigBuilder, are passed as
 * the result of their own d() call, cast to the matching data type. The three readers T, U and n
 * skip b() and read the wrapped object directly.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventBuilderWrapper extends ProtoWrapperBase {

    public EventBuilderWrapper(ProtoHolder protoContext) {
        super(protoContext);
    }

    public final void A(ProfileInfo profileInfo) {
        // Every mutator here calls the inherited b() before reading field b; a new mutator should
        // keep that order so it acts on the object as b() leaves it.
        b();
        ((EventBuilderImpl) b).q1(profileInfo);
    }

    public final void B(long j) {
        b();
        ((EventBuilderImpl) b).r1(j);
    }

    public final void C(EventBuilder eventBuilder) {
        // Throws ClassCastException if the nested builder's d() yields anything other than
        // EventData.
        b();
        ((EventBuilderImpl) b).s1((EventData) eventBuilder.d());
    }

    public final void D(String str) {
        b();
        ((EventBuilderImpl) b).t1(str);
    }

    public final void E(String str) {
        b();
        ((EventBuilderImpl) b).L1(str);
    }

    public final void F() {
        b();
        ((EventBuilderImpl) b).M1();
    }

    public final void G(String str) {
        b();
        ((EventBuilderImpl) b).N1(str);
    }

    public final void H() {
        b();
        ((EventBuilderImpl) b).O1();
    }

    /**
     * Takes an ArrayList, while M takes any List; both hand the collection on as passed.
     */
    public final void I(ArrayList values) {
        b();
        ((EventBuilderImpl) b).P1(values);
    }

    public final void J(String str) {
        b();
        ((EventBuilderImpl) b).R1(str);
    }

    public final void K(int i) {
        b();
        ((EventBuilderImpl) b).S1(i);
    }

    public final void L() {
        b();
        ((EventBuilderImpl) b).T1();
    }

    public final void M(List values) {
        b();
        ((EventBuilderImpl) b).Z0((List) values);
    }

    public final void N(long createdTime) {
        b();
        ((EventBuilderImpl) b).a1(createdTime);
    }

    public final void O(long j) {
        b();
        ((EventBuilderImpl) b).b1(j);
    }

    public final void P(String name) {
        b();
        ((EventBuilderImpl) b).c1(name);
    }

    public final void Q(String str) {
        b();
        ((EventBuilderImpl) b).d1(str);
    }

    public final void R(long j) {
        b();
        ((EventBuilderImpl) b).h1(j);
    }

    public final void S(boolean value) {
        b();
        ((EventBuilderImpl) b).i1(value);
    }

    public final List T() {
        // The returned view cannot be modified, so callers must use the mutators to change the
        // list.
        return Collections.unmodifiableList(((EventBuilderImpl) b).U1());
    }

    public final int U() {
        // Read-only, so b() is not called first.
        return ((EventBuilderImpl) b).Y1();
    }

    public final void V(int i, ItemBuilder itemBuilder) {
        // Passes an index together with the item, while W passes the item alone.
        b();
        ((EventBuilderImpl) b).c0(i, (ItemData) itemBuilder.d());
    }

    public final void W(ItemBuilder itemBuilder) {
        b();
        ((EventBuilderImpl) b).d0((ItemData) itemBuilder.d());
    }

    public final void X(int i) {
        b();
        ((EventBuilderImpl) b).g0(i);
    }

    public final void Y(ConfigBuilder configBuilder) {
        // Throws ClassCastException if the config builder's d() is not ConfigData.
        b();
        ((EventBuilderImpl) b).i0((ConfigData) configBuilder.d());
    }

    public final void Z() {
        b();
        ((EventBuilderImpl) b).l0();
    }

    public final void a0(long j) {
        b();
        ((EventBuilderImpl) b).o0(j);
    }

    public final void b0() {
        b();
        ((EventBuilderImpl) b).p0();
    }

    public final void g(long j) {
        b();
        ((EventBuilderImpl) b).q0(j);
    }

    public final void h() {
        b();
        ((EventBuilderImpl) b).r0();
    }

    public final void i() {
        b();
        ((EventBuilderImpl) b).s0();
    }

    public final void j() {
        String model = Build.MODEL;
        b();
        ((EventBuilderImpl) b).u1();
    }

    public final void k(String pattern) {
        b();
        ((EventBuilderImpl) b).w1(pattern);
    }

    public final void l(int i) {
        b();
        ((EventBuilderImpl) b).x1(i);
    }

    public final void m(String str) {
        b();
        ((EventBuilderImpl) b).y1(str);
    }

    public final String n() {
        // Read-only, like T and U.
        return ((EventBuilderImpl) b).u();
    }

    public final void o(String str) {
        b();
        ((EventBuilderImpl) b).z1(str);
    }

    public final void p(String path) {
        b();
        ((EventBuilderImpl) b).A1(path);
    }

    public final void q(long j) {
        b();
        ((EventBuilderImpl) b).B1(j);
    }

    public final void r() {
        b();
        ((EventBuilderImpl) b).C1();
    }

    public final void s(String str) {
        b();
        ((EventBuilderImpl) b).D1(str);
    }

    public final void t(boolean value) {
        b();
        ((EventBuilderImpl) b).F1(value);
    }

    public final void u(String token) {
        b();
        ((EventBuilderImpl) b).H1(token);
    }

    public final void v(long id) {
        b();
        ((EventBuilderImpl) b).J1(id);
    }

    public final void w(int priority) {
        b();
        ((EventBuilderImpl) b).K1(priority);
    }

    public final void x() {
        b();
        ((EventBuilderImpl) b).b0();
    }

    public final void y(int i) {
        b();
        ((EventBuilderImpl) b).m1(i);
    }

    public final void z(MetadataValue value) {
        b();
        ((EventBuilderImpl) b).n1(value);
    }
}
