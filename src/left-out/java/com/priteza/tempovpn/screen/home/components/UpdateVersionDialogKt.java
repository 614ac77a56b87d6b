/*
 * Shows an update prompt through the Compose runtime. When it is visible, it shows a dialog whose
 * button area has a button that opens the store, a button that opens a website and, unless the
 * update is mandatory, a full-width button that runs the dismiss callback. The $changed and
 * $default bit masks record which arguments changed or were left out, and the function skips its
 * body when none of them changed. Callbacks are kept across recompositions in composer slots (L
 * reads a slot, g0 fills it). A restart lambda calls the function again with the same arguments,
 * and the public invoke* methods forward to the private lambda bodies.
 */
package com.priteza.tempovpn.screen.home.components;

import android.content.Context;

import androidx.compose.runtime.f3_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.v1_2;
import androidx.compose.runtime.w_2;

import b1.r4_2;
import b1.s0_2;
import b1.t0_2;
import b1.u_2;

import com.priteza.tempovpn.screen.home.HomeDialogCallback;
import com.priteza.tempovpn.utils.AppUtils;

import e0.b1_2;
import e0.c1_2;
import e0.d1_2;
import e0.g1_2;
import e0.t_2;
import e0.x0_2;

import l0.e_2;

import r1.f_2;

import r2.l0_2;

import v.q0_2;

public final class UpdateVersionDialogKt {
    /**
     * Each argument owns a pair of bits in $dirty: isVisible uses 4 when changed and 2 when
     * unchanged, isMandatory uses 32 and 16, and onDismiss uses 256 and 128. $default bits 2 and 4
     * mean isMandatory or onDismiss was left out; such an argument is marked static and gets its
     * default (false, or a remembered HomeDialogCallback(9)).
     */
    public static final void UpdateVersionDialog(boolean isVisible, boolean isMandatory, fb.a_2 onDismiss,
            androidx.compose.runtime.q_2 $composer, int $changed, int $default) {
        int $dirty = $changed;
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) $composer;
        composer.X(-615185883);
        // Compares isVisible only when the caller has not already recorded its state in bits 1 to
        // 2 of $changed.
        if (($changed & 6) == 0) {
            $dirty = (composer.g(isVisible) ? 4 : 2) | $changed;
        }
        // A left-out isMandatory gets both of its bits (0x30), so it is never compared.
        int mandatoryDefault = $default & 2;
        if (mandatoryDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= composer.g(isMandatory) ? 32 : 16;
        }
        int dismissDefault = $default & 4;
        fb.a_2 dismissAction;
        if (dismissDefault != 0) {
            $dirty |= 0x180;
            dismissAction = onDismiss;
        } else if (($changed & 0x180) == 0) {
            dismissAction = onDismiss;
            $dirty |= composer.h(onDismiss) ? 256 : 128;
        } else {
            dismissAction = onDismiss;
        }
        // Mask 0x93 keeps the force bit and the "unchanged" bit of each argument. For example,
        // $dirty = 2|16|128 = 146 means all three are unchanged, so O gets false and may skip
        // unless the force bit is set.
        if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
            // Defaults are applied only on the branch that actually composes, so a skipped pass
            // keeps the earlier values.
            if (mandatoryDefault != 0) {
                isMandatory = false;
            }
            androidx.compose.runtime.i_2 empty = p_2.a;
            if (dismissDefault != 0) {
                // An empty slot means first composition; the callback created here is stored with
                // g0 and reused afterwards.
                Object remembered = composer.L();
                if (remembered == empty) {
                    remembered = new HomeDialogCallback(9);
                    composer.g0(remembered);
                }
                dismissAction = (fb.a_2) remembered;
            }
            Context context = (Context) composer.j(l0_2.b);
            if (isVisible) {
                // Each W key opens a group specific to its branch and must be matched by a
                // p(false), or the slot table falls out of step between recompositions.
                composer.W(-376876590);
                fb.a_2 onDismissRequest;
                if (isMandatory) {
                    // A mandatory update cannot be dismissed from outside the dialog
                    composer.W(-376948169);
                    Object remembered = composer.L();
                    if (remembered == empty) {
                        remembered = new HomeDialogCallback(10);
                        composer.g0(remembered);
                    }
                    onDismissRequest = (fb.a_2) remembered;
                    composer.p(false);
                } else {
                    composer.W(-376936048);
                    composer.p(false);
                    onDismissRequest = dismissAction;
                }
                // The container color is field p of the color scheme read from the composition
                // local t0_2.a.
                long containerColor = ((s0_2) composer.j(t0_2.a)).p;
                l0.d_2 shape = e_2.a(20);
                // isMandatory and dismissAction are reassigned above, so Java lambdas cannot
                // capture them; these final copies are captured instead.
                boolean mandatory = isMandatory;
                fb.a_2 laterAction = dismissAction;
                // Wraps the button-area body in a keyed composable lambda so that it runs inside
                // the dialog's own composition.
                l1.d_2 buttons = l1.i_2.c(-2130567886,
                        (fb.e_2) (composerArg, changedArg) -> invokeDialogContent(mandatory, laterAction, context,
                        (androidx.compose.runtime.q_2) composerArg, (Integer) changedArg), composer);
                ComposableSingletons$UpdateVersionDialogKt singletons = ComposableSingletons$UpdateVersionDialogKt.INSTANCE;
                // The two singleton lambdas fill the dialog's other content slots; the dismiss
                // request goes to onDismissRequest, which does nothing when the update is
                // mandatory.
                r4_2.a(onDismissRequest, buttons, null, null, singletons.getLambda$_1440911562$app_release(),
                        singletons.getLambda$_1268497481$app_release(), shape, containerColor, 0L, 0L, 0L, 0.0F, null,
                        composer, 1769520, 15900);
            } else {
                composer.W(-378589123);
            }
            // Closes the outer group opened by W for either the visible or the hidden branch.
            composer.p(false);
        } else {
            composer.R();
        }
        // r returns null when nothing in this pass needs a restart, so the restart lambda is only
        // set when a scope exists.
        v1_2 restartScope = composer.r();
        if (restartScope != null) {
            boolean mandatory = isMandatory;
            fb.a_2 laterAction = dismissAction;
            restartScope.d = (composerArg, changedArg) -> invokeRestart(isVisible, mandatory, laterAction, $changed,
                    $default, (androidx.compose.runtime.q_2) composerArg, (Integer) changedArg);
        }
    }

    /**
     * Returns the unit value without doing anything.
     */
    private static final pa.z_2 UpdateVersionDialog$lambda$0$0() {
        return pa.z_2.a;
    }

    private static final pa.z_2 UpdateVersionDialog$lambda$1$0() {
        return pa.z_2.a;
    }

    /**
     * Lays out a full-width, horizontally centered column. Inside it is a full-width row that
     * holds the store and website buttons 12 apart and, for optional updates only, a spacer and a
     * button that runs onDismiss.
     */
    private static final pa.z_2 UpdateVersionDialog$lambda$2(boolean isMandatory, fb.a_2 onDismiss, Context context,
            androidx.compose.runtime.q_2 $composer, int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) $composer;
        // Proceeds when the force bit is set or the parent did not report this lambda as
        // unchanged; otherwise R skips the whole body.
        if (composer.O(forceFlag, shouldCompose)) {
            r1.m_2 modifierBase = r1.m_2.a;
            r1.p_2 columnModifier = g1_2.c(modifierBase, 1.0F);
            f_2 horizontalAlignment = r1.c_2.L;
            t_2 columnPolicy = e0.r_2.a(e0.h_2.c, horizontalAlignment, composer, 48);
            int columnKey = Long.hashCode(composer.T);
            q1_2 columnLocals = composer.l();
            r1.p_2 columnMaterialized = r1.a_2.c(composer, columnModifier);
            q2.h_2.v.getClass();
            q2.f_2 nodeFactory = q2.g_2.b;
            // S is true while inserting: a new layout node is then built from nodeFactory;
            // otherwise j0 reuses the existing node.
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            // Sets the measure policy, composition locals, composite key and modifier on the
            // column's node, in that order.
            q2.e_2 setMeasurePolicy = q2.g_2.f;
            w_2.z(composer, setMeasurePolicy, columnPolicy);
            q2.e_2 setLocals = q2.g_2.e;
            w_2.z(composer, setLocals, columnLocals);
            Integer boxedColumnKey = columnKey;
            q2.e_2 setCompositeKey = q2.g_2.g;
            w_2.n(composer, boxedColumnKey, setCompositeKey);
            q2.d_2 nodeUpdate = q2.g_2.h;
            w_2.v(composer, nodeUpdate);
            q2.e_2 setModifier = q2.g_2.d;
            w_2.z(composer, setModifier, columnMaterialized);
            r1.p_2 rowModifier = g1_2.c(modifierBase, 1.0F);
            // This 12 is reused as the row gap, the corner size of both buttons and the height of
            // the spacer.
            float spacing = 12;
            c1_2 rowPolicy = b1_2.a(e0.h_2.g(spacing), r1.c_2.H, composer, 6);
            int rowKey = Long.hashCode(composer.T);
            q1_2 rowLocals = composer.l();
            r1.p_2 rowMaterialized = r1.a_2.c(composer, rowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            w_2.z(composer, setMeasurePolicy, rowPolicy);
            w_2.z(composer, setLocals, rowLocals);
            q0_2.j(rowKey, composer, setCompositeKey, composer, nodeUpdate);
            w_2.z(composer, setModifier, rowMaterialized);
            // h records the context and reports whether it changed; a changed context forces a new
            // action, so the button never keeps a stale context.
            boolean contextChanged = composer.h(context);
            Object remembered = composer.L();
            androidx.compose.runtime.i_2 empty = p_2.a;
            if (contextChanged || remembered == empty) {
                remembered = new UpdateDialogLinkAction(context, 0);
                composer.g0(remembered);
            }
            fb.a_2 openStoreAction = (fb.a_2) remembered;
            r1.p_2 storeButtonModifier = d1_2.a();
            l0.d_2 storeButtonShape = e_2.a(spacing);
            x0_2 contentPadding = b1.v_2.a;
            f3_2 colorSchemeLocal = t0_2.a;
            // The filled store button takes its colors from field a of the color scheme.
            u_2 storeButtonColors = b1.v_2.a(((s0_2) composer.j(colorSchemeLocal)).a, composer);
            ComposableSingletons$UpdateVersionDialogKt singletons = ComposableSingletons$UpdateVersionDialogKt.INSTANCE;
            r4_2.b(openStoreAction, storeButtonModifier, false, storeButtonShape, storeButtonColors, null, null, null,
                    singletons.getLambda$1194689404$app_release(), composer, 805306368, 484);
            boolean contextChangedAgain = composer.h(context);
            Object rememberedWebsite = composer.L();
            if (contextChangedAgain || rememberedWebsite == empty) {
                rememberedWebsite = new UpdateDialogLinkAction(context, 1);
                composer.g0(rememberedWebsite);
            }
            fb.a_2 openWebsiteAction = (fb.a_2) rememberedWebsite;
            r1.p_2 websiteButtonModifier = d1_2.a();
            l0.d_2 websiteButtonShape = e_2.a(spacing);
            long primaryColor = ((s0_2) composer.j(colorSchemeLocal)).a;
            long clearColor = y1.r_2.g;
            s0_2 colorScheme = (s0_2) composer.j(colorSchemeLocal);
            u_2 outlinedColors = colorScheme.X;
            if (outlinedColors == null) {
                // Build the default colors once and cache them on the color scheme
                long fallbackColor = y1.r_2.f;
                long contentColor = t0_2.c(colorScheme, d1.z_2.c);
                long disabledBase = t0_2.c(colorScheme, d1.z_2.a);
                long disabledContent = y1.r_2.b(d1.z_2.b, disabledBase);
                outlinedColors = new u_2(fallbackColor, contentColor, fallbackColor, disabledContent);
                colorScheme.X = outlinedColors;
            }
            // Builds a copy of the cached outlined colors with clearColor in three slots and
            // primaryColor in the second.
            r4_2.h(openWebsiteAction, websiteButtonModifier, false, websiteButtonShape,
                    outlinedColors.a(clearColor, primaryColor, clearColor, clearColor), null, null,
                    singletons.getLambda$_421960962$app_release(), composer, 805306368);
            // Closes the row node; the optional button below sits in the column, under the row.
            composer.p(true);
            // Only optional updates get a spacer 12 high and a full-width button that runs
            // onDismiss.
            if (!isMandatory) {
                composer.W(-413279473);
                e0.b_2.c(composer, g1_2.d(modifierBase, spacing));
                r4_2.i(onDismiss, g1_2.c(modifierBase, 1.0F), false, null, null, null,
                        singletons.getLambda$_1898519680$app_release(), composer, 805306416, 508);
            } else {
                composer.W(-418407462);
            }
            composer.p(false);
            // Closes the column node opened at the top of this lambda.
            composer.p(true);
        } else {
            composer.R();
        }
        return pa.z_2.a;
    }

    /**
     * Opens the app's store listing through AppUtils with the captured context.
     */
    private static final pa.z_2 UpdateVersionDialog$lambda$2$0$0$0$0(Context context) {
        AppUtils.INSTANCE.openGooglePlay(context);
        return pa.z_2.a;
    }

    private static final pa.z_2 UpdateVersionDialog$lambda$2$0$0$1$0(Context context) {
        AppUtils.INSTANCE.openUrl(context, "https://app-site.example");
        return pa.z_2.a;
    }

    /**
     * Recomposes with the same arguments; w_2.B(changed | 1) adds the force bit so the body runs
     * and is not skipped.
     */
    private static final pa.z_2 UpdateVersionDialog$lambda$3(boolean isVisible, boolean isMandatory, fb.a_2 onDismiss,
            int $changed, int $default, androidx.compose.runtime.q_2 $composer, int $force) {
        UpdateVersionDialog(isVisible, isMandatory, onDismiss, $composer, w_2.B($changed | 1), $default);
        return pa.z_2.a;
    }

    public static pa.z_2 invokeDialogContent(boolean isMandatory, fb.a_2 onDismiss, Context context,
            androidx.compose.runtime.q_2 $composer, int $changed) {
        return UpdateVersionDialog$lambda$2(isMandatory, onDismiss, context, $composer, $changed);
    }

    public static pa.z_2 invokeEmptyDismiss() {
        return UpdateVersionDialog$lambda$0$0();
    }

    public static pa.z_2 invokeOpenWebsite(Context context) {
        return UpdateVersionDialog$lambda$2$0$0$1$0(context);
    }

    public static pa.z_2 invokeOpenGooglePlay(Context context) {
        return UpdateVersionDialog$lambda$2$0$0$0$0(context);
    }

    public static pa.z_2 invokeRestart(boolean isVisible, boolean isMandatory, fb.a_2 onDismiss, int $changed,
            int $default, androidx.compose.runtime.q_2 $composer, int $force) {
        return UpdateVersionDialog$lambda$3(isVisible, isMandatory, onDismiss, $changed, $default, $composer, $force);
    }

    public static pa.z_2 invokeMandatoryDismiss() {
        return UpdateVersionDialog$lambda$1$0();
    }
}
