package com.priteza.tempovpn.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Primary and secondary in both the light and dark color schemes.
 */
val LightPurple = Color(0xFF7C4DFF)
val DarkPurple = Color(0xFF4A1FB8)

// Text and icons drawn straight on the background: light on the dark theme, dark on the light one.
val onDark = Color(0xFFF5F5F5)
val onLight = Color(0xFF1C1B1F)

// Settings cards cycle through these three lists by index.
val cardBackgroundColors = listOf(
    Color(0xFFEDE7F6),
    Color(0xFFE3F2FD),
    Color(0xFFE8F5E9),
    Color(0xFFFFF3E0),
    Color(0xFFFCE4EC),
)

/**
 * All three lists hold five entries, so keep their lengths equal. Each gradient ends on the
 * cardBackgroundColors entry at its index, for example 0xFFD1C4E9 to 0xFFEDE7F6.
 */
val barColors = listOf(
    Color(0xFF7C4DFF),
    Color(0xFF2196F3),
    Color(0xFF4CAF50),
    Color(0xFFFF9800),
    Color(0xFFE91E63),
)

// Text on these cards is black, so every gradient stays light.
val cardGradients = listOf(
    Brush.horizontalGradient(listOf(Color(0xFFD1C4E9), Color(0xFFEDE7F6))),
    Brush.horizontalGradient(listOf(Color(0xFFBBDEFB), Color(0xFFE3F2FD))),
    Brush.horizontalGradient(listOf(Color(0xFFC8E6C9), Color(0xFFE8F5E9))),
    Brush.horizontalGradient(listOf(Color(0xFFFFE0B2), Color(0xFFFFF3E0))),
    Brush.horizontalGradient(listOf(Color(0xFFF8BBD0), Color(0xFFFCE4EC))),
)
