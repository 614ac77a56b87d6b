/*
 * Runs one of two heartbeat jobs on controller's holder, chosen by mode. Mode 0 reads the stored
 * heartbeats, clears them from the store, and returns them as version-2 JSON that is gzipped and
 * then Base64-encoded. Any other mode records today's date against the user agent, appending the
 * registered versions when there are any, and returns null. Both paths lock controller and then
 * the holder, and block on the store edit with runBlocking, so call() holds its thread until the
 * write finishes.
 */
package unnamed

import android.util.Base64OutputStream
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

class HeartbeatCallable(private val controller: CacheMap, private val mode: Int) : Callable<Any?> {
    override fun call(): Any? {
        // Only 0 encodes; every other value records a heartbeat.
        return when (mode) {
            0 -> {
                encodeHeartbeats()
            }

            else -> {
                synchronized(controller) {
                    val h = controller.holder.get()

                    val currentTime = System.currentTimeMillis()
                    val agentSource = controller.userAgentProvider.get()
                    val registrar = agentSource.registrar
                    // The set is read under its own monitor, and here it is only checked for
                    // emptiness.
                    val versions = synchronized(registrar.versions as HashSet<*>) {
                        Collections.unmodifiableSet(registrar.versions as HashSet<*>)
                    }
                    val empty = versions.isEmpty()
                    var userAgent = agentSource.userAgent
                    if (!empty) {
                        val registeredVersions = synchronized(registrar.versions as HashSet<*>) {
                            Collections.unmodifiableSet(registrar.versions as HashSet<*>)
                        }
                        // For example, agent "ua" with registered versions becomes "ua", a space,
                        // then the text from formatVersions.
                        userAgent = StringBuilder().append(userAgent).append(' ')
                            .append(UserAgentSource.formatVersions(registeredVersions)).toString()
                    }

                    backgroundTask(h, currentTime, userAgent)
                }

                null
            }
        }
    }

    private fun encodeHeartbeats(): String {
        synchronized(controller) {
            val h = controller.holder.get()

            // The heartbeats are read before the store is cleared; the JSON below is built from
            // this list.
            val heartbeatsQueue = h.heartbeats()

            synchronized(h) {
                val store = h.store
                // runBlocking waits for the edit to complete while h is still locked.
                runBlocking {
                    store.edit { preferences -> h.clearHeartbeats(preferences) }
                }
            }

            val heartbeats = JSONArray()
            for (i in heartbeatsQueue.indices) {
                val heartbeat = heartbeatsQueue[i]

                val singleDateHeartbeat = JSONObject()

                singleDateHeartbeat.put("agent", heartbeat.agent)
                singleDateHeartbeat.put("dates", JSONArray(heartbeat.dates))

                heartbeats.put(singleDateHeartbeat)
            }

            val jsonBody = JSONObject()

            jsonBody.put("heartbeats", heartbeats)
            jsonBody.put("version", "2")

            val byteStream = ByteArrayOutputStream()
            val output64 = Base64OutputStream(byteStream, 11) // NO_PADDING | NO_WRAP | URL_SAFE

            // Data flows from JSON through gzip and Base64 into byteStream; closing the gzip
            // stream writes its trailer and closes output64, which flushes the final Base64 bytes
            // before toString.
            output64.use {
                GZIPOutputStream(it)
                    .use { gzip ->
                        gzip.write(jsonBody.toString().toByteArray())
                    }
            }

            // The Base64 output is ASCII, so decoding it as UTF-8 does not change it.
            return byteStream.toString("UTF-8")
        }
    }

    private fun backgroundTask(h: HeartbeatHolder, currentTime: Long, userAgent: String) {
        synchronized(h) {
            // The date comes from currentTime; the actual write is done by the HeartbeatEntity
            // passed to edit.
            val today = HeartbeatHolder.formatDate(currentTime)

            val entry = toPreferenceKey(userAgent)

            val store = h.store
            runBlocking {
                store.edit(
                    HeartbeatEntity(
                        h,
                        today,
                        userAgent,
                        entry
                    )
                )
            }
        }
    }
}
