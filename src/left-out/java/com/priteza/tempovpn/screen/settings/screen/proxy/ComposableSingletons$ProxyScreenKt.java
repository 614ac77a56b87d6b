/*
 * Supplies the proxy screen with five composable bodies: a title text, a back icon, select-all and
 * deselect-all icons, and a search field label. The static block wraps each ProxyScreenLambda,
 * built with index 0 to 4, in a d_2 and stores it in a static field that the getters on INSTANCE
 * hand out. The public static methods forward to the private bodies. Every body passes bits of
 * $changed to composer.O and, when that returns false, calls composer.R instead of emitting
 * content. The two selection icons are built as vector paths on first use and cached in static
 * fields of other classes.
 */
package com.priteza.tempovpn.screen.settings.screen.proxy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import b1.b2_2;
import b1.z5_2;

import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.m5;
import com.priteza.tempovpn.R;

import d2.f_2;
import d2.h0_2;

import ia.k_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.d_2;

import y1.q0_2;
import y1.r_2;

public final class ComposableSingletons$ProxyScreenKt {

    /**
     * The getters below are instance methods, so callers reach the shared lambda fields through
     * this single instance. It is created before the static block at the end of the class runs.
     */
    public static final ComposableSingletons$ProxyScreenKt INSTANCE = new ComposableSingletons$ProxyScreenKt();

    /**
     * Each of these five fields is assigned once, in the static block, and afterwards only read by
     * its getter.
     */
    private static Function2 proxyTitleLambda;

    private static Function2 backButtonLambda;
    private static Function2 selectAllButtonLambda;
    private static Function2 deselectAllButtonLambda;

    private static Function2 searchAppFieldLambda;

    /**
     * Each public static method here only forwards its composer and $changed to the matching
     * private body and returns that body's Unit.
     */
    public static Unit backButton(Composer $composer, int $changed) {
        return backButtonContent($composer, $changed);
    }

    public static Unit deselectAllButton(Composer $composer, int $changed) {
        return deselectAllButtonContent($composer, $changed);
    }

    public static Unit searchAppField(Composer $composer, int $changed) {
        return searchAppFieldContent($composer, $changed);
    }

    public static Unit selectAllButton(Composer $composer, int $changed) {
        return selectAllButtonContent($composer, $changed);
    }

    public static Unit proxyTitle(Composer $composer, int $changed) {
        return proxyTitleContent($composer, $changed);
    }

    /**
     * Returns the wrapper built in the static block; the field has no setter, so the same object
     * comes back on every call.
     */
    public final Function2 getBackButtonLambda() {
        return backButtonLambda;
    }

    public final Function2 getSearchAppFieldLambda() {
        return searchAppFieldLambda;
    }

    public final Function2 getSelectAllButtonLambda() {
        return selectAllButtonLambda;
    }

    public final Function2 getProxyTitleLambda() {
        return proxyTitleLambda;
    }

    public final Function2 getDeselectAllButtonLambda() {
        return deselectAllButtonLambda;
    }

    /**
     * Renders the deselect-all icon with the proxy_deselect_all string. Unlike the back button's
     * icon, this icon is not fetched from a helper; it is built here on first use and reused from
     * k_2.f after that.
     */
    private static final Unit deselectAllButtonContent(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        // Skips the content when the composer reports nothing to execute
        if (!composer.O($changed & 1, ($changed & 3) != 2)) {
            // When O returns false, R is called in place of the content, so this method makes no
            // icon call on that path.
            composer.R();
        } else {
            // Builds the icon once and caches it
            f_2 icon = k_2.f;
            // k_2.f is static and shared by every caller, so the path building below runs only
            // while it is still null. Once it is set, each later pass goes straight to the icon
            // call.
            if (icon == null) {
                // The builder is named Filled.Replay and gets the same fixed numeric arguments as
                // the SelectAll builder further down.
                d2.e_2 builder = new d2.e_2(
                        "Filled.Replay",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96
                );

                int pathFillType = h0_2.a;
                q0_2 fill = new q0_2(r_2.b);

                a0.b_2 pathBuilder = new a0.b_2(9);

                // Every call from here to j() adds to pathBuilder, and its list z is read only
                // after the last call. The order of these calls is therefore the order in which
                // their values reach the builder.
                pathBuilder.y(12.0F, 5.0F);
                pathBuilder.J(1.0F);

                pathBuilder.w(7.0F, 6.0F);
                pathBuilder.x(5.0F, 5.0F);

                pathBuilder.J(7.0F);

                pathBuilder.o(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                pathBuilder.D(-2.69F, 6.0F, -6.0F, 6.0F);
                pathBuilder.D(-6.0F, -2.69F, -6.0F, -6.0F);

                pathBuilder.u(4.0f);

                pathBuilder.o(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                pathBuilder.D(8.0F, -3.58F, 8.0F, -8.0F);

                pathBuilder.D(-3.58F, -8.0F, -8.0F, -8.0F);

                pathBuilder.j();

                // The collected list z is cast to ArrayList and passed with the fill to d2.e_2.a.
                // The explicit cast throws ClassCastException if z holds any other List type.
                d2.e_2.a(builder, (ArrayList) pathBuilder.z, fill);

                icon = builder.b();

                // The cache is written only after b() has returned, so k_2.f is never set from an
                // unfinished build. All later calls reuse this one object.
                k_2.f = icon;
            }

            // Both branches of the null check end here. The icon, whether cached or just built,
            // goes to b2_2.b with the proxy_deselect_all text and the same trailing arguments the
            // other icon bodies use.
            b2_2.b(icon, m5.x(composer, R.string.proxy_deselect_all), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }

    private static final Unit backButtonContent(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (!composer.O($changed & 1, ($changed & 3) != 2)) {
            composer.R();
        } else {
            // The back icon comes from h4_2.A() on every pass; this class keeps no cache for it,
            // unlike the two selection icons.
            b2_2.b(h4_2.A(), m5.x(composer, R.string.back), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }

    private static final Unit searchAppFieldContent(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (!composer.O($changed & 1, ($changed & 3) != 2)) {
            composer.R();
        } else {
            // Uses the same z5_2.b call shape and constant arguments as the title body; only the
            // string resource differs.
            z5_2.b(m5.x(composer, R.string.proxy_search_app), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same guard and caching pattern as the deselect-all body. Here the icon is cached
     * in cc.b_2.b, and its path is made of eighteen groups of calls, each opened by y and closed
     * by j.
     */
    private static final Unit selectAllButtonContent(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (!composer.O($changed & 1, ($changed & 3) != 2)) {
            composer.R();
        } else {
            // Builds the icon once and caches it
            f_2 icon = cc.b_2.b;
            // While cc.b_2.b is null, the whole SelectAll path is rebuilt; after the first
            // complete build this block is skipped.
            if (icon == null) {
                d2.e_2 builder = new d2.e_2(
                        "Filled.SelectAll",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96
                );

                int pathFillType = h0_2.a;

                q0_2 fill = new q0_2(r_2.b);

                a0.b_2 pathBuilder = new a0.b_2(9);

                // This is the first of the eighteen groups. Each later group again starts with a y
                // call carrying its own fixed start values and ends with j().
                pathBuilder.y(3.0F, 5.0F);

                pathBuilder.v(2.0F);
                pathBuilder.w(5.0F, 3.0F);
                pathBuilder.o(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.j();

                pathBuilder.y(3.0F, 13.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.w(3.0F, 11.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(7.0F, 21.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.w(7.0F, 19.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(3.0F, 9.0F);
                pathBuilder.v(2.0F);
                pathBuilder.w(5.0F, 7.0F);
                pathBuilder.w(3.0F, 7.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(13.0F, 3.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.v(2.0F);
                pathBuilder.w(13.0F, 3.0F);
                pathBuilder.j();

                pathBuilder.y(19.0F, 3.0F);
                pathBuilder.K(2.0F);
                pathBuilder.v(2.0F);
                pathBuilder.o(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.j();

                pathBuilder.y(5.0F, 21.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.w(3.0F, 19.0F);
                pathBuilder.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.j();

                pathBuilder.y(3.0F, 17.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.w(3.0F, 15.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(9.0F, 3.0F);
                pathBuilder.w(7.0F, 3.0F);
                pathBuilder.K(2.0F);
                pathBuilder.v(2.0F);
                pathBuilder.w(9.0F, 3.0F);
                pathBuilder.j();

                pathBuilder.y(11.0F, 21.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(19.0F, 13.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(19.0F, 21.0F);
                pathBuilder.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(19.0F, 9.0F);
                pathBuilder.v(2.0F);
                pathBuilder.w(21.0F, 7.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(19.0F, 17.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(15.0F, 21.0F);
                pathBuilder.v(2.0F);
                pathBuilder.K(-2.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(15.0F, 5.0F);
                pathBuilder.v(2.0F);
                pathBuilder.w(17.0F, 3.0F);
                pathBuilder.v(-2.0F);
                pathBuilder.K(2.0F);
                pathBuilder.j();

                pathBuilder.y(7.0F, 17.0F);
                pathBuilder.v(10.0F);
                pathBuilder.w(17.0F, 7.0F);
                pathBuilder.w(7.0F, 7.0F);
                pathBuilder.K(10.0F);
                pathBuilder.j();

                pathBuilder.y(9.0F, 9.0F);
                pathBuilder.v(6.0F);
                pathBuilder.K(6.0F);
                pathBuilder.w(9.0F, 15.0F);
                pathBuilder.w(9.0F, 9.0F);
                pathBuilder.j();

                // As in the deselect-all body, the collected list is cast to ArrayList before it
                // reaches d2.e_2.a.
                d2.e_2.a(builder, (ArrayList) pathBuilder.z, fill);

                icon = builder.b();

                // The icon is stored only after b() returns; later passes reuse this object
                // instead of repeating the eighteen groups.
                cc.b_2.b = icon;

            }
            // Either the cached icon or the freshly built one reaches this call, together with the
            // proxy_select_all text.
            b2_2.b(icon, m5.x(composer, R.string.proxy_select_all), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the proxy_title string through z5_2.b. The constant arguments and 262142 are passed
     * unchanged; only the composer varies from call to call.
     */
    private static final Unit proxyTitleContent(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (!composer.O($changed & 1, ($changed & 3) != 2)) {
            composer.R();
        } else {
            z5_2.b(m5.x(composer, R.string.proxy_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }

    static {
        // Runs once when the class is initialised, after INSTANCE is created. Outside code sees
        // the class only after this block completes, so the getters never return null to it. Each
        // ProxyScreenLambda gets a distinct index from 0 to 4 and is wrapped in a d_2 with false
        // and its own fixed integer.
        ProxyScreenLambda titleLambda = new ProxyScreenLambda(0);
        proxyTitleLambda = new d_2(false, -1981620222, titleLambda);

        ProxyScreenLambda backLambda = new ProxyScreenLambda(1);
        backButtonLambda = new d_2(false, -1107418974, backLambda);

        ProxyScreenLambda selectAllLambda = new ProxyScreenLambda(2);
        selectAllButtonLambda = new d_2(false, -1979444332, selectAllLambda);

        ProxyScreenLambda deselectAllLambda = new ProxyScreenLambda(3);
        deselectAllButtonLambda = new d_2(false, 1263034941, deselectAllLambda);

        ProxyScreenLambda searchLambda = new ProxyScreenLambda(4);
        // The search field wrapper is set last; its fixed integer, like each of the others,
        // differs from every other wrapper's.
        searchAppFieldLambda = new d_2(false, -1182486941, searchLambda);
    }

}
