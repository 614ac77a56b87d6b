/*
 * Provides three composable bodies for the appearance settings screen: a back icon labelled with
 * R.string.back, a title from R.string.appearance_title, and a save label from R.string.save. Each
 * public function casts its q_2 composer to v_2 and passes it to a private body, so any other q_2
 * implementation throws ClassCastException at the cast. Each body tests bits of i through
 * composer.O and calls composer.R instead of emitting anything when that test is false. Next to
 * each function pair sits an l1.d_2 field whose integer key repeats the digits in the field's
 * name.
 */
package com.priteza.tempovpn.screen.settings.screen.appearance

import androidx.compose.runtime.q_2
import androidx.compose.runtime.v_2

import b1.b2_2
import b1.z5_2

import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m5
import com.priteza.tempovpn.R
import com.priteza.tempovpn.screen.home.components.ScreenContentLambda

import e0.d1_2

import f3.k_2

import fb.e_2
import fb.f_2

import r1.m_2

object `ComposableSingletons$AppearanceScreenKt` {
    /**
     * The key passed here, 2126786967, is the same number that appears in the field name; the
     * false flag and ScreenContentLambda(7) are passed straight through.
     */
    internal val `lambda$2126786967`: e_2 = l1.d_2(
        false,
        2126786967,
        ScreenContentLambda(7)
    )

    fun backNavigationIcon(composer: q_2, i: Int) {
        backNavigationIconBody(composer as v_2, i)
    }


    private fun backNavigationIconBody(composer: v_2, i: Int) {
        // The first argument is the lowest bit of i; the second is false only when the two low
        // bits equal 2, e.g. i = 2 gives false and i = 3 gives true.
        if (composer.O(i and 1, (i and 3) != 2)) {
            val screenContent = h4_2.A()
            val contentDescription = m5.x(composer, R.string.back)
            b2_2.b(screenContent, contentDescription, null, 0L, composer, 0, 12)
            return
        }
        composer.R()
    }

    /**
     * A leading underscore in these field names stands for a minus sign, so this field's key is
     * -236749257.
     */
    internal val `lambda$_236749257`: e_2 = l1.d_2(
        false,
        -236749257,
        ScreenContentLambda(6)
    )

    fun appearanceTitle(composer: q_2, i: Int) {
        appearanceTitleBody(composer as v_2, i)
    }

    private fun appearanceTitleBody(composer: v_2, i: Int) {
        if (composer.O(i and 1, (i and 3) != 2)) {
            val terms = m5.x(composer, R.string.appearance_title)
            // Among the style arguments, only k_2.D is set here; the save label below instead sets
            // l4_2.y(16) and an e0.b_2.n modifier.
            z5_2.b(
                terms, null, 0L, 0L, k_2.D, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078
            )
            return
        }
        composer.R()
    }

    internal val `lambda$_1222565152`: f_2 = l1.d_2(
        false,
        -1222565152,
        a9.b_2(19)
    )

    fun saveButton(button: d1_2, composer: q_2, i: Int) {
        saveButtonBody(button, composer as v_2, i)
    }

    private fun saveButtonBody(button: d1_2, composer: v_2, i: Int) {
        // This body masks with 17 and compares with 16 instead of 3 and 2: i = 16 makes the second
        // argument false, while i = 17 or i = 1 makes it true.
        if (!composer.O(i and 1, (i and 17) != 16)) {
            composer.R()
        } else {
            z5_2.b(
                m5.x(composer, R.string.save),
                e0.b_2.n(m_2.a, 0.0f, 8f, 1),
                0L,
                l4_2.y(16),
                null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 24624, 0, 262124
            )
        }
    }
}
