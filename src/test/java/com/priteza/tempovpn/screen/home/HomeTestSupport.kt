package com.priteza.tempovpn.screen.home

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import standin.TempoApiServer
import com.priteza.tempovpn.TempoApplication
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf

/**
 * System property that points the app's API calls at a server; tests set it and put it back.
 */
const val API_BASE = "tempovpn.api.base"

/** Starts the API server stand-in on [links] and [notice] and points the app at it. */
fun startApiServer(links: List<String>, notice: String?): TempoApiServer {
    val nodes = File.createTempFile("nodes", ".txt").apply { writeText(links.joinToString("\n")) }
    // A null notice writes no file, so the server has no notice to give.
    val noticeFile = notice?.let { File.createTempFile("notice", ".json").apply { writeText(it) } }
    // Port 0 lets the system choose a free port; baseUrl carries the one chosen.
    val server = TempoApiServer(0, nodes, noticeFile, File("src/main/assets/tempo_app_key")).start()
    // Set after start so the URL has the real port; each call overrides the server set before.
    System.setProperty(API_BASE, server.baseUrl)
    return server
}

/**
 * Values go into the JSON as they are, so titleText must not hold quotes or backslashes.
 */
fun notice(lastVersion: Int = 1, mustUpdate: Boolean = false, showTitleText: Boolean = false, titleText: String = "Hello", titleVersion: Int = 1) = """
    {"adBean": {"openTesting": false, "timeShow": false, "needPremium": false, "showOpen": false},
     "appBean": {"mustUpdate": $mustUpdate, "lastVersion": $lastVersion},
     "titleBean": {"showTitleText": $showTitleText, "titleText": "$titleText", "titleVersion": $titleVersion}}
""".trimIndent()

/** A node on this machine: a TCP server that echoes what it receives and counts it. */
class EchoNode : AutoCloseable {
    // Port 0 on loopback: a free port that only this machine can reach.
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val received = AtomicLong()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once close() is called, which ends this loop.
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) {
                    socket.use {
                        val buffer = ByteArray(4096)
                        while (true) {
                            // A read error counts as end of stream and closes the socket.
                            val n = runCatching { it.getInputStream().read(buffer) }.getOrDefault(-1)
                            if (n < 0) break
                            // Counted before the echo, so received covers all that came in even if
                            // the write fails.
                            received.addAndGet(n.toLong())
                            it.getOutputStream().write(buffer, 0, n)
                        }
                    }
                }
            }
        }
    }

    fun link(name: String) = "trojan://secret@127.0.0.1:$port?security=none#$name"

    override fun close() = server.close()
}

/** A port where nothing listens. */
fun deadPort(): Int = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

/** Waits for [condition] while the main looper runs what the app posted to it. */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // Checked before each idle; past the deadline this throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        // Results the app posts to the main looper only run here; without idling the condition
        // would never change.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A HomeViewModel as the screen holds it; clear the store to end it. */
fun newHomeViewModel(store: ViewModelStore): HomeViewModel =
    ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(TempoApplication.application))[HomeViewModel::class.java]

/** A notice that opens no dialog: current version, title already seen. */
fun quietNotice(): String {
    // Saved title version 1 equals titleVersion 1 below, so the title counts as seen.
    kotlinx.coroutines.runBlocking { com.priteza.tempovpn.data.TitleDataStore.saveTitleVersion(1) }
    return notice(lastVersion = 1, titleVersion = 1)
}

/** Puts back a setting as the build gave it (pom.xml points the API base at a closed port). */
fun restoreProperty(name: String, value: String?) {
    if (value == null) System.clearProperty(name) else System.setProperty(name, value)
}
