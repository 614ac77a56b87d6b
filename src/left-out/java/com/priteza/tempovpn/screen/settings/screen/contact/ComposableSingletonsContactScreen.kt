/*
 * Provides the composable bodies for the contact settings screen: back and copy icons, a gradient
 * header card, label, placeholder and empty-message texts, a send-email button row, a support
 * information card with three InfoRow entries, and a title. As on the appearance screen, each
 * public function casts its q_2 composer to v_2 and delegates to a private body that either emits
 * content or calls composer.R, depending on composer.O applied to bits of i. Two vector icons are
 * built into static fields only while those fields are null, so later runs reuse them. Both cards
 * create their layout nodes by hand, pairing every composer.Z with a later composer.p(true), and
 * read colours and text styles through composer.j lookups cast to s0_2 and s6_2.
 */
package com.priteza.tempovpn.screen.settings.screen.contact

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
import com.priteza.tempovpn.screen.home.components.ScreenContentLambda

import d2.j_2

import e0.b1_2
import e0.d1_2
import e0.g1_2
import e0.h_2
import e0.r_2
import e0.u_2

import f3.k_2

import fb.e_2
import fb.f_2

import java.util.ArrayList

import q2.g_2

import r1.a_2
import r1.m_2

import v.q0_2

object `ComposableSingletons$ContactScreenKt` {
    /**
     * The e_2 fields in this object wrap ScreenContentLambda with arguments 8 to 14 and the f_2
     * fields wrap a9.b_2 with 20 to 22; each key equals the digits in the field's name, with a
     * leading underscore for negative keys.
     */
    internal val `lambda$225430256`: e_2 = l1.d_2(
        false,
        225430256,
        ScreenContentLambda(9)
    )

    fun backButton(composer: q_2, i: Int) {
        backButtonBody(composer as v_2, i)
    }

    private fun backButtonBody(composer: v_2, i: Int) {
        if (composer.O(i and 1, (i and 3) != 2)) {
            val screenContent = h4_2.A()
            val contentDescription = m5.x(composer, R.string.back)
            // Unlike the appearance screen's back icon, this one passes a g1_2.j modifier of 28f,
            // and the two trailing flags become 384 and 8 instead of 0 and 12.
            val modifier = g1_2.j(m_2.a, 28f)
            b2_2.b(
                screenContent, contentDescription, modifier, 0L, composer, 384, 8
            )
            return
        }
        composer.R()
    }

    internal val `lambda$70993442`: e_2 = l1.d_2(
        false,
        70993442,
        ScreenContentLambda(14)
    )

    fun copyButton(composer: q_2, i: Int) {
        copyButtonBody(composer as v_2, i)
    }

    private fun copyButtonBody(composer: v_2, i: Int) {
        // The condition is negated here, so composer.R runs when composer.O is false and the icon
        // is emitted otherwise; e.g. i = 2 takes the R branch.
        if (!composer.O(i and 1, (i and 3) != 2)) {
            composer.R()
        } else {
            // The "Filled.ContentCopy" vector is built once and cached in a static field
            var copy = hb.a_2.a_3
            // While the field is null, the path calls below run and their result is stored; after
            // that, every call skips straight to the icon call.
            if (copy == null) {
                val builder = d2.e_2("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = y1.q0_2(y1.r_2.b)
                val path = a0.b_2(9)
                path.y(16.0f, 1.0f)
                path.w(4.0f, 1.0f)
                path.o(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.K(14.0f)
                path.v(2.0f)
                path.w(4.0f, 3.0f)
                path.v(12.0f)
                path.w(16.0f, 1.0f)
                path.j()
                path.y(19.0f, 5.0f)
                path.w(8.0f, 5.0f)
                path.o(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.K(14.0f)
                path.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.v(11.0f)
                path.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.w(21.0f, 7.0f)
                path.o(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.j()
                path.y(19.0f, 21.0f)
                path.w(8.0f, 21.0f)
                path.w(8.0f, 7.0f)
                path.v(11.0f)
                path.K(14.0f)
                path.j()
                // path.z is cast to ArrayList, so it must hold an ArrayList when this runs or a
                // ClassCastException is thrown.
                d2.e_2.a(builder, path.z as ArrayList<*>, fill)
                copy = builder.b()
                // Storing the built vector in the static field makes it shared by every later call
                // in the process, not just this composition.
                hb.a_2.a_3 = copy
            }
            val copyText = m5.x(composer, R.string.contact_copy)
            // Unlike the vector, the tint is recomputed on every run from y1.r_2.b with 0.7f.
            val tint = y1.r_2.b(0.7f, y1.r_2.b)
            b2_2.b(copy, copyText, g1_2.j(m_2.a, 20f), tint, composer, 3456, 0)
        }
    }

    internal val `lambda$988079945`: f_2 = l1.d_2(
        false,
        988079945,
        a9.b_2(20)
    )

    fun headerCard(card: u_2, composer: q_2, i: Int) {
        headerCardBody(card, composer as v_2, i)
    }

    /**
     * When composer.O allows it, this body builds two nested nodes, a box and then a column inside
     * it, and closes both with the two p(true) calls at the end.
     */
    private fun headerCardBody(card: u_2, composer: v_2, i: Int) {
        if (!composer.O(i and 1, (i and 17) != 16)) {
            composer.R()
        } else {
            val modifier = m_2.a
            // cardGradients[0] is indexed on every run, so the gradient collection must hold at
            // least one entry or an index exception is thrown.
            val boxModifier = e0.b_2.l(
                y.m_2.e(
                    g1_2.c(modifier, 1.0f),
                    cardGradients[0],
                    l0.e_2.a(20f), 4
                ),
                24f
            )
            // Box node drawn with the card gradient
            val boxPolicy = e0.m_2.d(r1.c_2.e, false)
            // The key hash, locals and materialized modifier are all read before composer.Z; the
            // inner column below repeats this same order.
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = a_2.c(composer, boxModifier)
            val nodeFactory = g_2.b
            composer.Z()
            // composer.S chooses between creating the node through nodeFactory and calling j0;
            // either way the same w_2 update calls follow.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            val policyUpdate = g_2.f
            w_2.z(composer, policyUpdate, boxPolicy)
            val localsUpdate = g_2.e
            w_2.z(composer, localsUpdate, boxLocals)
            val hashUpdate = g_2.g
            w_2.n(composer, boxKeyHash, hashUpdate)
            val nodeCheck = g_2.h
            w_2.v(composer, nodeCheck)
            val modifierUpdate = g_2.d
            w_2.z(composer, modifierUpdate, boxMaterialized)
            // Column node holding the icon, the title and the description
            val columnAlignment = r1.c_2.L
            // The column reuses nodeFactory and the g_2 update values taken for the box, but gets
            // its own policy, key hash, locals and modifier.
            val columnPolicy = r_2.a(h_2.c, columnAlignment, composer, 48)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = a_2.c(composer, modifier)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            w_2.z(composer, policyUpdate, columnPolicy)
            w_2.z(composer, localsUpdate, columnLocals)
            // This single q0_2.j call receives the same hashUpdate and nodeCheck values that the
            // box passed to w_2.n and w_2.v separately.
            q0_2.j(columnKeyHash, composer, hashUpdate, composer, nodeCheck)
            w_2.z(composer, modifierUpdate, columnMaterialized)
            val icon = hb.a_2.x()
            // The composer.j result is cast to s0_2, so the value under t0_2.a must have that
            // type; field a supplies the icon tint.
            val tint = (composer.j(t0_2.a) as s0_2).a
            b2_2.b(icon, null, g1_2.j(modifier, 48f), tint, composer, 432, 0)
            e0.b_2.c(composer, g1_2.d(modifier, 16f))
            val headerTitle = m5.x(composer, R.string.contact_header_title)
            val typographyLocal = t6_2.a
            // The same typography lookup is read twice, taking field f here for the title and
            // field k below for the description.
            val titleStyle = (composer.j(typographyLocal) as s6_2).f
            val titleWeight = k_2.D
            val textColor = y1.r_2.b
            z5_2.b(
                headerTitle, null, textColor, 0L, titleWeight, 0L, null, 0L, 0,
                false, 0, 0, titleStyle, composer, 1573248, 0, 131002
            )
            e0.b_2.c(composer, g1_2.d(modifier, 8f))
            val headerDescription = m5.x(composer, R.string.contact_header_description)
            val descriptionStyle = (composer.j(typographyLocal) as s6_2).k
            // The description colour is derived from textColor, so changing the title colour also
            // changes the description colour.
            val descriptionColor = y1.r_2.b(0.7f, textColor)
            val lineHeight = l4_2.y(20)
            z5_2.b(
                headerDescription, null, descriptionColor, 0L, null, 0L, m3.k_2(3), lineHeight, 0,
                false, 0, 0, descriptionStyle, composer, 384, 48, 127994
            )
            // Two p(true) calls match the two composer.Z calls above, closing the column first and
            // then the box; adding or removing a node requires keeping these counts equal.
            composer.p(true)
            composer.p(true)
        }
    }

    internal val `lambda$_1231480774`: e_2 = l1.d_2(
        false,
        -1231480774,
        ScreenContentLambda(11)
    )

    fun messageEmptyText(composer: q_2, i: Int) {
        messageEmptyTextBody(composer as v_2, i)
    }

    private fun messageEmptyTextBody(composer: v_2, i: Int) {
        if (!composer.O(i and 1, (i and 3) != 2)) {
            composer.R()
        } else {
            val empty = m5.x(
                composer,
                R.string.contact_message_empty
            )
            // The text colour is field w of the s0_2 value looked up under t0_2.a.
            val errorContainer = (composer.j(t0_2.a) as s0_2).w
            z5_2.b(
                empty, null, errorContainer,
                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        }
    }

    internal val `lambda$2013337031`: e_2 = l1.d_2(
        false,
        2013337031,
        ScreenContentLambda(12)
    )

    fun messageLabel(composer: q_2, i: Int) {
        messageLabelBody(composer as v_2, i)
    }

    private fun messageLabelBody(composer: v_2, i: Int) {
        // Same guard as the back icon: the two low bits of i equal to 2 lead to composer.R, any
        // other value emits the label.
        if (composer.O(i and 1, (i and 3) != 2)) {
            val message = m5.x(
                composer,
                R.string.contact_message_label
            )
            z5_2.b(
                message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
            return
        }
        composer.R()
    }

    internal val `lambda$_1047565978`: e_2 = l1.d_2(
        false,
        -1047565978,
        ScreenContentLambda(13)
    )

    fun messagePlaceholderText(composer: q_2, i: Int) {
        messagePlaceholderTextBody(composer as v_2, i)
    }

    private fun messagePlaceholderTextBody(composer: v_2, i: Int) {
        if (composer.O(i and 1, (i and 3) != 2)) {
            // Apart from the string resource, this body matches the message and subject label
            // bodies, including the flag 262142.
            val placeholder = m5.x(
                composer,
                R.string.contact_message_placeholder
            )
            z5_2.b(
                placeholder, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
            return
        }
        composer.R()
    }

    internal val `lambda$_448687450`: f_2 = l1.d_2(
        false,
        -448687450,
        a9.b_2(21)
    )

    fun sendEmailButton(button: d1_2, composer: q_2, i: Int) {
        sendEmailButtonBody(button, composer as v_2, i)
    }

    private fun sendEmailButtonBody(button: d1_2, composer: v_2, i: Int) {
        // This body takes a d1_2 parameter, so its guard masks with 17 and compares with 16, like
        // the save button on the appearance screen.
        if (!composer.O(i and 1, (i and 17) != 16)) {
            composer.R()
        } else {
            // The "Filled.Send" vector is built once and cached in a static field
            var send = h4_2.B
            // This icon is cached in h4_2.B, a different static field from the copy icon's
            // hb.a_2.a_3, so each vector is built at most once while its field stays set.
            if (send == null) {
                val builder = d2.e_2("Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = y1.q0_2(y1.r_2.b)
                // The list is created with capacity 32 but receives seven entries before it is
                // handed to d2.e_2.a with the fill.
                val nodes = ArrayList<Any>(32)
                nodes.add(d2.n_2(2.01f, 21.0f))
                nodes.add(d2.m_2(23.0f, 12.0f))
                nodes.add(d2.m_2(2.01f, 3.0f))
                nodes.add(d2.m_2(2.0f, 10.0f))
                nodes.add(d2.u_2(15.0f, 2.0f))
                nodes.add(d2.u_2(-15.0f, 2.0f))
                nodes.add(j_2.c)
                d2.e_2.a(builder, nodes, fill)
                send = builder.b()
                h4_2.B = send
            }

            val modifier = g1_2.j(m_2.a, 20f)
            // Emission order here is icon, then an 8f spacer, then the label, and that order sets
            // their sequence in the button content.
            b2_2.b(
                send,
                null,
                modifier,
                0L, composer, 432, 8
            )
            e0.b_2.c(
                composer,
                g1_2.n(8f)
            )
            val sendEmailButton = m5.x(
                composer,
                R.string.contact_send_email_button
            )
            // The label uses l4_2.y(16) with k_2.D and the flag 1597440, the same flag the title
            // body passes with l4_2.y(24).
            z5_2.b(
                sendEmailButton, null, 0L, l4_2.y(16), k_2.D, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 1597440, 0, 262062
            )
        }
    }

    internal val `lambda$_1590165424`: e_2 = l1.d_2(
        false,
        -1590165424,
        ScreenContentLambda(10)
    )

    fun subjectLabel(composer: q_2, i: Int) {
        subjectLabelBody(composer as v_2, i)
    }

    private fun subjectLabelBody(composer: v_2, i: Int) {
        if (composer.O(i and 1, (i and 3) != 2)) {
            val subject = m5.x(
                composer,
                R.string.contact_subject_label
            )
            z5_2.b(
                subject, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
            return
        }
        composer.R()
    }

    internal val `lambda$368578113`: f_2 = l1.d_2(
        false,
        368578113,
        a9.b_2(22)
    )

    fun supportInfoCard(card: u_2, composer: q_2, i: Int) {
        supportInfoCardBody(card, composer as v_2, i)
    }

    /**
     * The support card builds a column and then a row inside it; the row is closed right after its
     * title so that the three InfoRow calls land in the column.
     */
    private fun supportInfoCardBody(card: u_2, composer: v_2, i: Int) {
        if (!composer.O(i and 1, (i and 17) != 16)) {
            composer.R()
        } else {
            val modifier = m_2.a
            val columnModifier = e0.b_2.l(modifier, 20f)
            // Column node holding the section header and the info rows
            val columnPolicy = r_2.a(h_2.c, r1.c_2.K, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = a_2.c(composer, columnModifier)
            val nodeFactory = g_2.b
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            val policyUpdate = g_2.f
            w_2.z(composer, policyUpdate, columnPolicy)
            val localsUpdate = g_2.e
            w_2.z(composer, localsUpdate, columnLocals)
            val hashUpdate = g_2.g
            w_2.n(composer, columnKeyHash, hashUpdate)
            val nodeCheck = g_2.h
            w_2.v(composer, nodeCheck)
            val modifierUpdate = g_2.d
            w_2.z(composer, modifierUpdate, columnMaterialized)
            // Row node with the icon and the section title
            val rowAlignment = r1.c_2.I
            // The row policy comes from b1_2.a with h_2.a, not r_2.a as for the columns, with the
            // alignment r1.c_2.I.
            val rowPolicy = b1_2.a(h_2.a, rowAlignment, composer, 48)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = a_2.c(composer, modifier)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            w_2.z(composer, policyUpdate, rowPolicy)
            w_2.z(composer, localsUpdate, rowLocals)
            q0_2.j(rowKeyHash, composer, hashUpdate, composer, nodeCheck)
            w_2.z(composer, modifierUpdate, rowMaterialized)
            val icon = hb.a_2.x()
            val colorSchemeLocal = t0_2.a
            // colorSchemeLocal is looked up twice: field a gives the icon tint and field s gives
            // the title colour.
            val tint = (composer.j(colorSchemeLocal) as s0_2).a
            b2_2.b(icon, null, g1_2.j(modifier, 24f), tint, composer, 432, 0)
            e0.b_2.c(composer, g1_2.n(8f))
            val supportInfoTitle = m5.x(composer, R.string.contact_support_info_title)
            val titleStyle = (composer.j(t6_2.a) as s6_2).h
            val titleWeight = k_2.D
            z5_2.b(
                supportInfoTitle, null, (composer.j(colorSchemeLocal) as s0_2).s, 0L, titleWeight, 0L, null, 0L, 0,
                false, 0, 0, titleStyle, composer, 1572864, 0, 131002
            )
            // This p(true) closes the row opened above; moving it after the InfoRow calls would
            // place those rows inside the row.
            composer.p(true)
            e0.b_2.c(composer, g1_2.d(modifier, 16f))
            InfoRow(
                m5.x(composer, R.string.contact_response_time_label),
                m5.x(composer, R.string.contact_response_time_value),
                composer, 0
            )
            // Both gaps between the three InfoRow calls use rowSpacing, while the gap after the
            // header uses 16f, so changing this value changes both inner gaps at once.
            val rowSpacing = 12f
            e0.b_2.c(composer, g1_2.d(modifier, rowSpacing))
            InfoRow(
                m5.x(composer, R.string.contact_support_hours_label),
                m5.x(composer, R.string.contact_support_hours_value),
                composer, 0
            )
            e0.b_2.c(composer, g1_2.d(modifier, rowSpacing))
            InfoRow(
                m5.x(composer, R.string.contact_language_label),
                m5.x(composer, R.string.contact_language_value),
                composer, 0
            )
            // This last p(true) closes the column, giving one p(true) for each of the two
            // composer.Z calls in this body.
            composer.p(true)
        }
    }

    internal val `lambda$_86015408`: e_2 = l1.d_2(
        false,
        -86015408,
        ScreenContentLambda(8)
    )

    fun title(composer: q_2, i: Int) {
        titleBody(composer as v_2, i)
    }

    private fun titleBody(composer: v_2, i: Int) {
        // A negated guard again: i = 2 reaches composer.R, while i = 3 emits the title with
        // l4_2.y(24) and k_2.D.
        if (!composer.O(i and 1, (i and 3) != 2)) {
            composer.R()
        } else {
            val title = m5.x(
                composer,
                R.string.contact_title
            )
            z5_2.b(
                title, null, 0L, l4_2.y(24), k_2.D, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062
            )
        }
    }
}
