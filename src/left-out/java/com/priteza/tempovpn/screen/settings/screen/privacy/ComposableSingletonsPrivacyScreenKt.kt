package com.priteza.tempovpn.screen.settings.screen.privacy

import android.content.res.Resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import b1.b2_2
import b1.r4_2
import b1.s0_2
import b1.s6_2
import b1.t0_2
import b1.t6_2
import b1.z5_2

import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m5
import com.priteza.tempovpn.R
import com.priteza.tempovpn.ui.theme.CardGradients

import e0.g1_2
import e0.h_2
import e0.r_2
import e0.u_2
import e0.v0_2

import fb.e_2
import fb.f_2

import fc.i_2

import l1.d_2

import lambdas.ComposableLambdaCard

import m3.k_2

import q2.g_2

import r1.a_2
import r1.c_2

import r2.l0_2

import text.PrivacyTitleLambda

import y1.n_2

object `ComposableSingletons$PrivacyScreenKt` {
    /**
     * Like the other three fields, this one pairs its own integer key with a numbered lambda
     * instance (14 and 15 for PrivacyTitleLambda, 2 and 3 for ComposableLambdaCard).
     */
    internal val privacyTitle: e_2 = d_2(
        false,
        -1956537624,
        PrivacyTitleLambda(14)
    )
    internal val backIcon: e_2 = d_2(
        false,
        -1645091960,
        PrivacyTitleLambda(15)
    )
    internal val privacyHeaderCard: f_2 = d_2(
        false,
        -882442271, ComposableLambdaCard(2)
    )
    internal val privacyContent: f_2 = d_2(
        false,
        -1484730887, ComposableLambdaCard(3)
    )

    @JvmStatic
    private fun privacyContentBody(innerPadding: v0_2, composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        var flags = changed
        // When neither bit of 6 is set by the caller, the flags are completed from
        // composerImpl.f(innerPadding): 4 when it returns true, 2 otherwise. For example, changed
        // = 0 with f true gives flags = 4.
        if ((flags and 6) == 0) {
            flags =
                flags or (if ((composerImpl.f(innerPadding))) 4
                else 2)
        }
        // This uses mask 19 with target 18, so flags = 18 skips to R. Flags = 4 from the step
        // above masks to 4 and emits the column.
        if ((composerImpl.O(flags and 1, ((flags and 19) != 18)))) {
            val modifierCompanion = r1.m_2.a
            // innerPadding enters only here. The padded modifier below derives from this one,
            // while every spacer and the header card start from the bare modifierCompanion.
            val modifier = y.m_2.p(
                e0.b_2.k(
                    modifierCompanion, innerPadding
                ).d(g1_2.c),
                y.m_2.m(
                    composerImpl
                )
            )
            // end = 20f also goes to l0.e_2.a for the header card, so changing it affects both
            // this padding call and the card.
            val end = 20.0f
            val dp24 = 24.0f
            val padding = e0.b_2.n(
                modifier,
                end, 0.0f,
                2
            )
            val center = c_2.L
            val columnMeasurePolicy = r_2.a(
                h_2.c,
                center,
                composerImpl,  48
            )
            // The hash is taken before Z and only handed to w_2.n with g_2.g once the node branch
            // has run; privacyCardBody follows the same order.
            val columnHash = composerImpl.T.hashCode()

            val localMap = composerImpl.l()
            val columnModifier = a_2.c(
                composerImpl, padding
            )
            val nodeFactory = g_2.b
            // Each Z in these bodies is matched by one composerImpl.p(true) at the end of its
            // block. Adding another nested container means adding another such pair, as
            // privacyCardBody shows.
            composerImpl.Z()

            // S picks k(nodeFactory) or j0, and in both cases the w_2 writes below follow.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }

            // The writes run in the order g_2.f policy, g_2.e local map, g_2.g hash, g_2.h, then
            // g_2.d modifier last; privacyCardBody uses the same keys in the same order for both
            // of its nodes.
            w_2.z(
                composerImpl,
                g_2.f, columnMeasurePolicy
            )

            w_2.z(
                composerImpl,
                g_2.e, localMap
            )

            w_2.n(
                composerImpl,
                columnHash,
                g_2.g
            )

            w_2.v(
                composerImpl, g_2.h
            )

            w_2.z(
                composerImpl,
                g_2.d, columnModifier
            )

            // A 24f spacer is emitted both before and after the header card, both built from
            // modifierCompanion with dp24.
            e0.b_2.c(
                composerImpl,
                g1_2.d(modifierCompanion, dp24)
            )
            val cardModifier = g1_2.c(modifierCompanion, 1.0f)
            val colors = r4_2.j(
                y1.r_2.f, composerImpl, 6
            )
            // The card gets the full-width cardModifier, l0.e_2.a(end), the colors from y1.r_2.f,
            // r4_2.k(62, 0), and privacyHeaderCard as its content lambda.
            r4_2.d(
                cardModifier,
                l0.e_2.a(end),
                colors,
                r4_2.k(62, 0),
                null,
                privacyHeaderCard, composerImpl,  196614, 16
            )
            e0.b_2.c(
                composerImpl, g1_2.d(
                    modifierCompanion, dp24
                )
            )
            val sectionTitle = m5.x(
                composerImpl, R.string.privacy_section_1_title
            )
            val sectionContent = m5.x(
                composerImpl, R.string.privacy_section_1_content
            )

            // Sections 1 to 10 each pair a title id with a content id and pass 0 as the final Int.
            // Section 11 is handled apart because its content needs format arguments.
            PrivacyScreenKt.PrivacySection(sectionTitle, sectionContent, composerImpl, 0)
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_2_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_2_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_3_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_3_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_4_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_4_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_5_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_5_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_6_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_6_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_7_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_7_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_8_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_8_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_9_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_9_content
                ),
                composerImpl, 0
            )
            PrivacyScreenKt.PrivacySection(
                m5.x(
                    composerImpl,
                    R.string.privacy_section_10_title
                ),
                m5.x(
                    composerImpl,
                    R.string.privacy_section_10_content
                ),
                composerImpl, 0
            )
            val contactTitle = m5.x(
                composerImpl,
                R.string.privacy_section_11_title
            )

            val contactContentId = R.string.privacy_section_11_content
            // The value read from composerImpl.j(l0_2.c) is cast to Resources, so the cast throws
            // if it is anything else. getString then fills the content's format placeholders with
            // the two strings in the order given.
            val resources = composerImpl.j(l0_2.c)
            // The contact text is formatted with the support address and the website
            val string = (resources as android.content.res.Resources).getString(
                contactContentId,
                *arrayOf<Any?>(
                    "support@mail.example",
                    "www.site.example",
                )
            )
            PrivacyScreenKt.PrivacySection(contactTitle, string, composerImpl, 0)
            e0.b_2.c(
                composerImpl,
                g1_2.d(modifierCompanion, 32.0f)
            )
            z5_2.b(
                m5.x(composerImpl, R.string.copyright),
                e0.b_2.o(
                    modifierCompanion,
                    0.0f, 0.0f, 0.0f, 24.0f, 7
                ),
                y1.r_2.b(
                    0.5f,
                    (composerImpl.j(t0_2.a) as s0_2).o
                ), 0L, null, 0L, k_2(
                    3
                ), l4_2.y(
                    18
                ), 0, false, 0, 0,
                (composerImpl.j(t6_2.a) as s6_2).l, composerImpl, 48, 48,  127992
            )
            // This closes the node opened by the single Z call above.
            composerImpl.p(true)
        } else {
            // R runs when the O test fails, so no part of the column is emitted on that pass.
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun backButtonBody(composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        if ((composerImpl.O(changed and 1, changed and 3 != 2))) {
            // This is the same icon call as the back body of the other-settings singletons:
            // h4_2.A(), R.string.back, a 28f modifier, and 384 and 8.
            b2_2.b(
                h4_2.A(),
                m5.x(composerImpl, R.string.back),
                g1_2.j(r1.m_2.a, 28.0f), 0L, composerImpl, 384, 8
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun privacyTitleBody(composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        if ((composerImpl.O(changed and 1, changed and 3 != 2))) {
            val title = m5.x(composerImpl, R.string.privacy_title)
            val weight = f3.k_2.D
            // The title gets size 24 and weight k_2.D with the same trailing Ints, 1597440, 0,
            // 262062, as the other-settings title.
            z5_2.b(
                title, null, 0L, l4_2.y(
                    24
                ), weight, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 1597440, 0, 262062
            )
        } else {
            composerImpl.R()
        }
        return Unit
    }
    @JvmStatic
    private fun privacyCardBody(card: u_2, composer: Composer, changed: Int): Unit {
        val composerImpl = composer as ComposerImpl
        // Mask 17 with target 16 is the same test the button bodies use, so changed = 16 skips the
        // card content.
        if ((composerImpl.O(changed and 1, changed and 17 != 16))) {
            val modifierCompanion = r1.m_2.a
            // The modifier starts at full width, then y.m_2.e receives the first CardGradients
            // entry and l0.e_2.a(20f), and finally e0.b_2.l wraps it all with 24f. The entry is
            // cast with as, so a value that is not an n_2 throws.
            val modifier = e0.b_2.l(
                y.m_2.e(
                    g1_2.c(
                        modifierCompanion,
                        1.0f
                    ), CardGradients.get(
                        0
                    ) as n_2,
                    l0.e_2.a(20.0f), 4
                ), 24.0f
            )
            // The box policy is built from c_2.e and false, while the inner column reuses c_2.L
            // and h_2.c as privacyContentBody does.
            val boxMeasurePolicy = e0.m_2.d(
                c_2.e,
                false,
            )
            val boxHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val boxModifier = a_2.c(
                composerImpl, modifier
            )
            val nodeFactory = g_2.b
            // This is the first of two Z calls, one for the box and one for the column; the two
            // p(true) calls at the end match them.
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            w_2.z(
                composerImpl,
                g_2.f, boxMeasurePolicy
            )

            w_2.z(
                composerImpl,
                g_2.e, localMap
            )
            val integer = boxHash
            w_2.n(
                composerImpl,
                integer,
                g_2.g
            )

            w_2.v(
                composerImpl, g_2.h
            )

            w_2.z(
                composerImpl,
                g_2.d, boxModifier
            )

            val rowModifier = g1_2.c(
                modifierCompanion, 1.0f
            )
            val center = c_2.L
            val arrangement = h_2.c
            val columnMeasurePolicy = r_2.a(
                arrangement,
                center,
                composerImpl, 48
            )
            // The column's hash is taken after the box's modifier write, so the column reads its
            // own hash and local map rather than reusing boxHash.
            val hashCode2 = composerImpl.T.hashCode()

            val columnLocalMap = composerImpl.l()
            val columnModifier = a_2.c(
                composerImpl, rowModifier
            )

            composerImpl.Z()

            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }

            w_2.z(
                composerImpl,
                g_2.f, columnMeasurePolicy
            )

            w_2.z(
                composerImpl,
                g_2.e, columnLocalMap
            )

            // Where the box used w_2.n and w_2.v, the column passes hashCode2, g_2.g and g_2.h to
            // a single v.q0_2.j call.
            v.q0_2.j(hashCode2, composerImpl, g_2.g, composerImpl, g_2.h)

            w_2.z(
                composerImpl,
                g_2.d, columnModifier
            )

            // The icon from i_2.E() gets a 48f size, no description (null), and the a member read
            // from t0_2.a as its tint.
            val icon = i_2.E()
            val iconTint = (composerImpl.j(
                t0_2.a
            ) as s0_2).a
            b2_2.b(
                icon,
                null,
                g1_2.j(
                    modifierCompanion,
                    48.0f
                ), iconTint, composerImpl, 432, 0
            )
            e0.b_2.c(
                composerImpl,
                g1_2.d(
                    modifierCompanion, 16.0f
                )
            )
            val typography = (composerImpl.j(t6_2.a) as s6_2).f
            val weight = f3.k_2.D
            // The title reuses R.string.privacy_title with the y1.r_2.b color, weight k_2.D,
            // k_2(3) and the f style from t6_2.a, and sits between a 16f and an 8f spacer.
            z5_2.b(
                m5.x(
                    composerImpl,
                    R.string.privacy_title
                ), null, y1.r_2.b, 0L, weight, 0L,
                k_2(
                    3
                ), 0L, 0, false, 0, 0, typography, composerImpl, 1573248, 0, 129978
            )
            e0.b_2.c(
                composerImpl, g1_2.d(
                    modifierCompanion, 8.0f
                )
            )
            // There is one p(true) per Z call above, so dropping either one leaves a node open.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // When the O test fails, R runs and neither the box nor the column is emitted.
            composerImpl.R()
        }
        return Unit
    }
}
