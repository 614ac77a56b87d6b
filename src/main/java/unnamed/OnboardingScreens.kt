/*
 * Builds a three-page onboarding flow: a welcome page, a setup page for notifications, battery
 * optimization, language and routing mode, and a ready page with outside links. OnboardingScreen
 * owns the pager and the one bottom button, whose action depends on the current page. On the
 * middle page the button chains the notification permission request into the battery exemption
 * request through a flag, and on the last page it calls finishOnboarding. PermissionPage re-reads
 * the permission states on each resume, so returning from a system screen updates the check marks.
 * The colour values below are shared by every composable in the flow.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material.icons.filled.Shop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.priteza.tempovpn.R
import com.priteza.tempovpn.service.store.ServiceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared palette for the whole flow. CardColor is mostly drawn with partial alpha (0.72 to 0.88),
 * so the backdrop glow shows faintly through cards and rows.
 */
val BackgroundColor = Color(0xFF091225)
val AccentColor = Color(0xFFDCA8FF)
val TextColor = Color(0xFFDDE7FF)
val SecondaryTextColor = Color(0xFF9CA6C0)
val CardColor = Color(0xFF1B2540)

/**
 * Draws one radial glow near the top-right corner, sized from the canvas. For a 400 by 800 canvas
 * the centre is (340, 96) and the radius is 0.8 × 400 = 320. The gradient fades from accent at 16%
 * alpha to transparent exactly at that radius, so the circle has no visible rim. It is the first
 * child of the screen's Box, so the pages paint over it.
 */
@Composable
fun OnboardingBackdrop() {
    Canvas(Modifier.fillMaxSize()) {
        // soft accent glow behind the pages
        val glowCenter = Offset(size.width * 0.85f, size.height * 0.12f)
        val glowRadius = size.minDimension * 0.8f
        drawCircle(
            brush = Brush.radialGradient(
                listOf(AccentColor.copy(alpha = 0.16f), Color.Transparent),
                glowCenter,
                glowRadius,
            ),
            radius = glowRadius,
            center = glowCenter,
        )
    }
}

/**
 * Square 58dp tile holding a tinted icon. The clip and the border use the same 18dp corner radius,
 * so the border follows the clipped edge. The caller's modifier comes first in the chain, so its
 * alignment and padding place the tile without changing its size.
 */
@Composable
fun FloatingBadge(icon: ImageVector, tint: Color, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(58.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(CardColor.copy(alpha = 0.72f))
            .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(18.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(27.dp), tint = tint)
    }
}

/**
 * Large 210dp card with two faint rings and the battery icon in its centre. The icon is declared
 * after the Canvas, so it is drawn on top of the rings.
 */
@Composable
fun HeroCard(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(210.dp)
            .clip(RoundedCornerShape(34.dp))
            .background(CardColor.copy(alpha = 0.72f))
            .border(1.dp, Color.White.copy(alpha = 0.16f), RoundedCornerShape(34.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The padding makes the drawing area 174 by 154 dp. minDimension is therefore 154, which
        // gives ring radii of 77dp and about 51dp.
        Canvas(Modifier.fillMaxSize().padding(horizontal = 18.dp, vertical = 28.dp)) {
            // faint rings around the central icon
            val ring = Stroke(width = 1.dp.toPx())
            drawCircle(AccentColor.copy(alpha = 0.18f), radius = size.minDimension / 2f, style = ring)
            drawCircle(AccentColor.copy(alpha = 0.1f), radius = size.minDimension / 3f, style = ring)
        }
        Icon(batteryIcon(), contentDescription = null, modifier = Modifier.size(76.dp), tint = AccentColor)
    }
}

/**
 * Hosts the pager, indicator, bottom button and caption. The page count of 3 here must match the
 * 0, 1 and else branches below and the three dots drawn by PageIndicator. Swiping also changes
 * currentPage, so the button's label, colours and action always follow the page on screen.
 */
@Composable
fun OnboardingScreen(viewModel: AppViewModel) {
    androidx.lifecycle.viewmodel.compose.viewModel<OnboardingViewModel>()
    val context = LocalContext.current
    val pagerState = rememberPagerState(pageCount = { 3 })
    val scope = rememberCoroutineScope()
    // set when the notification request should be followed by the battery request
    var continueAfterNotification by remember { mutableStateOf(false) }

    // Remembered per context, so the same PowerManager is reused across recompositions and handed
    // to requestBatteryOptimization.
    val powerManager = remember(context) { context.getSystemService("power") as PowerManager }

    // The result is not inspected. Whether the user allowed or refused the exemption, the pager
    // moves to the ready page. PermissionPage's resume observer updates the battery check mark
    // separately.
    val batteryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        scope.launch { pagerState.animateScrollToPage(2) }
    }

    // The grant result is ignored. The callback only continues to the battery request when the
    // button set the flag. A tap on the notification row clears the flag first, so that path asks
    // only for notifications.
    val notificationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        // The flag is cleared before chaining, so a later callback from the row cannot start the
        // battery request a second time.
        if (continueAfterNotification) {
            continueAfterNotification = false
            requestBatteryOptimization(powerManager, context, scope, pagerState, batteryLauncher)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
    ) {
        OnboardingBackdrop()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 24.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the pager all the height left over, keeping the indicator, button
            // and caption at the bottom.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
            ) { page ->
                when (page) {
                    0 -> WelcomePage()
                    // On Android below 13 this row's tap does nothing, because no runtime
                    // notification permission exists there.
                    1 -> PermissionPage(
                        onRequestNotification = {
                            continueAfterNotification = false
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        },
                    )
                    else -> ReadyPage()
                }
            }
            PageIndicator(pagerState.currentPage)
            Spacer(Modifier.height(24.dp))
            // On page 0 the button is a muted card with accent text. On pages 1 and 2 it is filled
            // with the accent colour and has dark text. On page 2 it finishes onboarding through
            // the app view model.
            Button(
                onClick = {
                    when (pagerState.currentPage) {
                        // The first page only advances and asks for nothing.
                        0 -> scope.launch { pagerState.animateScrollToPage(1) }
                        1 -> {
                            // Below Android 13 notifications need no runtime permission, so the
                            // battery request runs at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                            ) {
                                // The flag is set before launching, so the permission callback
                                // goes straight on to the battery request.
                                continueAfterNotification = true
                                notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            } else {
                                // This path is taken below Android 13 or when notifications are
                                // already granted, so the user sees only the battery request.
                                requestBatteryOptimization(powerManager, context, scope, pagerState, batteryLauncher)
                            }
                        }
                        else -> viewModel.finishOnboarding()
                    }
                },
                modifier = Modifier.fillMaxWidth().height(58.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (pagerState.currentPage == 0) CardColor.copy(alpha = 0.88f) else AccentColor,
                    contentColor = if (pagerState.currentPage != 0) Color(0xFF37115A) else AccentColor,
                ),
            ) {
                Text(
                    when (pagerState.currentPage) {
                        0 -> stringResource(R.string.onboarding_continue)
                        1 -> stringResource(R.string.onboarding_allow)
                        else -> stringResource(R.string.onboarding_get_started)
                    },
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.height(10.dp))
            // On the other pages a single space is shown, so the caption keeps its line height and
            // the button does not shift when paging.
            Text(
                text = if (pagerState.currentPage == 1) stringResource(R.string.onboarding_change_later) else " ",
                color = SecondaryTextColor.copy(alpha = 0.62f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Moves the flow from the setup page to the ready page, asking for the battery optimization
 * exemption only if it is needed. If the app is already exempt, it scrolls straight to page 2 and
 * opens nothing. Otherwise it opens the system request for this package, and the launcher's result
 * callback does the scroll. It is called from the button and from the notification permission
 * callback.
 */
fun requestBatteryOptimization(
    powerManager: PowerManager,
    context: Context,
    scope: CoroutineScope,
    pagerState: PagerState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
        scope.launch { pagerState.animateScrollToPage(2) }
        return
    }
    // runCatching covers building the intent and launching it. If no activity can handle the
    // action, the exception lands here instead of crashing.
    val failure = runCatching {
        val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
        intent.data = Uri.parse("package:" + context.packageName)
        launcher.launch(intent)
    }.exceptionOrNull()
    // Without this scroll the user would stay on the setup page with no result callback coming.
    if (failure != null) {
        // the settings screen could not be opened, move on anyway
        scope.launch { pagerState.animateScrollToPage(2) }
    }
}

/**
 * The current page's dot stretches into a 38dp pill and the others stay 8dp circles. CircleShape
 * on an 8dp-tall box rounds the pill's ends. The range 0 until 3 must match the pager's page
 * count.
 */
@Composable
fun PageIndicator(currentPage: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until 3) {
            Box(
                modifier = Modifier
                    .width(if (currentPage == index) 38.dp else 8.dp)
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(if (currentPage == index) AccentColor else Color.White.copy(alpha = 0.12f)),
            )
        }
    }
}

/**
 * Tappable setup row with an icon tile, a title and description, and one trailing element. A true
 * checked wins, showing a check icon and hiding trailingText. Otherwise trailingText is shown if
 * given, else a chevron. The height stays 66dp whatever the text length.
 */
@Composable
fun SetupRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    description: String,
    checked: Boolean = false,
    trailingText: String? = null,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded area is tappable too. It comes after clip, so
    // the ripple stays inside the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(CardColor.copy(alpha = 0.76f))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(tint.copy(alpha = 0.13f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
        }
        Spacer(Modifier.width(12.dp))
        // The weighted text column takes the free width, which pushes the trailing element to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(
                description,
                color = SecondaryTextColor,
                fontSize = 11.sp,
                lineHeight = 14.sp,
            )
        }
        if (checked) {
            Icon(checkIcon(), contentDescription = null, modifier = Modifier.size(21.dp), tint = AccentColor)
        } else if (trailingText != null) {
            Text(
                trailingText,
                modifier = Modifier.padding(start = 8.dp),
                color = AccentColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
        } else {
            Icon(chevronIcon(), contentDescription = null, modifier = Modifier.size(18.dp), tint = SecondaryTextColor)
        }
    }
}

/**
 * Setup page. It reads the notification and battery states, shows the language and routing mode,
 * and opens dialogs to change them. The ServiceStore is built on the application context and
 * remembered per context. routingMode is a local copy of the stored mode that is written back
 * together with the store. hasLocation is re-read from the store on every recomposition. Only when
 * it is true are the routing row and its dialog shown.
 */
@Composable
fun PermissionPage(onRequestNotification: () -> Unit) {
    val context = LocalContext.current
    val language by LocaleHolder.language.collectAsState()
    val store = remember(context) { ServiceStore(context.applicationContext) }
    var routingMode by remember { mutableStateOf(store.routingMode) }
    val hasLocation = store.validUserLocation != null
    var showLanguageDialog by remember { mutableStateOf(false) }
    var showProxyModeDialog by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val powerManager = remember(context) { context.getSystemService("power") as PowerManager }
    // Starts as true below Android 13, where posting notifications needs no runtime grant.
    // Otherwise it starts from the current permission check.
    var notificationsEnabled by remember {
        mutableStateOf(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED,
        )
    }
    // Read once here and then refreshed on each resume by the observer below.
    var batteryOptimizationIgnored by remember {
        mutableStateOf(powerManager.isIgnoringBatteryOptimizations(context.packageName))
    }

    // Runs on first composition and whenever hasLocation flips. When a location appears, the mode
    // is reloaded from the store. When it disappears, any open routing dialog is closed.
    LaunchedEffect(hasLocation) {
        if (hasLocation) {
            routingMode = store.routingMode
        } else {
            showProxyModeDialog = false
        }
    }

    // refresh the permission states when returning from the system screens
    DisposableEffect(lifecycleOwner, context) {
        // Only ON_RESUME matters. Adding the observer to a lifecycle that is already resumed
        // replays events up to ON_RESUME, so both states are read once more right away.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notificationsEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the page leaves composition or when the lifecycle owner or
        // context key changes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Maps the current language code to a display label. Any code not listed, for example "de",
    // shows the English label.
    val languageLabel = when (language) {
        "en" -> stringResource(R.string.language_english)
        "ja" -> stringResource(R.string.language_japanese)
        "ko" -> stringResource(R.string.language_korean)
        "ru" -> stringResource(R.string.language_russian)
        "fr" -> stringResource(R.string.language_french)
        "zh-SG" -> stringResource(R.string.language_simplified_chinese)
        "zh-HK" -> stringResource(R.string.language_traditional_chinese_hk)
        else -> stringResource(R.string.language_english)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // graphicsLayer comes before clip and border, so the whole tile, border included, is drawn
        // tilted 15 degrees counter-clockwise.
        Box(
            modifier = Modifier
                .size(108.dp)
                .graphicsLayer(rotationZ = -15f)
                .clip(RoundedCornerShape(24.dp))
                .background(CardColor.copy(alpha = 0.72f))
                .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(24.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(permissionIcon(), contentDescription = null, modifier = Modifier.size(50.dp), tint = AccentColor)
        }
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.onboarding_permission_title),
            color = TextColor,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
        )
        Spacer(Modifier.height(7.dp))
        Text(
            text = stringResource(R.string.onboarding_permission_description),
            color = SecondaryTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
        Spacer(Modifier.height(22.dp))
        SetupRow(
            icon = Icons.Filled.NotificationsNone,
            tint = AccentColor,
            title = stringResource(R.string.onboarding_notification_title),
            description = stringResource(R.string.onboarding_notification_description),
            checked = notificationsEnabled,
            onClick = onRequestNotification,
        )
        Spacer(Modifier.height(10.dp))
        // Opens the system exemption request with plain startActivity rather than the screen's
        // launcher, so this tap does not advance the pager. The check mark updates when the resume
        // observer runs after the user returns. runCatching drops any launch failure without
        // feedback.
        SetupRow(
            icon = batteryIcon(),
            tint = Color(0xFFFFC56D),
            title = stringResource(R.string.onboarding_battery_title),
            description = stringResource(R.string.onboarding_battery_description),
            checked = batteryOptimizationIgnored,
            onClick = {
                runCatching {
                    context.startActivity(
                        Intent(
                            "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            Uri.parse("package:" + context.packageName),
                        ),
                    )
                }
            },
        )
        Spacer(Modifier.height(10.dp))
        // The same label is passed as description and trailingText, so the current language shows
        // in both places.
        SetupRow(
            icon = languageIcon(),
            tint = Color(0xFF70C8FF),
            title = stringResource(R.string.language_title),
            description = languageLabel,
            trailingText = languageLabel,
            onClick = { showLanguageDialog = true },
        )
        if (hasLocation) {
            Spacer(Modifier.height(10.dp))
            // The mode is compared to "Global" ignoring case. Any other value, including "Smart",
            // is shown as the smart mode.
            SetupRow(
                icon = proxyModeIcon(),
                tint = Color(0xFFFF9FAE),
                title = stringResource(R.string.onboarding_proxy_mode_title),
                description = stringResource(
                    if (routingMode.equals("Global", ignoreCase = true)) R.string.onboarding_proxy_mode_global
                    else R.string.onboarding_proxy_mode_smart,
                ),
                trailingText = stringResource(
                    if (routingMode.equals("Global", ignoreCase = true)) R.string.onboarding_proxy_mode_global
                    else R.string.onboarding_proxy_mode_smart,
                ),
                onClick = { showProxyModeDialog = true },
            )
        }
    }

    // Selecting a code sets it through LocaleHolder and closes the dialog. The last two callbacks
    // both only close it.
    if (showLanguageDialog) {
        LanguagePickerDialog(
            language,
            { code: String ->
                LocaleHolder.setLanguage(context, code)
                showLanguageDialog = false
            },
            { showLanguageDialog = false },
            { showLanguageDialog = false },
        )
    }

    // hasLocation is also checked here, so the dialog cannot show without a location even before
    // the effect above has cleared the flag.
    if (showProxyModeDialog && hasLocation) {
        AlertDialog(
            onDismissRequest = { showProxyModeDialog = false },
            confirmButton = {
                TextButton(onClick = { showProxyModeDialog = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.onboarding_proxy_mode_title)) },
            text = {
                Column {
                    // The store is written first, then the local state, so the row shows the new
                    // mode at once. The OK button only closes the dialog without changing
                    // anything.
                    ProxyModeOption(
                        title = stringResource(R.string.onboarding_proxy_mode_global),
                        description = stringResource(R.string.onboarding_proxy_mode_global_description),
                        selected = routingMode.equals("Global", ignoreCase = true),
                        onClick = {
                            store.routingMode = "Global"
                            routingMode = "Global"
                            showProxyModeDialog = false
                        },
                    )
                    ProxyModeOption(
                        title = stringResource(R.string.onboarding_proxy_mode_smart),
                        description = stringResource(R.string.onboarding_proxy_mode_smart_description),
                        selected = !routingMode.equals("Global", ignoreCase = true),
                        onClick = {
                            store.routingMode = "Smart"
                            routingMode = "Smart"
                            showProxyModeDialog = false
                        },
                    )
                }
            },
        )
    }
}

/**
 * The row and the radio button share one onClick, so tapping either selects the option.
 */
@Composable
fun ProxyModeOption(title: String, description: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Spacer(Modifier.width(8.dp))
        Column {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(description, fontSize = 12.sp)
        }
    }
}

/**
 * Row with the same layout as SetupRow but 70dp tall, with slightly larger spacing, and always a
 * chevron at the end.
 */
@Composable
fun LinkRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clip(RoundedCornerShape(17.dp))
            .background(CardColor.copy(alpha = 0.76f))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(17.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(tint.copy(alpha = 0.13f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(23.dp), tint = tint)
        }
        Spacer(Modifier.width(13.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(description, color = SecondaryTextColor, fontSize = 11.sp, lineHeight = 14.sp)
        }
        Icon(chevronIcon(), contentDescription = null, modifier = Modifier.size(19.dp), tint = SecondaryTextColor)
    }
}

/**
 * Final page showing a check tile, a ready message and two rows that open outside destinations
 * through view intents.
 */
@Composable
fun ReadyPage() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(112.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(CardColor.copy(alpha = 0.72f))
                .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(30.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(checkIcon(), contentDescription = null, modifier = Modifier.size(58.dp), tint = AccentColor)
        }
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.onboarding_ready_title),
            color = TextColor,
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onboarding_ready_description),
            color = SecondaryTextColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
        )
        Spacer(Modifier.height(30.dp))
        LinkRow(
            icon = languageIcon(),
            tint = Color(0xFF70C8FF),
            title = stringResource(R.string.onboarding_website_title),
            description = "www.product.example",
            onClick = {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.product.example")).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when the context
                        // is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                )
            },
        )
        Spacer(Modifier.height(10.dp))
        LinkRow(
            icon = Icons.Filled.Shop,
            tint = Color(0xFFFF9FAE),
            title = "Google Play",
            description = stringResource(R.string.onboarding_google_play_description),
            onClick = {
                runCatching {
                    // Asks a store app for this package's own listing. If none is installed, the
                    // exception is swallowed and nothing happens.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        },
                    )
                }
            },
        )
    }
}

/**
 * Welcome page: a 330dp stage with two floating badges in opposite corners and the hero card in
 * the centre, followed by the title and subtitle.
 */
@Composable
fun WelcomePage() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(330.dp),
        ) {
            // The modifier applies align before padding, so the padding pushes the badge inward
            // from its corner.
            FloatingBadge(
                proxyModeIcon(),
                Color(0xFF79D2FF),
                Modifier.align(Alignment.TopEnd).padding(top = 48.dp, end = 12.dp),
            )
            FloatingBadge(
                Icons.Filled.AutoAwesome,
                Color(0xFFFF9FB0),
                Modifier.align(Alignment.BottomStart).padding(start = 18.dp, bottom = 10.dp),
            )
            // Declared last, so where the card overlaps a badge the card is drawn on top.
            HeroCard(Modifier.align(Alignment.Center))
        }
        Spacer(Modifier.height(12.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.onboarding_welcome_title),
                color = TextColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.onboarding_welcome_subtitle),
                color = TextColor.copy(alpha = 0.78f),
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
            )
        }
    }
}
