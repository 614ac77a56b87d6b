/*
 * Three suspend helpers. AnimatorScaleFlow registers a content observer on uri, and then, for each
 * element received from channel, reads the global animator duration scale and emits it to the
 * collector. The observer is unregistered when that loop ends or fails. prewarm works under the
 * mutex prewarmer.f: it creates and caches a client on first use, records the elapsed time, sends
 * a request that carries id when id is non-empty, and replaces any pending expirePrewarm job with
 * a new one. removeEntry removes a named entry while holding a lock, then calls i() and s() after
 * releasing it.
 */
package unnamed

import ads_mobile_sdk.ah2
import ads_mobile_sdk.av2
import ads_mobile_sdk.dt2
import ads_mobile_sdk.e7
import ads_mobile_sdk.eq2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.if2
import ads_mobile_sdk.ih1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.lk2
import ads_mobile_sdk.mv0
import ads_mobile_sdk.ou0
import ads_mobile_sdk.s8
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.xj2
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun AnimatorScaleFlow(
    resolver: ContentResolver,
    uri: Uri,
    observeHere: ContactObserverHolder,
    channel: Channel<Unit>,
    context: Context,
    flow: FlowCollector<Float>,
) {
    // The observer is registered before the try, so the finally block always has a matching
    // registration to undo; false means changes to descendant URIs are not observed.
    resolver.registerContentObserver(uri, false, observeHere)
    try {
        for (unused in channel) {
            // The value is read through context.contentResolver, not resolver; 1f is returned when
            // the setting is not defined.
            val scale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            flow.emit(scale)
        }
    } finally {
        // This runs when the channel closes and on cancellation, so the observer never outlives
        // the collection.
        resolver.unregisterContentObserver(observeHere)
    }
}

suspend fun prewarm(
    prewarmer: if2,
    id: String,
) {
    val tracer = prewarmer.e
    val cuiName = fw0.CUI_NAME_PLAY_PREWARM
    val traceOptions = DefaultTraceOptions
    val sampling = kh3(eq2(), ih1(), dt2(), s8())

    val span = if (hh3.b().a != null) {
        hh3.a(cuiName, traceOptions, true)
    } else {
        ux2.a(tracer, cuiName, traceOptions, sampling)
    }

    span.use {
        try {
            // Reads and writes of h, g and i all happen under f, so concurrent calls cannot create
            // two clients or leave two expiry jobs running.
            prewarmer.f.withLock {
                // The client is created lazily on first use.
                val client = prewarmer.h ?: run {
                    val appContext = prewarmer.d.a
                    e7(9, lk2(appContext.applicationContext ?: appContext)).also { prewarmer.h = it }
                }
                prewarmer.g = SystemClock.elapsedRealtime()

                val request = ah2()
                // An empty id produces a request with no entries.
                if (id.length > 0) {
                    request.a.add(id)
                }
                client.a(ah2(request))

                // The old job is cancelled before the new one is launched, so at most one
                // expirePrewarm job is pending and each call restarts the expiry.
                prewarmer.i?.cancel()
                prewarmer.i = prewarmer.a.launch {
                    expirePrewarm(prewarmer)
                }
            }
        } catch (e: Throwable) {
            // b is called for every throwable, but a is skipped for UnreportedException, which is
            // rethrown unchanged. The timeout check must come before the CancellationException
            // check because TimeoutCancellationException is a subclass of it.
            span.b(e)
            if (e is UnreportedException) {
                throw e
            }
            span.a(e)
            if (e is TimeoutCancellationException) {
                throw uw0(e)
            }
            if (e is CancellationException) {
                throw ou0(e)
            }
            if (e is mv0) {
                throw e
            }
            throw tu0(e)
        }
    }
}

suspend fun removeEntry(
    key: av2,
    owner: xj2,
    name: String,
): Boolean {
    // Only the lookup and the removal run under p; i() and s() run after the lock is released.
    val entry = owner.p.withLock {
        owner.a(key)?.remove(name)
    }
    // The result is null when a(key) returns null or name is absent; nothing else is touched and
    // false is returned.
    if (entry == null) {
        return false
    }
    entry.i()
    owner.s()
    return true
}
