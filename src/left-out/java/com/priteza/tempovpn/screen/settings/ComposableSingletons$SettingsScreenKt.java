/*
 * Holds two keyed composable lambdas, each created once in a static field and returned by its
 * getter. One body shows a 28-unit icon whose description comes from R.string.back. The other
 * shows the R.string.settings text at size 24 with style k_2.D. Both check the skip bits first and
 * call R when nothing needs redrawing.
 */
package com.priteza.tempovpn.screen.settings;

import androidx.compose.runtime.q_2;
import androidx.compose.runtime.v_2;

import b1.b2_2;
import b1.z5_2;

import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m5;
import com.priteza.tempovpn.R;

import e0.g1_2;

import f3.k_2;

import fb.e_2;

import l1.d_2;

import n9.l0_2;

import pa.z_2;

import r1.m_2;

public final class ComposableSingletons$SettingsScreenKt {
    public static final ComposableSingletons$SettingsScreenKt INSTANCE = new ComposableSingletons$SettingsScreenKt();
    /**
     * Each field wraps its content in d_2 with its own key; it is built once when the class loads
     * and the same instance is shared by every caller.
     */
    private static e_2 lambda$726821438 = new d_2(false, 726821438, new l0_2(9));
    private static e_2 lambda$835466974 = new d_2(false, 835466974, new l0_2(8));

    public static z_2 invokeBackIcon(q_2 $composer, int $changed) {
        return lambda_726821438$lambda$0($composer, $changed);
    }

    public static z_2 invokeTitle(q_2 $composer, int $changed) {
        return lambda_835466974$lambda$0($composer, $changed);
    }

    private static final z_2 lambda_726821438$lambda$0(q_2 $composer, int $changed) {
        v_2 composer = (v_2) $composer;
        // Bit 1 forces a redraw; a low-bit value of 2 means unchanged, which lets R skip the
        // redraw.
        if (composer.O($changed & 1, ($changed & 3) != 2)) {
            // The back icon gets a content description from the string resource and a square size
            // of 28.
            b2_2.b(h4_2.A(), m5.x(composer, R.string.back), g1_2.j(m_2.a, 28), 0L, composer, 384, 8);
        } else {
            composer.R();
        }
        return z_2.a;
    }

    private static final z_2 lambda_835466974$lambda$0(q_2 $composer, int $changed) {
        v_2 composer = (v_2) $composer;
        if (composer.O($changed & 1, ($changed & 3) != 2)) {
            // The settings title is drawn at text size 24 with k_2.D; 1597440 and 262062 are the
            // change and default masks passed to z5_2.b.
            z5_2.b(m5.x(composer, R.string.settings), null, 0L, l4_2.y(24), k_2.D, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062);
        } else {
            composer.R();
        }
        return z_2.a;
    }

    public final e_2 getLambda$726821438$app_release() {
        return lambda$726821438;
    }

    public final e_2 getLambda$835466974$app_release() {
        return lambda$835466974;
    }
}
