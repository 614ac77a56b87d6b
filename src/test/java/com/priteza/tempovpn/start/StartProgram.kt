package com.priteza.tempovpn.start

import android.app.Activity
import android.app.Service
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.VpnService
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.priteza.tempovpn.MainActivity
import java.io.File
import kotlinx.coroutines.test.StandardTestDispatcher
import androidx.startup.InitializationProvider
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches TempoApplication and MainActivity under Robolectric, taps
 * the texts given in -Dstart.taps (separated by "|"; "@back" presses back, "@relaunch" starts a new
 * MainActivity on the same app data) and, for each screen reached, prints its visible texts and
 * writes a screenshot to -Dstart.out (default target/start). "@fab" taps the home screen's floating
 * button, which has no text. Acting as Android, it answers the system's permission and consent
 * dialogs with yes and runs the services the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram {
    // Coroutines resumed from other threads (storage, network) wait for this thread, as in
    // OnboardingTest: run on those threads, composition sometimes lost its layout pass.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Created up front, so every screenshot can be written.
     */
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private var shot = 0
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * The request already answered. The shadow keeps returning the last request, and this keeps it
     * from being answered twice.
     */
    private var answeredRequest: Any? = null

    @Test
    fun run() {
        // Blank entries are dropped, so an empty property gives only the start screen.
        val taps = System.getProperty("start.taps").orEmpty().split("|").filter { it.isNotBlank() }
        // Robolectric creates no manifest provider: this one starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.priteza.tempovpn.androidx-startup")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        show("start")
        for (tap in taps) {
            when (tap) {
                "@back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "@fab" -> rule.onNode(floatingButton).performClick()
                "@relaunch" -> {
                    scenario.close()
                    // The new activity runs in the same process, so stored data carries over.
                    scenario = ActivityScenario.launch(MainActivity::class.java)
                }
                else -> {
                    // The unmerged tree finds texts inside merged buttons; text is tried first,
                    // then content description.
                    val byText = rule.onAllNodes(hasText(tap), useUnmergedTree = true)
                    val nodes = if (byText.fetchSemanticsNodes().isNotEmpty()) byText
                    else rule.onAllNodes(hasContentDescription(tap), useUnmergedTree = true)
                    if (nodes.fetchSemanticsNodes().isEmpty()) {
                        println("!! no visible text or icon \"$tap\"; stopping")
                        // Later taps depend on this screen, so the whole run ends here.
                        break
                    }
                    // With several matches, only the first is tapped.
                    nodes[0].performClick()
                }
            }
            actAsHost()
            show(tap)
        }
        scenario.close()
    }

    /**
     * Does what Android would do after a tap: the user agrees to the VPN-consent dialog that the
     * app opened, and the services that the app asked to start run.
     */
    private fun actAsHost() {
        // A frame runs what the tap launched on the rule's dispatcher, so the host answers this tap.
        rule.mainClock.advanceTimeByFrame()
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // Compared by identity, so only a new request is answered.
            if (request != null && request !== answeredRequest) {
                answeredRequest = request
                // Granted as well as answered, so later permission checks see it granted.
                shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
            }
            // A system dialog opened for a result (VPN consent, battery optimisation) is agreed to.
            val dialog = shadowOf(activity).nextStartedActivityForResult
            if (dialog != null) {
                // Only the VPN consent makes prepare() answer null from then on.
                if (VpnService.prepare(activity)?.filterEquals(dialog.intent) == true) ShadowVpnService.setPrepareResult(null)
                shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, null)
            }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null, draining every service started since the last
        // tap.
        generateSequence { app.nextStartedService }.forEach { intent ->
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<Service>
            // Built from the intent's component class name, so each started intent must name an
            // explicit component.
            Robolectric.buildService(service, intent).create().startCommand(0, 1)
        }
    }

    // The floating action button is the one button with neither text nor description.
    private val floatingButton = SemanticsMatcher("floating button") {
        // Matches a button with neither content description nor text.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
    }

    companion object {
        // Before the application starts, so its first requests find them.
        @BeforeClass
        @JvmStatic
        fun startStandIns() = StandIns.start()
    }

    private fun show(after: String) {
        settle()
        // Numbered across the run, so screenshot files follow tap order.
        shot++
        val texts = visibleTexts()
        println("== screen $shot (after \"$after\") ==")
        texts.forEach { println("  $it") }
        val file = File(out, "screen-$shot.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("  [screenshot ${file.path}]")
    }

    /**
     * Lets coroutines on real threads (DataStore, network) finish and the UI recompose: waits until
     * the visible texts stay the same for a second, ten seconds at most.
     */
    private fun settle() {
        var last: List<String>? = null
        var stableSince = 0L
        try {
            rule.waitUntil(10_000) {
                rule.waitForIdle()
                val texts = visibleTexts()
                val now = System.currentTimeMillis()
                // An empty screen never counts as stable; if it stays empty, the wait runs out
                // after 10 s.
                if (texts != last || texts.isEmpty()) {
                    last = texts
                    stableSince = now
                }
                now - stableSince >= 1000
            }
        } catch (e: ComposeTimeoutException) {
            // Still changing after ten seconds (an animation): show it as it is.
        }
    }

    private fun visibleTexts(): List<String> {
        val texts = mutableListOf<String>()
        // Every root, unmerged, so texts in dialogs and popups, which have roots of their own, are
        // listed too.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it, texts) }
        return texts
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        // Edited text is shown in brackets and descriptions in parentheses, to tell them apart
        // from plain text.
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "($it)" }
        node.children.forEach { collect(it, texts) }
    }
}
