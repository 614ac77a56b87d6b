/*
 * Loads banner ads, collects install referrer details and fills a persistent cache, each as a
 * suspend function, with the last two wrapping work in a tracer. loadBannerAd waits for
 * initialization, then loads only if the loader still shows the same view. startFetch builds a
 * message inside a traced block and hands it to the task's target, then launches a follow-up
 * coroutine on task.d. persistCache keys a request under trace, guards the fill with an entry
 * check and always runs a cleanup block afterwards. The shared traced helper records any failure
 * before rethrowing it as an SDK error type.
 */
package unnamed

import ads_mobile_sdk.a2
import ads_mobile_sdk.a33
import ads_mobile_sdk.ah3
import ads_mobile_sdk.av2
import ads_mobile_sdk.db1
import ads_mobile_sdk.dt2
import ads_mobile_sdk.e7
import ads_mobile_sdk.eq2
import ads_mobile_sdk.fo
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hb1
import ads_mobile_sdk.hh3
import ads_mobile_sdk.ih1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.mb1
import ads_mobile_sdk.mv0
import ads_mobile_sdk.n13
import ads_mobile_sdk.ou0
import ads_mobile_sdk.rg3
import ads_mobile_sdk.s8
import ads_mobile_sdk.sc2
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import android.os.Bundle
import android.os.RemoteException
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspends on initialization before touching the view; if loader.activeView changed meanwhile, it
 * returns without loading, so a late request never reaches a replaced view.
 */
internal suspend fun loadBannerAd(
    loader: AdLoader,
    view: AdView,
    label: String,
    mode: Int,
    size: AdSize,
    request: BannerAdRequest,
) {
    // Wait until initialization has completed
    AdsInitializer.awaitInitialization()

    // The view may have been replaced while waiting
    if (loader.activeView != view) return

    size.toString()
    view.loadAd(request, LoadCallback(3))
}

internal suspend fun startFetch(task: mb1, mode: Int) {
    val traceName = fw0.CUI_NAME_INSTALL_REFERRER_DETAILS
    val attributes = TraceAttributes.EMPTY
    val defaults = kh3(eq2(), ih1(), dt2(), s8())
    // The tracer comes from hh3 when hh3.b().a is set, otherwise from ux2 using task.g and fresh
    // defaults.
    val tracer = if (hh3.b().a != null) {
        hh3.a(traceName, attributes, true)
    } else {
        ux2.a(task.g, traceName, attributes, defaults)
    }
    tracer.traced {
        val target = hh3.a().e()
        val builder = db1.o()
        val dsl = e7(4, builder)
        // Map the fetch mode to its status value
        val status = when (mode) {
            -1 -> 7
            // Modes 0 to 4 become 2 to 6 and -1 becomes 7; any other value, such as 9, becomes 1.
            0 -> 2
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 6
            else -> 1
        }
        // A builder.`b$1`() call comes before every write to builder.b in this function, and new
        // fields keep that pairing.
        builder.`b$1`()
        db1.g(builder.b as db1, ReferrerStatus._getNumber(status))

        // details is null when there is no client, the client is not in state 2, it lacks a
        // service or connection, or the call throws RemoteException; the message is still built
        // then.
        val details = try {
            val client = task.h.b
            // State 2: connected
            if (client != null && client.state == 2 && client.service != null && client.connection != null) {
                client.getDetails()
            } else {
                null
            }
        } catch (e: RemoteException) {
            null
        }

        // Fields are copied only for mode 0 with details; missing string keys become empty
        // strings, and missing longs and booleans read as 0 and false per Bundle.
        if (mode == 0 && details != null) {
            val bundle = details.a as Bundle
            val referrer = bundle.getString("install_referrer") ?: ""
            builder.`b$1`()
            (builder.b as db1).b(referrer)
            val clickTimestamp = bundle.getLong("referrer_click_timestamp_seconds")
            builder.`b$1`()
            db1.h(builder.b as db1, clickTimestamp)
            val installBeginTimestamp = bundle.getLong("install_begin_timestamp_seconds")
            builder.`b$1`()
            db1.d(builder.b as db1, installBeginTimestamp)
            val instant = bundle.getBoolean("google_play_instant")
            builder.`b$1`()
            db1.c(builder.b as db1, instant)
            val clickServerTimestamp = bundle.getLong("referrer_click_timestamp_server_seconds")
            builder.`b$1`()
            db1.i(builder.b as db1, clickServerTimestamp)
            val installBeginServerTimestamp = bundle.getLong("install_begin_timestamp_server_seconds")
            builder.`b$1`()
            db1.f(builder.b as db1, installBeginServerTimestamp)
            val installVersion = bundle.getString("install_version") ?: ""
            builder.`b$1`()
            (builder.b as db1).c(installVersion)
            a33.a(task.f, fo.`a$6`)
        }
        // Runs for every mode, so the target gets a message even with only the status set.
        target.J = (dsl.a as MessageBuilder).build() as db1
    }
    // Launched without waiting and outside the traced block, so its failures are not mapped by
    // traced.
    @Suppress("UNCHECKED_CAST")
    task.d.launch(block = hb1(0, null, task) as suspend CoroutineScope.() -> Unit)
}

internal suspend fun fillCache(
    filler: sc2,
    list: ArrayList<Any?>,
    config: n13,
    request: a2?,
    mode: Int,
    key: String,
) {
    // The cache is filled with a zero TimeValue, and the result goes to filler.i with the request
    // and config.b.b only when a request is given.
    val result = filler.h.a(list, config, request, mode, key, TimeValue(0L))

    if (request != null) {
        filler.i.a(result, request, config.b.b)
    } else {
        filler.i.a(result)
    }
}

internal suspend fun persistCache(
    filler: sc2,
    request: AdRequest,
    config: av2,
    mode: Int,
) {
    try {
        val traceName = fw0.CUI_NAME_PERSISTENT_CACHE_KEY_GENERATE
        val attributes = TraceAttributes.EMPTY
        val defaults = kh3(eq2(), ih1(), dt2(), s8())
        val tracer = if (hh3.b().a == null) {
            ux2.a(filler.f, traceName, attributes, defaults)
        } else {
            hh3.a(traceName, attributes, true)
        }
        val stored = tracer.traced { filler.e.a(request) }
        val entry = CacheEntry(config, stored)
        // A false check returns early, skipping both the fill and the cleanup.
        if (!sc2.a(filler, entry)) return
        try {
            sc2.a(filler, request, config, stored, mode)
        } finally {
            // The cleanup must run even if the coroutine was cancelled
            @Suppress("UNCHECKED_CAST")
            withContext(NonCancellable, CoroutineBlock(filler, entry, null, 22) as suspend CoroutineScope.() -> Any?)
        }
    } catch (e: Exception) {
        (filler.k as ah3).a("Persistent cache fill task failure", e)
    }
}

// Runs the block under the tracer, recording failures and mapping them to the SDK's error types.
private inline fun <T> rg3.traced(block: () -> T): T = use { tracer ->
    try {
        block()
    } catch (e: Throwable) {
        // Every failure is recorded with b, even one that is passed through unchanged.
        tracer.b(e)
        if (e is PassThroughException) throw e
        tracer.a(e)
        // TimeoutCancellationException is tested first because it is a subclass of
        // CancellationException and would otherwise become ou0.
        when (e) {
            is TimeoutCancellationException -> throw uw0(e)
            is CancellationException -> throw ou0(e)
            is mv0 -> throw e
            else -> throw tu0(e)
        }
    }
}
