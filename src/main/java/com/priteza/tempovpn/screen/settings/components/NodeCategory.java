/*
 * Tags each settings menu entry. getSettingMenuItems uses all eight constants once each, in an
 * order that differs from this declaration order, so ordinals do not match item indices there.
 */
package com.priteza.tempovpn.screen.settings.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NodeCategory {
    SETTING_THEME,
    SETTING_PROXY,
    SETTING_ANNOUNCEMENTS,
    SETTING_ABOUT,
    SETTING_CONTACT,
    SETTING_PRIVACY,
    SETTING_FAQ,
    SETTING_OTHER,
    ;

    private static final EnumEntries<NodeCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NodeCategory> getEntries() {
        return $ENTRIES;
    }
}
