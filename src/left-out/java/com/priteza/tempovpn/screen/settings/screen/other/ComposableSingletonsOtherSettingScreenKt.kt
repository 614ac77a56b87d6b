/*
 * Holds five fields, each built by l1.d_2 from false, a distinct integer key and a numbered
 * ScreenContentLambda or ComposableLambdaCard instance, alongside five private bodies for the
 * other-settings screen. Each body casts the Composer to ComposerImpl and calls O with the low bit
 * of changed and a mask test. It emits its content only when O returns true, and calls R
 * otherwise. The title bodies pass text with extra style arguments into z5_2.b, the back body
 * passes an icon into b2_2.b, and the button bodies pass a resource string alone.
 */
package com.priteza.tempovpn.screen.settings.screen.other

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import b1.b2_2
import b1.z5_2

import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m5
import com.priteza.tempovpn.R
import com.priteza.tempovpn.screen.home.components.ScreenContentLambda

import e0.d1_2
import e0.g1_2

import f3.k_2

import fb.e_2
import fb.f_2

import lambdas.ComposableLambdaCard

object `ComposableSingletons$OtherSettingScreenKt` {
    /**
     * The constructor arguments 15, 16 and 17 go to ScreenContentLambda, and 23 and 24 go to
     * ComposableLambdaCard; keys and arguments are all different, so each field wraps its own
     * instance.
     */
    internal val otherSettingTitle: e_2 = l1.d_2(
        false,
        686752274,
        ScreenContentLambda(15)
    )
    internal val backIcon: e_2 = l1.d_2(
        false,
        -1786991950,
        ScreenContentLambda(16)
    )
    internal val okButtonText: f_2 = l1.d_2(
        false,
        1029756502,
        ComposableLambdaCard(23)
    )
    internal val cancelButtonText: f_2 = l1.d_2(
        false,
        -377969448,
        ComposableLambdaCard(24)
    )
    internal val languageDialogTitle: e_2 = l1.d_2(
        false,
        -1488046691,
        ScreenContentLambda(17)

    )
    @JvmStatic
    private fun otherSettingTitleBody(composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when bits 0 and 1 of changed equal exactly 2. For
        // example, changed = 2 or 6 masks to 2 and gives false, while changed = 3 masks to 3 and
        // gives true.
        if ((composerImpl.O(changed and 1, changed and 3 != 2))) {
            val title = m5.x(
                composerImpl, R.string.other_setting_title
            )
            val weight = k_2.D
            // Unlike the button bodies, this call fills the fourth and fifth arguments with
            // l4_2.y(24) and k_2.D. Its trailing Int arguments are 1597440, 0, 262062 rather than
            // 0, 0, 262142.
            z5_2.b(
                title,
                null,
                0L,
                l4_2.y(24),
                weight,
                0L,
                null,
                0L,
                0, false, 0, 0, null, composerImpl,
                1597440,
                0,
                262062
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun backButtonBody(composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        if ((composerImpl.O(changed and 1, changed and 3 != 2))) {
            // The icon from h4_2.A() gets the R.string.back text and a 28f modifier built on
            // r1.m_2.a; 384 and 8 are its trailing Int arguments.
            b2_2.b(
                h4_2.A(),
                m5.x(composerImpl, R.string.back),
                g1_2.j(r1.m_2.a, 28.0f),
                0L,
                composerImpl,
                 384,
                8
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun okButtonBody(
        textButton: d1_2,
        composer: Composer,
        changed: Int
    ): Unit {
        val composerImpl = composer as ComposerImpl
        // This uses mask 17 with target 16, so changed = 16 makes the test false, while changed =
        // 17 or 0 keeps it true.
        if (((composerImpl.O(
                changed and 1,
                changed and 17 != 16
            )))
        ) {
            // Only the R.string.ok id passed through m5.x is set; every other value argument is
            // left at 0, 0L, null or false.
            z5_2.b(
                m5.x(composerImpl, R.string.ok),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0, false, 0, 0, null, composerImpl, 0, 0, 262142
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun cancelButtonBody(
        textButton: d1_2,
        composer: Composer,
        changed: Int
    ): Unit {
        val composerImpl = composer as ComposerImpl
        if (((composerImpl.O(
                (changed and 1),
                changed and 17 != 16
            )))
        ) {
            // This call matches okButtonBody apart from the R.string.cancel id, so the two calls
            // stay in step when either changes.
            z5_2.b(
                m5.x(composerImpl, R.string.cancel),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                 0, false, 0, 0, null, composerImpl, 0, 0, 262142
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun languageDialogTitleBody(composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        if (((composerImpl.O(
                (changed and 1),
                changed and 3 != 2
            )))
        ) {
            // Weight k_2.D is passed, but unlike the screen title there is no size, and the
            // trailing Ints are 1572864 and 262078.
            z5_2.b(
                m5.x(composerImpl, R.string.language_dialog_title),
                null,
                0L,
                0L, k_2.D, 0L,
                null,
                0L, 0, false, 0, 0, null, composerImpl,
                1572864,
                0, 262078
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
}
