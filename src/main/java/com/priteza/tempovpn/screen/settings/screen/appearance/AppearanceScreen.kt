/*
 * Builds a settings screen where the user picks a Light, Dark or System theme and applies it.
 * AppearanceScreen wraps a top bar and a content column in a Scaffold. The content holds the
 * choice in local remembered state, which a LaunchedEffect seeds once from
 * AppearanceDataStore.getThemePreference. Tapping a ThemeOption changes only that local state.
 * Apply passes the chosen key to the caller's onThemePreferenceChange and then pops the screen,
 * and this screen never writes the store itself. The literal keys "Light", "Dark" and "System"
 * must match across the options, the equality checks and themeIconImpl.
 */
package com.priteza.tempovpn.screen.settings.screen.appearance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.priteza.tempovpn.R
import com.priteza.tempovpn.data.AppearanceDataStore
import com.priteza.tempovpn.ui.theme.LightPurple

/**
 * The caller decides what applying a theme means: onThemePreferenceChange receives one of the
 * three key strings, and only when Apply is pressed with a selection.
 */
@Composable
fun AppearanceScreen(
    navController: NavController,
    onThemePreferenceChange: (String) -> Unit,
) {
    Scaffold(
        topBar = { appearanceTopBar(navController) },
        containerColor = MaterialTheme.colorScheme.surface,
        content = { innerPadding ->
            appearanceContent(
                onThemePreferenceChange, navController, innerPadding
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun appearanceTopBar(
    navController: NavController
) {
    // The bar uses the same surface colour as the Scaffold container, so the bar and the body read
    // as one surface; the title text is fixed here rather than read from resources.
    TopAppBar(
        title = { Text(text = "Appearance") },
        navigationIcon = { appearanceTopBarNavIcon(navController) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    )
}

@Composable
private fun appearanceTopBarNavIcon(
    navController: NavController
) {
    // The button and confirmThemeSelection both pop the back stack, but this path never calls
    // onThemePreferenceChange, so leaving by the arrow discards any unapplied choice.
    IconButton(
        onClick = { navigateBack(navController) },
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        },
    )
}

/**
 * Pops one entry, for the back arrow; applying a theme pops in confirmThemeSelection.
 */
private fun navigateBack(
    navController: NavController
) {
    navController.popBackStack()
}

@Composable
private fun appearanceContent(
    onThemePreferenceChange: (String) -> Unit,
    navController: NavController,
    innerPadding: PaddingValues
) {
    // innerPadding is applied first so the content starts below the top bar, then fillMaxSize and
    // a further 24dp horizontal inset follow.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .padding(horizontal = 24.dp)
    ) {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        Text(
            text = stringResource(
                R.string.appearance_theme_title
            ),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Text(
            text = stringResource(
                R.string.appearance_theme_description
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(
            modifier = Modifier.height(36.dp)
        )

        // Stays null until the stored preference has been loaded, which keeps the confirm button disabled.
        var selectedTheme by remember { mutableStateOf<String?>(null) }

        // With the Unit key the effect starts once when this content enters composition and does
        // not restart on recomposition, so it loads the stored value one time only.
        LaunchedEffect(Unit) {
            selectedTheme = AppearanceDataStore.getThemePreference()
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each of the three options takes weight(1f), so they split the row equally after the
            // 16dp gaps. isSelected is a plain string comparison: a stored "System" borders only
            // the third card, and a stored value matching none of the keys leaves all three
            // unselected while Apply stays enabled.
            ThemeOption(
                modifier = Modifier.weight(1f),
                themeType = "Light",
                themeName = stringResource(
                    R.string.appearance_theme_light
                ),
                isSelected = selectedTheme == "Light",
                onClick = { selectedTheme = "Light" }
            )

            ThemeOption(
                modifier = Modifier.weight(1f),
                themeType = "Dark",
                themeName = stringResource(
                    R.string.appearance_theme_dark
                ),
                isSelected = selectedTheme == "Dark",
                onClick = { selectedTheme = "Dark" }
            )

            ThemeOption(
                modifier = Modifier.weight(1f),
                themeType = "System",
                themeName = stringResource(
                    R.string.appearance_theme_system
                ),
                isSelected = selectedTheme == "System",
                onClick = { selectedTheme = "System" }
            )
        }

        // The weighted spacer takes all leftover height, which pushes the Apply button to the
        // bottom of the column.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The button is disabled until the stored preference arrives. RoundedCornerShape(percent =
        // 50) rounds each end by half the height, which gives a pill shape.
        Button(
            onClick = {
                confirmThemeSelection(
                    navController, selectedTheme, onThemePreferenceChange
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            enabled = selectedTheme != null,
            shape = RoundedCornerShape(percent = 50)
        ) { Text(text = "Apply") }
    }
}

/**
 * The callback runs before the pop, so the caller sees the new preference while this screen is
 * still on the back stack.
 */
private fun confirmThemeSelection(
    navController: NavController,
    selectedTheme: String?,
    onThemePreferenceChange: (String) -> Unit
) {
    // This null check guards the callback even though the button is already disabled for null; the
    // pop below still happens in either case.
    if (selectedTheme != null) {
        onThemePreferenceChange(selectedTheme)
    }

    navController.popBackStack()
}

/**
 * The whole column and its RadioButton share one onClick, so a tap on the card, the label or the
 * radio selects the same option.
 */
@Composable
fun ThemeOption(
    modifier: Modifier = Modifier,
    themeType: String,
    themeName: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(
            12.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(
                24.dp
            ),
            colors = CardDefaults.cardColors(
                containerColor = Color.Transparent
            ),
            border = BorderStroke(
                if (isSelected) 3.dp else 1.dp,
                if (isSelected) LightPurple else Color(0xFFE0E0E0)
            )
        ) {
            themeIconImpl(themeType)
        }

        Text(
            text = themeName,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge
        )

        RadioButton(
            selected = isSelected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = LightPurple
            )
        )
    }
}

// Preview of the theme inside the option card; "System" shows both light and dark halves.
@Composable
private fun themeIconImpl(
    themeType: String
) {
    // The when has no else branch, so any themeType other than the three literal keys draws
    // nothing and leaves the card empty.
    when (themeType) {
        "Light" -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            )
        }

        "Dark" -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }

        "System" -> {
            // The two boxes both have weight(1f), so they split the width evenly: a 100dp-wide
            // card gets a 50dp white half and a 50dp black half.
            Row(
                modifier = Modifier.fillMaxSize()
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color.White)
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color.Black)
                )
            }
        }
    }
}
