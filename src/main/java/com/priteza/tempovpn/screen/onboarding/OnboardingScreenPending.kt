package com.priteza.tempovpn.screen.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// PENDING: placeholder until its issue writes this screen; delete this file then.
@Composable
fun OnboardingScreen(navController: NavHostController) {
    Text("Onboarding")
}
