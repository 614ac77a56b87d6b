package com.priteza.tempovpn.screen.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// PENDING: placeholder until its issue writes this screen; delete this file then.
@Composable
fun HomeScreen(navController: NavHostController, modifier: Modifier, isDarkTheme: Boolean, onThemeToggle: () -> Unit) {
    Text("Home")
}
