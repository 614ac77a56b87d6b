/*
 * Builds the settings menu as eight NodeMenuItem entries. Each entry pairs an icon from a helper
 * call, a title and a subtitle read through the composer from string resources, and the
 * NodeCategory that tags it. The method must run inside a composition because every string lookup
 * goes through the passed composer. The filled array is handed to l.L, and that call's result is
 * returned.
 */
package com.priteza.tempovpn.screen.settings.components;

import a.a_2;
import a.b_2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.f3_2;

import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m5;
import com.priteza.tempovpn.R;

import f8.e_2;

import fc.i_2;

import java.util.List;

import qa.l;

import r2.l0_2;

public final class NodeMenuItemKt {
    public static final List<NodeMenuItem> getSettingMenuItems(Composer $composer, int $changed) {
        f3_2 localContext = l0_2.b;

        // The array holds one slot per entry, set at indices 0 to 7. This order (theme, other,
        // proxy, announcements, about, contact, privacy, faq) is set here and differs from the
        // NodeCategory declaration order, so a category's ordinal does not give its slot.
        NodeMenuItem[] items = new NodeMenuItem[8];

        // The cast requires the Composer passed in to be a ComposerImpl. Any other implementation
        // throws ClassCastException here, before any item is built.
        ComposerImpl composer = (ComposerImpl) $composer;
        // Reads the current Context from the composition
        Context context = (Context) composer.j(localContext);

        items[0] = new NodeMenuItem(
                m5.o(),
                m5.x(composer, R.string.settings_menu_theme_title),
                m5.x(composer, R.string.settings_menu_theme_subtitle),
                NodeCategory.SETTING_THEME
        );

        items[1] = new NodeMenuItem(
                l4_2.w(),
                m5.x(composer, R.string.settings_menu_other_title),
                m5.x(composer, R.string.settings_menu_other_subtitle),
                NodeCategory.SETTING_OTHER
        );

        items[2] = new NodeMenuItem(
                a_2.A(),
                m5.x(composer, R.string.settings_menu_proxy_title),
                m5.x(composer, R.string.settings_menu_proxy_subtitle),
                NodeCategory.SETTING_PROXY
        );

        items[3] =  new NodeMenuItem(
                e_2.o(),
                m5.x(composer, R.string.settings_menu_announcements_title),
                m5.x(composer, R.string.settings_menu_announcements_subtitle),
                NodeCategory.SETTING_ANNOUNCEMENTS
        );

        items[4] = new NodeMenuItem(
                b_2.u(),
                m5.x(composer, R.string.settings_menu_about_title),
                m5.x(composer, R.string.settings_menu_about_subtitle),
                NodeCategory.SETTING_ABOUT
        );

        items[5] = new NodeMenuItem(
                a_2.v(),
                m5.x(composer, R.string.settings_menu_contact_title),
                m5.x(composer, R.string.settings_menu_contact_subtitle),
                NodeCategory.SETTING_CONTACT
        );

        items[6] = new NodeMenuItem(
                i_2.E(),
                m5.x(composer, R.string.settings_menu_privacy_title),
                m5.x(composer, R.string.settings_menu_privacy_subtitle),
                NodeCategory.SETTING_PRIVACY
        );

        items[7] =  new NodeMenuItem(
                hb.a_2.w(),
                m5.x(composer, R.string.settings_menu_faq_title),
                m5.x(composer, R.string.settings_menu_faq_subtitle),
                NodeCategory.SETTING_FAQ
        );


        // Every slot must be assigned before this call, because a slot left unset would reach l.L
        // as null.
        return l.L(items);
    }
}
