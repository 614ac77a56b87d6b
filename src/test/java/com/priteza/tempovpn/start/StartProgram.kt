package com.priteza.tempovpn.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.priteza.tempovpn.MainActivity
import java.io.File
import androidx.startup.InitializationProvider
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches TempoApplication and MainActivity under Robolectric, taps
 * the texts given in -Dstart.taps (separated by "|"; "@back" presses back, "@relaunch" starts a new
 * MainActivity on the same app data) and, for each screen reached, prints its visible texts and
 * writes a screenshot to -Dstart.out (default target/start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private var shot = 0
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Test
    fun run() {
        val taps = System.getProperty("start.taps").orEmpty().split("|").filter { it.isNotBlank() }
        // Robolectric creates no manifest provider: this one starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.priteza.tempovpn.androidx-startup")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        show("start")
        for (tap in taps) {
            when (tap) {
                "@back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                "@relaunch" -> {
                    scenario.close()
                    scenario = ActivityScenario.launch(MainActivity::class.java)
                }
                else -> {
                    val byText = rule.onAllNodes(hasText(tap), useUnmergedTree = true)
                    val nodes = if (byText.fetchSemanticsNodes().isNotEmpty()) byText
                    else rule.onAllNodes(hasContentDescription(tap), useUnmergedTree = true)
                    if (nodes.fetchSemanticsNodes().isEmpty()) {
                        println("!! no visible text or icon \"$tap\"; stopping")
                        break
                    }
                    nodes[0].performClick()
                }
            }
            show(tap)
        }
        scenario.close()
    }

    companion object {
        // Before the application starts, so its first requests find them.
        @BeforeClass
        @JvmStatic
        fun startStandIns() = StandIns.start()
    }

    private fun show(after: String) {
        settle()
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
        var same = 0
        for (i in 0 until 40) {
            rule.waitForIdle()
            Thread.sleep(250)
            rule.waitForIdle()
            val texts = visibleTexts()
            same = if (texts == last && texts.isNotEmpty()) same + 1 else 0
            if (same == 4) return
            last = texts
        }
    }

    private fun visibleTexts(): List<String> {
        val texts = mutableListOf<String>()
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it, texts) }
        return texts
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "($it)" }
        node.children.forEach { collect(it, texts) }
    }
}
