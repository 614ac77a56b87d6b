package com.priteza.tempovpn.screen.settings.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.priteza.tempovpn.R

data class NodeMenuItem(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val category: NodeCategory,
)

/** List order is display order: OTHER sits second, right after THEME, not in the enum's order. */
@Composable
fun getSettingMenuItems(): List<NodeMenuItem> = listOf(
    NodeMenuItem(
        Icons.Filled.Palette,
        stringResource(R.string.settings_menu_theme_title),
        stringResource(R.string.settings_menu_theme_subtitle),
        NodeCategory.SETTING_THEME,
    ),
    NodeMenuItem(
        Icons.Filled.Settings,
        stringResource(R.string.settings_menu_other_title),
        stringResource(R.string.settings_menu_other_subtitle),
        NodeCategory.SETTING_OTHER,
    ),
    NodeMenuItem(
        Icons.Filled.VpnKey,
        stringResource(R.string.settings_menu_proxy_title),
        stringResource(R.string.settings_menu_proxy_subtitle),
        NodeCategory.SETTING_PROXY,
    ),
    NodeMenuItem(
        Icons.Filled.Campaign,
        stringResource(R.string.settings_menu_announcements_title),
        stringResource(R.string.settings_menu_announcements_subtitle),
        NodeCategory.SETTING_ANNOUNCEMENTS,
    ),
    NodeMenuItem(
        Icons.Filled.Info,
        stringResource(R.string.settings_menu_about_title),
        stringResource(R.string.settings_menu_about_subtitle),
        NodeCategory.SETTING_ABOUT,
    ),
    NodeMenuItem(
        Icons.Filled.Email,
        stringResource(R.string.settings_menu_contact_title),
        stringResource(R.string.settings_menu_contact_subtitle),
        NodeCategory.SETTING_CONTACT,
    ),
    NodeMenuItem(
        Icons.Filled.Shield,
        stringResource(R.string.settings_menu_privacy_title),
        stringResource(R.string.settings_menu_privacy_subtitle),
        NodeCategory.SETTING_PRIVACY,
    ),
    NodeMenuItem(
        Icons.Filled.QuestionAnswer,
        stringResource(R.string.settings_menu_faq_title),
        stringResource(R.string.settings_menu_faq_subtitle),
        NodeCategory.SETTING_FAQ,
    ),
)
