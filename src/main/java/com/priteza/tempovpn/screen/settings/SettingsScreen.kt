/*
 * Builds the settings screen as a scaffold with a transparent top bar holding a back button, and a
 * body that lists the setting categories as styled cards. SettingsScreen passes the NavController
 * down to both the bar and the body. The body fetches the menu items, colours each card by its
 * position, and wires each card's click to onCategoryClick. That function maps the item's category
 * to a navigation route.
 */
package com.priteza.tempovpn.screen.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.priteza.tempovpn.screen.settings.components.NodeCategory
import com.priteza.tempovpn.screen.settings.components.NodeMenuCardStyled
import com.priteza.tempovpn.screen.settings.components.NodeMenuItem
import com.priteza.tempovpn.screen.settings.components.getSettingMenuItems
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.theme.barColors
import com.priteza.tempovpn.ui.theme.cardBackgroundColors
import com.priteza.tempovpn.ui.theme.cardGradients

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavController) {
    // Scaffold's innerPadding reserves room for the top bar, and screenBody applies it first so
    // the list starts below the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = SettingsTopBarContent.title,
                navigationIcon = { topBarContent(navController) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        content = { innerPadding -> screenBody(navController, innerPadding) },
    )
}

@Composable
private fun topBarContent(navController: NavController) {
    // Pops settings off the navigation stack, returning to whichever destination opened it.
    IconButton(
        onClick = { navController.popBackStack() },
        content = SettingsTopBarContent.backIcon,
    )
}

@Composable
private fun screenBody(navController: NavController, innerPadding: PaddingValues) {
    // The modifier order matters: the scaffold padding comes first, then filling the remaining
    // space, then a 16 dp horizontal inset inside that.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        val settingMenuItems = getSettingMenuItems()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(32.dp),
        ) {
            // items(count) composes one entry per index on demand. The three palettes may differ
            // in size, so each colour index wraps independently.
            items(settingMenuItems.size) { index ->
                // Card colours cycle through the theme palettes by position.
                val cardBackground = cardBackgroundColors[index % cardBackgroundColors.size]
                // For example, with 8 items and a 3-colour palette, indices 0 to 7 pick colours
                // 0,1,2,0,1,2,0,1. An empty palette would make the modulo throw.
                val barColor = barColors[index % barColors.size]
                val cardGradient = cardGradients[index % cardGradients.size]
                val item = settingMenuItems[index]
                NodeMenuCardStyled(
                    item.icon,
                    item.title,
                    item.subtitle,
                    cardBackground,
                    barColor,
                    cardGradient,
                    { onCategoryClick(item, navController) },
                )
                // This spacer sits inside each item, so 16 dp follows every card, the last
                // included.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Called from each card's click lambda. navigate pushes the matching route onto the back stack, so
 * going back from that screen returns here.
 */
private fun onCategoryClick(item: NodeMenuItem, navController: NavController) {
    when (item.category) {
        NodeCategory.SETTING_THEME ->
            navController.navigate(route = AppDestinations.APPEARANCE.route)

        NodeCategory.SETTING_PROXY ->
            navController.navigate(route = AppDestinations.PROXY.route)

        NodeCategory.SETTING_ANNOUNCEMENTS ->
            navController.navigate(route = AppDestinations.ANNOUNCEMENTS.route)

        NodeCategory.SETTING_ABOUT ->
            navController.navigate(route = AppDestinations.ABOUT.route)

        NodeCategory.SETTING_CONTACT ->
            navController.navigate(route = AppDestinations.CONTACT.route)

        NodeCategory.SETTING_PRIVACY ->
            navController.navigate(route = AppDestinations.PRIVACY.route)

        NodeCategory.SETTING_FAQ ->
            navController.navigate(route = AppDestinations.FAQ.route)

        NodeCategory.SETTING_OTHER ->
            navController.navigate(route = AppDestinations.OTHER_SETTING.route)

    }
}
