/*
 * Draws the home screen from HomeViewModel state: a connection card with speeds and totals, and
 * below it a spinner, an error or empty message, or the group list. It also drives ads through
 * AdmobViewModel. An interstitial is preloaded at start and shown when the view model raises its
 * flag. A rewarded ad is loaded after the premium dialog's confirm and shown as soon as it arrives
 * while the loading flag is still set. Update, title, premium and ad-loading dialogs sit over the
 * scaffold, each driven by its own flag.
 */
package com.priteza.tempovpn.screen.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.priteza.tempovpn.R
import com.priteza.tempovpn.screen.home.components.AdLoadingDialog
import com.priteza.tempovpn.screen.home.components.GroupsList
import com.priteza.tempovpn.screen.home.components.HomeFloatingActionButton
import com.priteza.tempovpn.screen.home.components.HomeTopBar
import com.priteza.tempovpn.screen.home.components.PremiumRewardDialog
import com.priteza.tempovpn.screen.home.components.TitleDialog
import com.priteza.tempovpn.screen.home.components.UpdateVersionDialog

/**
 * Each collected flow recomposes the screen when it changes. viewModel() returns instances held by
 * the enclosing owner, so both view models survive recomposition and are the same objects the
 * child composables receive.
 */
@Composable
fun HomeScreen(
    navController: NavHostController,
    modifier: Modifier,
    isDarkTheme: Boolean,
    onThemeToggle: () -> Unit,
) {
    val viewModel: HomeViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()
    val shouldShowUpdateDialog by viewModel.shouldShowUpdateDialog.collectAsState()
    val isForceUpdate by viewModel.isForceUpdate.collectAsState()
    val shouldShowTitleDialog by viewModel.shouldShowTitleDialog.collectAsState()
    val titleText by viewModel.titleText.collectAsState()
    val shouldShowPremiumIcon by viewModel.shouldShowPremiumIcon.collectAsState()
    val scope = rememberCoroutineScope()
    val admobViewModel: AdmobViewModel = viewModel()
    val context = LocalContext.current
    val shouldShowInterstitialAd by viewModel.shouldShowInterstitialAd.collectAsState()
    val shouldShowPremiumDialog by viewModel.shouldShowPremiumDialog.collectAsState()
    val isLoadingRewardAd by viewModel.isLoadingRewardAd.collectAsState()
    val rewardedAdLoaded by admobViewModel.rewardedAdLoaded.collectAsState()

    // Loaded ahead, so the interstitial can show the moment it is asked for.
    LaunchedEffect(Unit) { admobViewModel.loadInterstitialAd(context) }
    // Keyed on the flag, so the effect reruns each time the flag flips. It acts only when the flag
    // becomes true and does nothing when the flag is cleared.
    LaunchedEffect(shouldShowInterstitialAd) {
        if (shouldShowInterstitialAd) {
            // Without a loaded ad onAdClosed runs at once, so the flag is cleared either way.
            admobViewModel.showInterstitialAd(context) { viewModel.onInterstitialAdShown() }
            // After a failed load this tries again for the next time; a held ad returns at once.
            admobViewModel.loadInterstitialAd(context)
        }
    }
    // The rewarded ad is shown as soon as it arrives while the user waits for it.
    LaunchedEffect(rewardedAdLoaded, isLoadingRewardAd) {
        // Both keys are needed. An ad that loads after the loading flag is cleared shows nothing,
        // and a raised flag with no ad yet waits until the ad arrives.
        if (rewardedAdLoaded && isLoadingRewardAd) {
            // Records whether the reward callback ran before the ad closed. A close without a
            // reward reports failure, while a close after a reward reports nothing further.
            var earned = false
            admobViewModel.showRewardedAd(
                context,
                onRewardEarned = {
                    earned = true
                    viewModel.onRewardAdWatched()
                },
                onAdClosed = { if (!earned) viewModel.onRewardAdFailed() },
            )
        }
    }

    // The answers are read again on the next tap of the button.
    val vpnPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val notificationPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // The floating button receives the screen's scope and both launchers, so taps on it can start
    // work and ask for VPN and notification permission.
    Scaffold(
        modifier = modifier,
        topBar = {
            HomeTopBar(
                navController = navController,
                isDark = isDarkTheme,
                showPremiumReward = shouldShowPremiumIcon,
                onPremiumClick = viewModel::showPremiumDialog,
            )
        },
        floatingActionButton = {
            HomeFloatingActionButton(
                connected = uiState.connected,
                viewModel = viewModel,
                scope = scope,
                vpnPermissionLauncher = vpnPermissionLauncher,
                notificationPermissionLauncher = notificationPermissionLauncher,
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The card is drawn in every state, above whichever body the when below picks.
            ConnectionCard(uiState)
            // The first matching case wins. For example, isLoading true with error set still shows
            // the spinner, and an error hides an empty list.
            when {
                uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

                uiState.error != null -> CenteredText(stringResource(R.string.home_load_failed))
                uiState.groups.isEmpty() -> CenteredText(stringResource(R.string.home_no_nodes))
                else -> GroupsList(groups = uiState.groups, viewModel = viewModel, modifier = Modifier.fillMaxSize())
            }
        }
    }

    // The update and title dialogs take their visibility as a parameter. The premium and
    // ad-loading dialogs below are composed only while their flags are set.
    UpdateVersionDialog(
        isVisible = shouldShowUpdateDialog,
        isMandatory = isForceUpdate,
        onDismiss = viewModel::onUpdateDialogDismissed,
    )
    TitleDialog(
        isVisible = shouldShowTitleDialog,
        text = titleText,
        onDismiss = viewModel::onTitleDialogDismissed,
    )
    // Confirm first closes this dialog and raises the loading flag, then starts the load. The
    // rewarded-ad effect above shows the ad once rewardedAdLoaded and the flag are both true, and
    // a failed load goes to onRewardAdLoadFailed.
    if (shouldShowPremiumDialog) {
        PremiumRewardDialog(
            onDismiss = viewModel::onPremiumDialogDismissed,
            onConfirm = {
                viewModel.onPremiumDialogDismissed()
                viewModel.startLoadingRewardAd()
                admobViewModel.loadRewardedAd(context, onAdFailedToLoad = viewModel::onRewardAdLoadFailed)
            },
        )
    }
    // Shown for as long as isLoadingRewardAd is true, covering the wait between confirm and the ad
    // or its failure.
    if (isLoadingRewardAd) AdLoadingDialog()
}

/**
 * Shows the status line, and only when connected two rows: the uplink and downlink speeds, then
 * each direction's total. Weights split each row into equal halves.
 */
@Composable
private fun ConnectionCard(uiState: HomeUiState) {
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(
                    if (uiState.connected) R.string.home_status_connected else R.string.home_status_disconnected
                ),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            if (uiState.connected) {
                Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    Text(stringResource(R.string.home_uplink, uiState.uplinkSpeed), modifier = Modifier.weight(1f))
                    Text(stringResource(R.string.home_downlink, uiState.downlinkSpeed), modifier = Modifier.weight(1f))
                }
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.home_total, uiState.uplinkTotal), modifier = Modifier.weight(1f))
                    // Both totals use the same resource, so only the column tells uplink from
                    // downlink.
                    Text(stringResource(R.string.home_total, uiState.downlinkTotal), modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Fills the remaining space and centers a padded message, used for the error and empty states.
 */
@Composable
private fun CenteredText(text: String) {
    Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text = text, textAlign = TextAlign.Center)
    }
}
