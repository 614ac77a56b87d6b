/*
 * Four composable content values are built once, when the file is initialised, and the getters at
 * the end of the file return them. Each value wraps a lambda in d_2 with the flag false and its
 * own integer key. Every lambda casts the composer to v_2, gates its work on O, and calls R when O
 * returns false. The two card lambdas build an outer gradient node and an inner column node by the
 * same fixed sequence. That sequence is open with Z, create or reuse the node, apply five updaters
 * in order, emit the children, then close both nodes with p(true).
 */
package com.priteza.tempovpn.screen.settings.screen.faq

import androidx.compose.runtime.q_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w_2

import b1.b2_2
import b1.s0_2
import b1.s6_2
import b1.t0_2
import b1.t6_2
import b1.z5_2

import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m5
import com.priteza.tempovpn.R
import com.priteza.tempovpn.ui.theme.cardGradients

import e0.g1_2
import e0.r_2
import e0.u_2

import f3.k_2

import fb.e_2
import fb.f_2

import l1.d_2

import q2.g_2

import r1.c_2

/**
 * The title content takes two arguments and is typed e_2; faqTitle returns this same instance.
 */
private val faqTitleContent: e_2 = d_2(
    false,
    -1820934822,
    { composer: q_2, changed: Int ->
        val shouldRender = (changed and 3) != 2
        val composerImpl = composer as v_2
        // shouldRender is false only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2, so it is false, while changed = 7 gives 3, so it is true.
        // When O returns false nothing is emitted and R runs instead.
        if (composerImpl.O(changed and 1, shouldRender)) {
            // Text comes from R.string.faq_title, with l4_2.y(24) and k_2.D passed by position.
            // Every other argument is a zero, null or false default, followed by fixed trailing
            // integer flags.
            z5_2.b(
                m5.x(composerImpl, R.string.faq_title), null, 0L, l4_2.y(24), k_2.D, 0L, null, 0L, 0, false, 0, 0,
                null, composerImpl, 1597440, 0, 262062
            )
        } else {
            composerImpl.R()
        }
    }
)

/**
 * This has the same shape as faqTitleContent but its own key, so the two stay distinct.
 */
private val backIconContent: e_2 = d_2(
    false,
    -893979142,
    { composer: q_2, changed: Int ->
        val shouldRender = (changed and 3) != 2
        val composerImpl = composer as v_2
        if (composerImpl.O(changed and 1, shouldRender)) {
            // Passes h4_2.A(), the R.string.back label and a modifier sized through g1_2.j with
            // 28.
            b2_2.b(
                h4_2.A(), m5.x(composerImpl, R.string.back), g1_2.j(r1.m_2.a, 28), 0L, composerImpl, 384, 8
            )
        } else {
            composerImpl.R()
        }
    }
)

/**
 * Card lambdas take a third leading u_2 argument, which is ignored, so the mask is 0x11 rather
 * than 3. shouldRender is false only when changed and 0x11 equals 16: changed = 48 gives 16, but
 * changed = 17 gives 17.
 */
private val faqCardContent: f_2 = d_2(
    false,
    -1837559853,
    { _: u_2, composer: q_2, changed: Int ->
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as v_2
        if (composerImpl.O(changed and 1, shouldRender)) {
            val baseModifier = r1.m_2.a
            // m_2.a goes through g1_2.c(1.0f), then y.m_2.e with cardGradients[0] and
            // l0.e_2.a(20), then e0.b_2.l with 24. cardGradients must hold index 0 here and index
            // 1 in the contact card, or indexing throws.
            val boxModifier = e0.b_2.l(
                y.m_2.e(g1_2.c(baseModifier, 1.0f), cardGradients[0], l0.e_2.a(20), 4), 24
            )

            // Gradient box node
            val boxMeasurePolicy = e0.m_2.d(c_2.e, false)
            // The key hash, local map and materialized modifier are read before Z opens the node,
            // so they reflect the parent position.
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocalMap = composerImpl.l()
            val boxMaterialized = r1.a_2.c(composerImpl, boxModifier)
            val nodeFactory = g_2.b
            composerImpl.Z()
            // Exactly one branch runs per node: k builds a new node from nodeFactory when S is
            // true, otherwise j0 is called.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            val policyUpdater = g_2.f
            // The five updaters are applied in a fixed order, and the same updater values are
            // reused for the inner column node.
            w_2.z(composerImpl, policyUpdater, boxMeasurePolicy)
            val localsUpdater = g_2.e
            w_2.z(composerImpl, localsUpdater, boxLocalMap)
            val keyHashUpdater = g_2.g
            w_2.n(composerImpl, boxKeyHash, keyHashUpdater)
            val nodeInitializer = g_2.h
            w_2.v(composerImpl, nodeInitializer)
            val modifierUpdater = g_2.d
            w_2.z(composerImpl, modifierUpdater, boxMaterialized)

            // Column node inside the box
            val columnModifier = g1_2.c(baseModifier, 1.0f)
            val horizontalAlignment = c_2.L
            // The column policy comes from e0.h_2.c and the horizontal alignment c_2.L, with the
            // constant 48.
            val columnMeasurePolicy = r_2.a(e0.h_2.c, horizontalAlignment, composerImpl, 48)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = r1.a_2.c(composerImpl, columnModifier)
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            w_2.z(composerImpl, policyUpdater, columnMeasurePolicy)
            w_2.z(composerImpl, localsUpdater, columnLocalMap)
            // Unlike the outer node, the key hash and initializer steps are combined into one
            // v.q0_2.j call.
            v.q0_2.j(columnKeyHash, composerImpl, keyHashUpdater, composerImpl, nodeInitializer)
            w_2.z(composerImpl, modifierUpdater, columnMaterialized)

            val icon = hb.a_2.w()
            // The tint is read through composerImpl.j and cast to s0_2; a value of another type
            // throws ClassCastException.
            val iconTint = (composerImpl.j(t0_2.a) as s0_2).a
            b2_2.b(icon, null, g1_2.j(baseModifier, 48), iconTint, composerImpl, 432, 0)
            // Gaps between children are e0.b_2.c calls with a g1_2.d height: 16 after the icon and
            // 8 after the title.
            e0.b_2.c(composerImpl, g1_2.d(baseModifier, 16))
            val title = m5.x(composerImpl, R.string.faq_title)
            val typography = t6_2.a
            // The title uses field f of the s6_2 read from t6_2.a, while the description uses
            // field k of the same object.
            val titleStyle = (composerImpl.j(typography) as s6_2).f
            val titleWeight = k_2.D
            val textColor = y1.r_2.b
            z5_2.b(
                title, null, textColor, 0L, titleWeight, 0L, m3.k_2(3), 0L, 0, false, 0, 0, titleStyle,
                composerImpl, 1573248, 0, 129978
            )
            e0.b_2.c(composerImpl, g1_2.d(baseModifier, 8))
            val description = m5.x(composerImpl, R.string.faq_description)
            val descriptionStyle = (composerImpl.j(typography) as s6_2).k
            // The description colour is derived from textColor with 0.7f, and the text also gets
            // an explicit line height of l4_2.y(20).
            val descriptionColor = y1.r_2.b(0.7f, textColor)
            val lineHeight = l4_2.y(20)
            z5_2.b(
                description, null, descriptionColor, 0L, null, 0L, m3.k_2(3), lineHeight, 0, false, 0, 0,
                descriptionStyle, composerImpl, 384, 48, 127994
            )
            // The two p(true) calls match the two Z calls, closing the column first and then the
            // gradient box.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
)

/**
 * This follows the same steps as faqCardContent with its own key. The differences are
 * cardGradients[1], icon a.a_2.v at 40 with a fixed tint, a gap of 12, title style g and no
 * explicit line height.
 */
private val contactCardContent: f_2 = d_2(
    false,
    1119659210,
    { _: u_2, composer: q_2, changed: Int ->
        val shouldRender = (changed and 0x11) != 16
        val composerImpl = composer as v_2
        if (composerImpl.O(changed and 1, shouldRender)) {
            val baseModifier = r1.m_2.a
            val boxModifier = e0.b_2.l(
                y.m_2.e(g1_2.c(baseModifier, 1.0f), cardGradients[1], l0.e_2.a(20), 4), 24
            )

            // Gradient box node
            val boxMeasurePolicy = e0.m_2.d(c_2.e, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocalMap = composerImpl.l()
            val boxMaterialized = r1.a_2.c(composerImpl, boxModifier)
            val nodeFactory = g_2.b
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            val policyUpdater = g_2.f
            w_2.z(composerImpl, policyUpdater, boxMeasurePolicy)
            val localsUpdater = g_2.e
            w_2.z(composerImpl, localsUpdater, boxLocalMap)
            val keyHashUpdater = g_2.g
            w_2.n(composerImpl, boxKeyHash, keyHashUpdater)
            val nodeInitializer = g_2.h
            w_2.v(composerImpl, nodeInitializer)
            val modifierUpdater = g_2.d
            w_2.z(composerImpl, modifierUpdater, boxMaterialized)

            // Column node inside the box
            val columnModifier = g1_2.c(baseModifier, 1.0f)
            val horizontalAlignment = c_2.L
            val columnMeasurePolicy = r_2.a(e0.h_2.c, horizontalAlignment, composerImpl, 48)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = r1.a_2.c(composerImpl, columnModifier)
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            w_2.z(composerImpl, policyUpdater, columnMeasurePolicy)
            w_2.z(composerImpl, localsUpdater, columnLocalMap)
            v.q0_2.j(columnKeyHash, composerImpl, keyHashUpdater, composerImpl, nodeInitializer)
            w_2.z(composerImpl, modifierUpdater, columnMaterialized)

            val icon = a.a_2.v()
            val textColor = y1.r_2.b
            b2_2.b(icon, null, g1_2.j(baseModifier, 40), textColor, composerImpl, 3504, 0)
            e0.b_2.c(composerImpl, g1_2.d(baseModifier, 12))
            val title = m5.x(composerImpl, R.string.faq_contact_title)
            val typography = t6_2.a
            val titleStyle = (composerImpl.j(typography) as s6_2).g
            z5_2.b(
                title, null, textColor, 0L, k_2.D, 0L, m3.k_2(3), 0L, 0, false, 0, 0, titleStyle,
                composerImpl, 1573248, 0, 129978
            )
            e0.b_2.c(composerImpl, g1_2.d(baseModifier, 8))
            val description = m5.x(composerImpl, R.string.faq_contact_description)
            val descriptionStyle = (composerImpl.j(typography) as s6_2).k
            z5_2.b(
                description, null, y1.r_2.b(0.7f, textColor), 0L, null, 0L, m3.k_2(3), 0L, 0, false, 0, 0,
                descriptionStyle, composerImpl, 384, 0, 130042
            )
            // This closes the inner column and then the outer box, mirroring the card above.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
)

/**
 * Each getter returns the same stored instance on every call; nothing is rebuilt per call.
 */
fun faqTitle(): e_2 = faqTitleContent
fun backIcon(): e_2 = backIconContent
fun faqCard(): f_2 = faqCardContent
fun contactCard(): f_2 = contactCardContent
