/*
 * Builds six composable bodies once, as private fields of a singleton, and hands them out through
 * internal getters, so every caller receives the same stored instances. The two Function2 bodies
 * each emit a single text or icon. The four Function3 bodies each run one or two nested blocks of
 * composer and g_2 setter calls, fill them with an icon and one or more texts, and end with one
 * composer.p(true) per block. Values come from composer.j with t0_2.a and t6_2.a, from R.string,
 * and from the theme's cardGradients list by fixed index. The Google Play body also builds its
 * vector icon once and keeps it in the shared field i_2.f.
 */
package com.priteza.tempovpn.screen.settings.screen.announcements

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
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

import d2.h0_2

import e0.b1_2
import e0.g1_2
import e0.u_2

import f3.k_2

import fc.i_2

import q2.g_2

import r1.a_2
import r1.c_2

import y1.n_2
import y1.r_2

/**
 * Kotlin initializes all six fields together the first time the object is touched, so each l1.d_2
 * call runs once per class loading and the getters at the end only return the stored results.
 */
object AnnouncementsScreenSingletons {
    /**
     * Each of the six l1.d_2 calls in this object passes false, a different integer key, and the
     * body object.
     */
    private val titleTextLambda =
        l1.d_2(
            false,
            604985060,
            object : Function2<Composer, Int, Unit> {
                // Passes the title string to z5_2.b, with l4_2.y(24) in the fourth slot, k_2.D in
                // the fifth, and default-looking zeros and nulls elsewhere.
                override fun invoke(
                    composerArg: Composer,
                    changed: Int,
                ) {
                    // The Kotlin cast throws ClassCastException if another Composer implementation
                    // is passed in; every body in this object relies on ComposerImpl members such
                    // as O, R, T and S.
                    val composer = composerArg as ComposerImpl
                    // composer.O gets the lowest bit of changed and whether the two low bits
                    // differ from 2. For example, changed = 2 gives O(0, false), changed = 3 gives
                    // O(1, true) and changed = 0 gives O(0, true). Only a true result leads to the
                    // text; otherwise the else branch runs.
                    if (composer.O(changed and 1, (changed and 3) != 2)) {
                        // The string is read inside the body with the composer, so it is looked up
                        // on each run of the body rather than once when the object is created.
                        val title: String = m5.x(composer, R.string.announcements_title)
                        z5_2.b(
                            title,
                            null,
                            0L,
                            l4_2.y(24),
                            k_2.D,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            1597440,
                            0,
                            262062,
                        )
                    } else {
                        // Taken when the check above fails, so no text is emitted in that run.
                        composer.R()
                    }
                }
            }
        )

    private val backIconLambda =
        l1.d_2(
            false,
            681228164,
            object : Function2<Composer, Int, Unit> {
                // Unlike the card icons, this one passes a real string as the second argument of
                // b2_2.b instead of null, and tint 0L rather than a value read through t0_2.a.
                override fun invoke(
                    composerArg: Composer,
                    changed: Int,
                ) {
                    val composer = composerArg as ComposerImpl
                    // Same two-bit test as the title body: any changed value whose low two bits
                    // equal 2 goes to composer.R().
                    if (composer.O(changed and 1, (changed and 3) != 2)) {
                        val icon = h4_2.A()
                        val contentDescription: String = m5.x(composer, R.string.back)
                        val modifier = g1_2.j(r1.m_2.a, 28)
                        val tint = 0L
                        b2_2.b(
                            icon,
                            contentDescription,
                            modifier,
                            tint,
                            composer,
                            384,
                            8,
                        )
                    } else {
                        composer.R()
                    }
                }
            }
        )

    /**
     * Largest card, reading R.string.announcements_title and R.string.announcements_description.
     * It uses gradient 0, l0.e_2.a(20), e0.b_2.l with 24 and c_2.e on an outer block, and an inner
     * block built from e0.r_2.a that holds the icon, the title and the description.
     */
    private val announcementCardLambda =
        l1.d_2(
            false,
            -440610915,
            object : Function3<u_2, Composer, Int, Unit> {
                override fun invoke(
                    cardScope: u_2,
                    composerArg: Composer,
                    changed: Int,
                ) {
                    val composer = composerArg as ComposerImpl
                    // Function3 bodies test the mask 0x11 instead of 3. For example, changed = 16
                    // gives (16 and 0x11) = 16, so O receives false; changed = 17 gives 17 and
                    // true; changed = 0 gives 0 and true.
                    if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                        val modifier = r1.m_2.a
                        // The modifier chain grows outward from r1.m_2.a: g1_2.c with 1.0F, then
                        // y.m_2.e with the gradient and shape, then e0.b_2.l with 24. That result
                        // goes to a_2.c for the outer block, while the inner block gets the bare
                        // r1.m_2.a.
                        val fillMaxWidth = g1_2.c(modifier, 1.0F)
                        val cardGradients = com.priteza.tempovpn.ui.theme.cardGradients
                        // The element is cast to n_2 below, which throws ClassCastException for
                        // any other type; the Google Play and website cards read indices 3 and 4
                        // of the same list.
                        val gradient = cardGradients.get(0)
                        val shape = l0.e_2.a(20)
                        val background = y.m_2.e(
                            fillMaxWidth,
                            gradient as n_2,
                            shape,
                            4,
                        )
                        val padding = e0.b_2.l(background, 24)
                        val horizontalAlignment = c_2.e
                        val modifier_2 = e0.m_2.d(horizontalAlignment, false)
                        // The hash, the composer.l() result and a_2.c are all taken before
                        // composer.Z(), and this order repeats in every block of this object.
                        val compositeKeyHash = composer.T.hashCode()
                        val currentCompositionLocalMap = composer.l()
                        val modifierApplied = a_2.c(composer, padding)
                        val constructor = g_2.b
                        // Each block starts the same way: composer.Z(), then composer.k(g_2.b)
                        // when composer.S is true and composer.j0() otherwise. Five setter calls
                        // follow, with g_2.f, g_2.e, g_2.g, g_2.h and g_2.d in that order.
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        // The e0.m_2.d result goes with g_2.f, the composer.l() map with g_2.e,
                        // the hash with g_2.g and the a_2.c result with g_2.d.
                        val setMeasurePolicy = g_2.f
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_2,
                        )
                        val setComposition = g_2.e
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap,
                        )
                        val setKey = g_2.g
                        w_2.n(
                            composer,
                            compositeKeyHash,
                            setKey,
                        )
                        val setSkipped = g_2.h
                        w_2.v(
                            composer,
                            setSkipped,
                        )
                        val setModifier = g_2.d
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied,
                        )
                        // Second, nested block: the e0.r_2.a result with e0.h_2.c and c_2.L is the
                        // value set through g_2.f. Its modifier is plain r1.m_2.a, so the gradient
                        // and the 24 from e0.b_2.l stay on the outer block only.
                        val arrangement = e0.r_2.a(
                            e0.h_2.c,
                            c_2.L,
                            composer,
                            48,
                        )
                        // Read afresh for the inner block rather than reusing compositeKeyHash and
                        // currentCompositionLocalMap from the outer one.
                        val compositeKeyHash_2 = composer.T.hashCode()
                        val currentCompositionLocalMap_2 = composer.l()
                        val modifierApplied_2 = a_2.c(composer, modifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            arrangement,
                        )
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap_2,
                        )
                        // v.q0_2.j here takes the place of the separate w_2.n and w_2.v calls,
                        // receiving the hash, the composer twice, g_2.g and g_2.h.
                        v.q0_2
                            .j(
                                compositeKeyHash_2,
                                composer,
                                setKey,
                                composer,
                                setSkipped,
                            )
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied_2,
                        )
                        // The icon passes null as its second argument and g1_2.j(modifier, 48),
                        // and its tint is field a of the value read through t0_2.a. The cast to
                        // s0_2 throws ClassCastException if composer.j returns another type.
                        val icon = f8.e_2.o()
                        val contentDescription: String? = null
                        val iconModifier = g1_2.j(modifier, 48)
                        val tint = (composer.j(t0_2.a) as s0_2).a
                        b2_2.b(
                            icon,
                            contentDescription,
                            iconModifier,
                            tint,
                            composer,
                            432,
                            0,
                        )
                        // e0.b_2.c separates icon and title with g1_2.d(modifier, 16), and further
                        // down title and description with g1_2.d(modifier, 8); the
                        // no-announcements card uses the same two values.
                        e0.b_2.c(composer, g1_2.d(modifier, 16))
                        val title: String = m5.x(composer, R.string.announcements_title)
                        // The title uses field f of s6_2, weight k_2.D and r_2.b; the
                        // no-announcements card instead uses field g and field s of s0_2.
                        val titleStyle = (composer.j(t6_2.a) as s6_2).f
                        val fontWeight = k_2.D
                        val white = r_2.b
                        z5_2.b(
                            title,
                            null,
                            white,
                            0L,
                            fontWeight,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            1573248,
                            0,
                            131002,
                        )
                        e0.b_2.c(composer, g1_2.d(modifier, 8))
                        val description: String = m5.x(composer, R.string.announcements_description)
                        val descriptionStyle = (composer.j(t6_2.a) as s6_2).k
                        // r_2.b with 0.7F is the same call the no-announcements card applies to
                        // its s value. m3.k_2(3) fills the seventh slot of both descriptions, and
                        // l4_2.y(20) fills the eighth here while the other card passes 0L.
                        val descriptionColor = r_2.b(0.7F, white)
                        val lineHeight = l4_2.y(20)
                        z5_2.b(
                            description,
                            null,
                            descriptionColor,
                            0L,
                            null,
                            0L,
                            m3.k_2(3),
                            lineHeight,
                            0,
                            false,
                            0,
                            0,
                            descriptionStyle,
                            composer,
                            384,
                            48,
                            127994,
                        )
                        // Two blocks were started above, so two composer.p(true) calls end the
                        // body. Each Function3 body here matches its p(true) count to its number
                        // of Z blocks, so adding or removing a block needs the same change in
                        // these calls.
                        composer.p(true)
                        composer.p(true)
                    } else {
                        composer.R()
                    }
                }
            }
        )

    /**
     * Card reading R.string.announcements_no_announcements. It has no gradient and no g1_2.c, only
     * e0.b_2.l(r1.m_2.a, 24), and a single block whose g_2.f value comes from e0.r_2.a with
     * e0.h_2.c and c_2.L, so the icon and texts sit directly in it.
     */
    private val noAnnouncementsCardLambda =
        l1.d_2(
            false,
            -1073728991,
            object : Function3<u_2, Composer, Int, Unit> {
                override fun invoke(
                    cardScope: u_2,
                    composerArg: Composer,
                    changed: Int,
                ) {
                    val composer = composerArg as ComposerImpl
                    // Same 0x11 mask test as the other card bodies: changed = 16 skips to
                    // composer.R(), and changed = 0 or 17 runs the layout.
                    if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                        val modifier = r1.m_2.a
                        val padding = e0.b_2.l(modifier, 24)
                        val alignment = c_2.L
                        val modifier_2 = e0.r_2.a(
                            e0.h_2.c,
                            alignment,
                            composer,
                            48,
                        )
                        // One block only, so the hash, map and a_2.c value are read just once
                        // here, again before composer.Z().
                        val compositeKeyHash = composer.T.hashCode()
                        val currentCompositionLocalMap = composer.l()
                        val modifierApplied = a_2.c(composer, padding)
                        val constructor = g_2.b
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = g_2.f
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_2,
                        )
                        val setComposition = g_2.e
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap,
                        )
                        val setKey = g_2.g
                        w_2.n(
                            composer,
                            compositeKeyHash,
                            setKey,
                        )
                        val setSkipped = g_2.h
                        w_2.v(
                            composer,
                            setSkipped,
                        )
                        val setModifier = g_2.d
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied,
                        )
                        // Same icon source and size as the large card, but its tint is derived
                        // from field s instead of field a.
                        val icon = f8.e_2.o()
                        val contentDescription: String? = null
                        val iconModifier = g1_2.j(modifier, 48)
                        // All three elements derive from field s of s0_2: the icon through r_2.b
                        // with 0.5F, the title directly, and the description through r_2.b with
                        // 0.7F.
                        val iconTint = (composer.j(t0_2.a) as s0_2).s
                        val tint = r_2.b(0.5F, iconTint)
                        b2_2.b(
                            icon,
                            contentDescription,
                            iconModifier,
                            tint,
                            composer,
                            432,
                            0,
                        )
                        e0.b_2.c(composer, g1_2.d(modifier, 16))
                        val title: String = m5.x(composer, R.string.announcements_no_announcements)
                        // Field g of s6_2 here versus field f in the large card's title, with the
                        // same weight k_2.D.
                        val titleStyle = (composer.j(t6_2.a) as s6_2).g
                        val fontWeight = k_2.D
                        val titleColor = (composer.j(t0_2.a) as s0_2).s
                        z5_2.b(
                            title,
                            null,
                            titleColor,
                            0L,
                            fontWeight,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            1572864,
                            0,
                            131002,
                        )
                        e0.b_2.c(composer, g1_2.d(modifier, 8))
                        val description: String = m5.x(composer, R.string.announcements_no_announcements_description)
                        val descriptionStyle = (composer.j(t6_2.a) as s6_2).k
                        // This is read through t0_2.a again rather than reusing titleColor, which
                        // gives the same field s.
                        val descriptionColor = r_2.b(0.7F, (composer.j(t0_2.a) as s0_2).s)
                        z5_2.b(
                            description,
                            null,
                            descriptionColor,
                            0L,
                            null,
                            0L,
                            m3.k_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            descriptionStyle,
                            composer,
                            0,
                            0,
                            130042,
                        )
                        // Only one block was started in this body, so only one composer.p(true)
                        // follows.
                        composer.p(true)
                    } else {
                        composer.R()
                    }
                }
            }
        )

    /**
     * Compact card reading R.string.announcements_google_play. The outer block uses l0.e_2.a(12),
     * e0.b_2.l with 16 and c_2.C, and an inner block from b1_2.a holds the icon and one text.
     */
    private val googlePlayCardLambda =
        l1.d_2(
            false,
            12139808,
            object : Function3<u_2, Composer, Int, Unit> {
                override fun invoke(
                    cardScope: u_2,
                    composerArg: Composer,
                    changed: Int,
                ) {
                    val composer = composerArg as ComposerImpl
                    // The same 0x11 test as the other Function3 bodies decides between the layout
                    // and composer.R().
                    if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                        val modifier = r1.m_2.a
                        val fillMaxWidth = g1_2.c(modifier, 1.0F)
                        val cardGradients = com.priteza.tempovpn.ui.theme.cardGradients
                        // Index 3 of cardGradients, cast to n_2; the website card uses index 4
                        // with an otherwise identical background chain.
                        val gradient = cardGradients.get(3)
                        val shape = l0.e_2.a(12)
                        val background = y.m_2.e(
                            fillMaxWidth,
                            gradient as n_2,
                            shape,
                            4,
                        )
                        val padding = e0.b_2.l(background, 16)
                        val horizontalAlignment = c_2.C
                        val modifier_2 = e0.m_2.d(horizontalAlignment, false)
                        val compositeKeyHash = composer.T.hashCode()
                        val currentCompositionLocalMap = composer.l()
                        val modifierApplied = a_2.c(composer, padding)
                        val constructor = g_2.b
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = g_2.f
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_2,
                        )
                        val setComposition = g_2.e
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap,
                        )
                        val setKey = g_2.g
                        w_2.n(
                            composer,
                            compositeKeyHash,
                            setKey,
                        )
                        val setSkipped = g_2.h
                        w_2.v(
                            composer,
                            setSkipped,
                        )
                        val setModifier = g_2.d
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied,
                        )
                        // The inner block here comes from b1_2.a instead of the e0.r_2.a used by
                        // the two larger cards, with e0.h_2.e, c_2.I and 54.
                        val alignment = c_2.I
                        val modifier_3 = b1_2.a(
                            e0.h_2.e,
                            alignment,
                            composer,
                            54,
                        )
                        val compositeKeyHash_2 = composer.T.hashCode()
                        val currentCompositionLocalMap_2 = composer.l()
                        val modifierApplied_2 = a_2.c(composer, modifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_3,
                        )
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap_2,
                        )
                        // As in the large card, v.q0_2.j covers the g_2.g and g_2.h steps for the
                        // inner block.
                        v.q0_2
                            .j(
                                compositeKeyHash_2,
                                composer,
                                setKey,
                                composer,
                                setSkipped,
                            )
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied_2,
                        )
                        // Filled.Store icon, built on first use and cached
                        var icon = i_2.f
                        // i_2.f is a field outside this object, so the cached icon is shared by
                        // every run of this body; once it is non-null the builder code below is
                        // skipped.
                        if (icon == null) {
                            // The builder takes the name and the four 24.0F values; the remaining
                            // arguments are 0L, 0, false and 96.
                            val builder = d2.e_2("Filled.Store", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                            val defaultFillType = h0_2.a
                            val fill = y1.q0_2(r_2.b)
                            // a0.b_2(9) collects the calls below in three runs, each ending with
                            // path.j(); the whole list in path.z is then added in one d2.e_2.a
                            // call with the fill from y1.q0_2(r_2.b).
                            val path = a0.b_2(9)
                            path.y(20.0F, 4.0F)
                            path.w(4.0F, 4.0F)
                            path.K(2.0F)
                            path.v(16.0F)
                            path.w(20.0F, 4.0F)
                            path.j()
                            path.y(21.0F, 14.0F)
                            path.K(-2.0F)
                            path.x(-1.0F, -5.0F)
                            path.w(4.0F, 7.0F)
                            path.x(-1.0F, 5.0F)
                            path.K(2.0F)
                            path.v(1.0F)
                            path.K(6.0F)
                            path.v(10.0F)
                            path.K(-6.0F)
                            path.v(4.0F)
                            path.K(6.0F)
                            path.v(2.0F)
                            path.K(-6.0F)
                            path.v(1.0F)
                            path.j()
                            path.y(12.0F, 18.0F)
                            path.w(6.0F, 18.0F)
                            path.K(-4.0F)
                            path.v(6.0F)
                            path.K(4.0F)
                            path.j()
                            // path.z is cast to ArrayList<*>, which throws ClassCastException if
                            // it holds another list type.
                            d2.e_2.a(builder, path.z as ArrayList<*>, fill)
                            // The result of builder.b() is written to i_2.f before it is used, so
                            // the next run takes the cached branch.
                            icon = builder.b()
                            i_2.f = icon
                        }
                        val contentDescription: String? = null
                        // 20 here, against 48 in the larger cards, with flags 3504 and 0 instead
                        // of 432 and 0.
                        val iconModifier = g1_2.j(modifier, 20)
                        val white = r_2.b
                        b2_2.b(
                            icon,
                            contentDescription,
                            iconModifier,
                            white,
                            composer,
                            3504,
                            0,
                        )
                        // The gap between icon and text uses g1_2.n(8), not g1_2.d as in the
                        // larger cards.
                        e0.b_2.c(composer, g1_2.n(8))
                        val title: String = m5.x(composer, R.string.announcements_google_play)
                        // Field n of s6_2 and weight k_2.C, unlike the k_2.D used by the other
                        // titles in this object.
                        val titleStyle = (composer.j(t6_2.a) as s6_2).n
                        z5_2.b(
                            title,
                            null,
                            white,
                            0L,
                            k_2.C,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            1573248,
                            0,
                            131002,
                        )
                        // Two blocks, outer and inner, were started above, so two composer.p(true)
                        // calls close this body.
                        composer.p(true)
                        composer.p(true)
                    } else {
                        composer.R()
                    }
                }
            }
        )

    /**
     * Same layout as the Google Play card, call for call, except gradient 4, the icon from
     * cc.b_2.M() and the R.string.announcements_website text. No code is shared between the two
     * bodies, so a layout change must be made in both.
     */
    private val websiteCardLambda =
        l1.d_2(
            false,
            1896719511,
            object : Function3<u_2, Composer, Int, Unit> {
                override fun invoke(
                    cardScope: u_2,
                    composerArg: Composer,
                    changed: Int,
                ) {
                    val composer = composerArg as ComposerImpl
                    if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                        val modifier = r1.m_2.a
                        val fillMaxWidth = g1_2.c(modifier, 1.0F)
                        val cardGradients = com.priteza.tempovpn.ui.theme.cardGradients
                        val gradient = cardGradients.get(4)
                        val shape = l0.e_2.a(12)
                        val background = y.m_2.e(
                            fillMaxWidth,
                            gradient as n_2,
                            shape,
                            4,
                        )
                        val padding = e0.b_2.l(background, 16)
                        val horizontalAlignment = c_2.C
                        val modifier_2 = e0.m_2.d(horizontalAlignment, false)
                        val compositeKeyHash = composer.T.hashCode()
                        val currentCompositionLocalMap = composer.l()
                        val modifierApplied = a_2.c(composer, padding)
                        val constructor = g_2.b
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = g_2.f
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_2,
                        )
                        val setComposition = g_2.e
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap,
                        )
                        val setKey = g_2.g
                        w_2.n(
                            composer,
                            compositeKeyHash,
                            setKey,
                        )
                        val setSkipped = g_2.h
                        w_2.v(
                            composer,
                            setSkipped,
                        )
                        val setModifier = g_2.d
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied,
                        )
                        val alignment = c_2.I
                        val modifier_3 = b1_2.a(
                            e0.h_2.e,
                            alignment,
                            composer,
                            54,
                        )
                        val compositeKeyHash_2 = composer.T.hashCode()
                        val currentCompositionLocalMap_2 = composer.l()
                        val modifierApplied_2 = a_2.c(composer, modifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.j0()
                        }
                        w_2.z(
                            composer,
                            setMeasurePolicy,
                            modifier_3,
                        )
                        w_2.z(
                            composer,
                            setComposition,
                            currentCompositionLocalMap_2,
                        )
                        v.q0_2
                            .j(
                                compositeKeyHash_2,
                                composer,
                                setKey,
                                composer,
                                setSkipped,
                            )
                        w_2.z(
                            composer,
                            setModifier,
                            modifierApplied_2,
                        )
                        // cc.b_2.M() is called on every run of the body, whereas the Google Play
                        // icon is built once and then read from i_2.f.
                        val icon = cc.b_2.M()
                        val contentDescription: String? = null
                        val iconModifier = g1_2.j(modifier, 20)
                        val white = r_2.b
                        b2_2.b(
                            icon,
                            contentDescription,
                            iconModifier,
                            white,
                            composer,
                            3504,
                            0,
                        )
                        e0.b_2.c(composer, g1_2.n(8))
                        val title: String = m5.x(composer, R.string.announcements_website)
                        val titleStyle = (composer.j(t6_2.a) as s6_2).n
                        z5_2.b(
                            title,
                            null,
                            white,
                            0L,
                            k_2.C,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            composer,
                            1573248,
                            0,
                            131002,
                        )
                        // Two blocks were opened above and two composer.p(true) calls end them
                        // here, matching the Google Play card.
                        composer.p(true)
                        composer.p(true)
                    } else {
                        composer.R()
                    }
                }
            }
        )

    /**
     * The getters are the only way to reach the private fields from outside the object, and each
     * returns the same stored instance on every call.
     */
    internal fun getTitleTextLambda() = titleTextLambda

    internal fun getBackIconLambda() = backIconLambda

    internal fun getAnnouncementCardLambda() = announcementCardLambda

    internal fun getNoAnnouncementsCardLambda() = noAnnouncementsCardLambda

    internal fun getGooglePlayCardLambda() = googlePlayCardLambda

    internal fun getWebsiteCardLambda() = websiteCardLambda
}
