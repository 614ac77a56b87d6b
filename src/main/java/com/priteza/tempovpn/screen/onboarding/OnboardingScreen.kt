package com.priteza.tempovpn.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.priteza.tempovpn.ui.navigation.AppDestinations
import unnamed.AppViewModel

/** The onboarding pager of unnamed/OnboardingScreens.kt; once it is finished, Home replaces it. */
@Composable
fun OnboardingScreen(navController: NavHostController) {
    val viewModel: AppViewModel = viewModel()
    val finished by viewModel.onboardingFinished.collectAsState()
    LaunchedEffect(finished) {
        if (finished) {
            // Onboarding leaves the back stack, so back from Home does not return to it.
            navController.navigate(AppDestinations.HOME.route) {
                popUpTo(AppDestinations.ONBOARDING.route) { inclusive = true }
            }
        }
    }
    unnamed.OnboardingScreen(viewModel)
}
