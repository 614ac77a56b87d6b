/*
 * Each function returns one fixed vector, so screens ask for an icon by its role instead of naming
 * the icon set.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Security
import androidx.compose.ui.graphics.vector.ImageVector

// The onboarding's icons, taken from the Material icon set.

fun batteryIcon(): ImageVector = Icons.Filled.BatteryChargingFull

fun checkIcon(): ImageVector = Icons.Filled.Check

/**
 * The auto-mirrored arrow flips in right-to-left layouts, so it points the way the text reads.
 */
fun chevronIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

fun languageIcon(): ImageVector = Icons.Filled.Language

fun permissionIcon(): ImageVector = Icons.Filled.Security

fun proxyModeIcon(): ImageVector = Icons.Filled.Public
