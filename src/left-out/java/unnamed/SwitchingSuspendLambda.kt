/*
 * Runs one of many suspend bodies, chosen by caseIndex, as a single function of one argument.
 * Indices 0 to 28 each have a body, and any other index falls to the onAdResponse listener branch.
 * Each body casts firstSlot, secondSlot and thirdSlot to the types it expects, and only case 5
 * reads the receiver, so the constructor must put the right objects in the right slots for its
 * index. Several bodies run their work inside a tracker and send failures through rethrowTracked.
 * Others take a mutex before touching shared fields, launch follow-up coroutines, or log before
 * calling a listener callback.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebResourceRequest

import ads_mobile_sdk.a2
import ads_mobile_sdk.a80
import ads_mobile_sdk.ae3
import ads_mobile_sdk.bg
import ads_mobile_sdk.c42
import ads_mobile_sdk.cg0
import ads_mobile_sdk.cy0
import ads_mobile_sdk.d91
import ads_mobile_sdk.dt2
import ads_mobile_sdk.ep3
import ads_mobile_sdk.eq2
import ads_mobile_sdk.ew1
import ads_mobile_sdk.fo
import ads_mobile_sdk.fq1
import ads_mobile_sdk.fs0
import ads_mobile_sdk.fv0
import ads_mobile_sdk.fw0
import ads_mobile_sdk.gn
import ads_mobile_sdk.h52
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hr1
import ads_mobile_sdk.hv0
import ads_mobile_sdk.ih1
import ads_mobile_sdk.it1
import ads_mobile_sdk.ix1
import ads_mobile_sdk.j42
import ads_mobile_sdk.j82
import ads_mobile_sdk.jf
import ads_mobile_sdk.kh3
import ads_mobile_sdk.kq3
import ads_mobile_sdk.kr0
import ads_mobile_sdk.ln
import ads_mobile_sdk.mv0
import ads_mobile_sdk.n13
import ads_mobile_sdk.oa
import ads_mobile_sdk.ou0
import ads_mobile_sdk.qp0
import ads_mobile_sdk.r62
import ads_mobile_sdk.rf1
import ads_mobile_sdk.rg3
import ads_mobile_sdk.rr1
import ads_mobile_sdk.ru0
import ads_mobile_sdk.ry0
import ads_mobile_sdk.s52
import ads_mobile_sdk.s8
import ads_mobile_sdk.sb
import ads_mobile_sdk.sb0
import ads_mobile_sdk.sy0
import ads_mobile_sdk.t00
import ads_mobile_sdk.t42
import ads_mobile_sdk.tu0
import ads_mobile_sdk.tv2
import ads_mobile_sdk.uo2
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.w1
import ads_mobile_sdk.wt1
import ads_mobile_sdk.xa2
import ads_mobile_sdk.xh3
import ads_mobile_sdk.xq0
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yq3
import ads_mobile_sdk.z2
import ads_mobile_sdk.z31
import ads_mobile_sdk.z92

import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterInitializationConfig
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem

import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// One suspend block type shared by several call sites; caseIndex selects the body.
class SwitchingSuspendLambda(
    private val firstSlot: Any?,
    private val secondSlot: Any?,
    private val thirdSlot: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Puts loader in firstSlot, flags in secondSlot and owner in thirdSlot under index 24, which
     * is the order prepareOmid casts them.
     */
    constructor(owner: it1, loader: wt1, flags: JsonDict?) : this(loader, flags, owner, 24)

    /**
     * Leaves firstSlot null, so it only fits bodies that never cast firstSlot, such as 5 and 9.
     */
    constructor(second: Any?, third: Any?, caseIndex: Int) : this(null, second, third, caseIndex)

    /**
     * Fills only thirdSlot, which fits bodies that read nothing else, such as 0, 2, 3, 8, 15, 18
     * and 19.
     */
    constructor(third: Any?, caseIndex: Int) : this(null, null, third, caseIndex)

    /**
     * Fixes index 7 with the session holder in secondSlot and the owner in thirdSlot, as case 7
     * casts them.
     */
    constructor(owner: r62, sessionHolder: sy0) : this(null, sessionHolder, owner, 7)

    /**
     * Most branches return Unit. Branches 1, 8, 11 and 16 return whatever their final call yields.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val source = thirdSlot as SynchronizedValueSource
                // The listener is notified before the mutex is taken, so it runs even while
                // another holder keeps the lock.
                source.listener?.onEvent(source, ValueEvent.SYNC, source.tag)
                source.mutex.withLock {
                    source.latestValue = source.valueHolder.value
                    // The pending continuation gets the same value that was just stored in
                    // latestValue. It is cleared right after so it is resumed at most once,
                    // because resuming a continuation a second time throws IllegalStateException.
                    source.pendingContinuation?.resume(source.valueHolder.value)
                    source.pendingContinuation = null
                }
                Unit
            }
            // Suspends while the events flow is collected, and returns only when that flow
            // completes.
            1 -> {
                (firstSlot as AppEventSource).events.collect(
                    AppEventCollector(5, secondSlot as Application, thirdSlot as AppStateListener)
                )
            }
            2 -> {
                val service = thirdSlot as ep3
                try {
                    val registry = service.h
                    val key = fw0.CUI_NAME_STARTUP_WEBVIEW
                    val pipeline = kh3(eq2(), ih1(), dt2(), s8())
                    // Uses the ux2 tracker built from the registry and pipeline when hh3.b().a is
                    // null, and the hh3 one otherwise.
                    val tracker = if (hh3.b().a == null) {
                        ux2.a(registry, key, emptyList(), pipeline)
                    } else {
                        hh3.a(key, emptyList(), true)
                    }
                    tracker.use {
                        try {
                            ep3.a(service)
                        } catch (e: Throwable) {
                            rethrowTracked(tracker, e)
                        }
                    }
                } finally {
                    // Completes service.k whether startup succeeds or throws, so coroutines
                    // waiting on it are released either way.
                    service.k.complete()
                }
                Unit
            }
            3 -> {
                val store = thirdSlot as d91
                // Holding store.x keeps this d91.a call from interleaving with other code that
                // takes the same lock.
                store.x.withLock {
                    d91.a(store, null, null, 0, "{}", Long.MAX_VALUE, null, null, null, null, 487)
                }
                Unit
            }
            4 -> {
                val bridge = (firstSlot as fq1).b
                ads_mobile_sdk.bq1.a(secondSlot as cy0, thirdSlot as String, "createCalendarEvent")
                Unit
            }
            5 -> {
                // The receiver must be a SQLiteDatabase. One row with event_state 1 is inserted
                // into offline_buffered_pings before t42.a runs.
                val db = receiver as SQLiteDatabase
                val values = ContentValues()
                val ping = thirdSlot as c42
                values.put("timestamp", ping.a)
                values.put("gws_query_id", ping.b)
                values.put("url", ping.c)
                values.put("event_state", 1)
                db.insert("offline_buffered_pings", null, values)
                t42.a((secondSlot as j42).c)
                Unit
            }
            6 -> {
                sb.a(firstSlot as sb, secondSlot as AdapterInitializationConfig, thirdSlot as Set<*>)
                Unit
            }
            7 -> {
                val sessionHolder = secondSlot as sy0
                val owner = thirdSlot as r62
                val omid = owner.e
                val channel = sessionHolder.a
                val config = owner.d
                val settings = config.S
                val mediaKind = settings.a
                val creativeOwner = settings.b
                // Example: mediaKind 1 gives DEFINED_BY_JAVASCRIPT and VIDEO. Any other kind gives
                // HTML_DISPLAY, with ONE_PIXEL when config.G is w1.ONE_PIXEL and BEGIN_TO_RENDER
                // otherwise.
                val impressionType = if (mediaKind == 1) z31.DEFINED_BY_JAVASCRIPT
                    else if (config.G == w1.ONE_PIXEL) z31.ONE_PIXEL
                    else z31.BEGIN_TO_RENDER
                val creativeType = if (mediaKind == 1) t00.VIDEO else t00.HTML_DISPLAY
                // When no session can be created the branch returns early, so nothing is
                // registered or logged and owner.i keeps its old value.
                val session = s52.a(omid, channel, z92.JAVASCRIPT, impressionType, creativeType, creativeOwner, config.x)
                    ?: return Unit
                omid.a(session, sessionHolder)
                omid.f.b("StartOmidSession", h52(session, 1))
                // Sends an empty JsonDict as "onSdkLoaded" on the channel, then stores the session
                // on the owner.
                channel.a(JsonDict(), "onSdkLoaded")
                owner.i = session
                Unit
            }
            8 -> {
                val manager = thirdSlot as uo2
                val registry = manager.e
                val key = fw0.CUI_NAME_ADREQUEST
                val tags = listOf(manager.g.toString(), "BANNER_AD_REFRESH")
                val pipeline = manager.c
                // The tags, which are manager.g and BANNER_AD_REFRESH, are only passed on the ux2
                // path. The hh3 path gets an empty list.
                val tracker = if (hh3.b().a != null) {
                    hh3.a(key, emptyList(), true)
                } else {
                    ux2.a(registry, key, tags, pipeline)
                }
                // The value of uo2.a becomes this branch's return value.
                tracker.use {
                    try {
                        uo2.a(manager)
                    } catch (e: Throwable) {
                        rethrowTracked(tracker, e)
                    }
                }
            }
            9 -> {
                val bounds = thirdSlot as Rect
                val channel = secondSlot as cy0
                // Example: Rect(10, 20, 110, 70) sends x 10, y 20, width 100 and height 50,
                // because width and height are right minus left and bottom minus top.
                val left = bounds.left
                val top = bounds.top
                val width = bounds.width()
                val height = bounds.height()
                val position = JsonDict()
                position.put(left, "x")
                position.put(top, "y")
                position.put(width, "width")
                position.put(height, "height")
                channel.a(position, "onDefaultPositionReceived")
                Unit
            }
            10 -> {
                val entry = secondSlot as Map.Entry<*, *>
                // The entry's key must be a String and its value an oa. The long comes from the
                // LongHolder in thirdSlot.
                sb.a(firstSlot as sb, entry.key as String, entry.value as oa, (thirdSlot as LongHolder).value)
                Unit
            }
            // Returns the initializer's own result instead of Unit.
            11 -> (firstSlot as AdapterInitializer).initialize(secondSlot as Context, thirdSlot as oa)
            12 -> {
                val params = firstSlot as String
                // The same params string goes to xh3.a first and is then forwarded on the channel
                // as "resize".
                xh3.a(params, null, 6)
                ads_mobile_sdk.bq1.a(thirdSlot as cy0, params, "resize")
                Unit
            }
            13 -> {
                // Logs the listener name from firstSlot before calling it. Cases 17, 22 and 26 and
                // the fallback branch follow the same order.
                Invoker.log("Invoking function [onAdFailedToShowFullScreenContent] on listener [", firstSlot as String, "]", null)
                (secondSlot as SuspendCallback).call(thirdSlot as FullScreenContentError)
                Unit
            }
            14 -> {
                val presenter = firstSlot as rf1
                // Calls a$1 with the activity before the opener is taken from presenter.n and
                // given the string from thirdSlot.
                presenter.o.`a$1`(secondSlot as Activity, 7)
                val opener = presenter.n.get() as cg0
                cg0.a(opener, thirdSlot as String, null, null, kh3(eq2(), ih1(), dt2(), s8()))
                Unit
            }
            15 -> {
                val cache = thirdSlot as yq3
                // The check and the launch both happen under cache.n, so two concurrent calls
                // cannot both start a job. A restart needs cache.l set and cache.q absent or
                // finished.
                cache.n.withLock {
                    if (cache.l != null) {
                        val job = cache.q
                        if (job == null || !job.isActive) {
                            // Skip the restart while the last one is within the throttle window.
                            val throttled = cache.p != 0L &&
                                SystemClock.elapsedRealtime() - cache.p < (cache.c.a(
                                    "gads:webview_optimize_profile_throttle_duration",
                                    30.toDuration(DurationUnit.SECONDS),
                                    fo.`a$25`
                                ) as Duration).inWholeMilliseconds
                            // Example with the default 30 s window: p = 100000 and now = 120000
                            // gives 20000 < 30000, so the restart is throttled. At now = 131000 it
                            // is not. A p of 0 is never throttled.
                            if (!throttled) {
                                // The start time is stored before launching, so the next call
                                // measures its window from this start.
                                cache.p = SystemClock.elapsedRealtime()
                                cache.q = cache.e.launch(Dispatchers2, block = GuardedBlock(kq3(cache, null, 2), null, 3))
                            }
                        }
                    }
                }
                Unit
            }
            // Forwards ry0.b and the request to hr1.a and returns that call's result.
            16 -> (firstSlot as hr1).a((secondSlot as ry0).b, thirdSlot as WebResourceRequest)
            17 -> {
                Invoker.log("Invoking function [onAdPaid] on listener [", firstSlot as String, "]", null)
                (secondSlot as SuspendCallback).call(thirdSlot as AdValue)
                Unit
            }
            18 -> initOmid()
            19 -> {
                val monitor = thirdSlot as bg
                monitor.u.withLock {
                    // Stamps the wall-clock time as a Duration while holding u.
                    monitor.v = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
                }
                // Signals w only when q is not NO_ANR. trySend never suspends, so the signal is
                // dropped if the channel cannot accept it.
                if (monitor.q != jf.NO_ANR) {
                    monitor.w.trySend(Unit)
                }
                Unit
            }
            20 -> loadFlags()
            21 -> {
                // The view is always registered. The layout is added only if the weak reference
                // still holds a surface and that surface, cast to ew1, returns a non-null layout.
                val tracker = (firstSlot as qp0).s
                tracker.a(secondSlot as View)
                val surface = (thirdSlot as WeakReference<*>).get() as AdSurface?
                if (surface != null) {
                    val layout = (surface as ew1).d()
                    if (layout != null) {
                        tracker.a(layout, fs0.OTHER)
                    }
                }
                Unit
            }
            22 -> {
                Invoker.log("Invoking function [onAdMetadataChanged] on listener [", firstSlot as String, "]", null)
                (secondSlot as MetadataCallback).call(thirdSlot as Bundle)
                Unit
            }
            23 -> forwardEvent()
            24 -> prepareOmid()
            25 -> pingUrl()
            26 -> notifyRewardGranted()
            27 -> deliverBannerAd()
            28 -> forwardMessage()
            else -> {
                // Reached for any caseIndex outside 0 to 28.
                Invoker.log("Invoking function [onAdResponse] on listener [", firstSlot as String, "]", null)
                (secondSlot as ResponseCallback).call(thirdSlot as n13)
                Unit
            }
        }
    }

    /**
     * Uses the same tracked pattern as cases 2 and 8, with empty tags, around s52.a(service).
     */
    private suspend fun initOmid(): Any? {
        val service = thirdSlot as s52
        val registry = service.g
        val key = fw0.CUI_NAME_SDKINIT_INIT_OMID
        val pipeline = kh3(eq2(), ih1(), dt2(), s8())
        val tracker = if (hh3.b().a != null) {
            hh3.a(key, emptyList(), true)
        } else {
            ux2.a(registry, key, emptyList(), pipeline)
        }
        tracker.use {
            try {
                s52.a(service)
            } catch (e: Throwable) {
                rethrowTracked(tracker, e)
            }
        }
        return Unit
    }

    /**
     * Runs at most once per loader: getAndSet(true) on loader.h makes every later call return
     * immediately.
     */
    private suspend fun loadFlags(): Any? {
        val scope = thirdSlot as CoroutineScope
        val loader = secondSlot as kr0
        val started = loader.h
        val context = loader.b
        if (started.getAndSet(true)) {
            return Unit
        }
        val activityManager = context.getSystemService(ActivityManager::class.java)
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above, the reason and status of the first reported process exit are
            // copied into the reporter.
            val info = ListUtils.firstOrNull(ExitReasons.historicalExitReasons(activityManager, context.packageName))
            if (info != null) {
                hh3.a().e().Q = info.reason
                hh3.a().e().R = info.status
            }
        }
        // Step 0 of ln is launched before any parsing, so it runs whatever the outcome below.
        scope.launch(Dispatchers2, block = GuardedBlock(ln(loader, null, 0), null, 3))
        try {
            try {
                val config = xq0.b(loader.c)
                // loader.r becomes true only when config.s() is false and the raw flags text is
                // blank.
                loader.r = !config.s() && StringChecks.isBlank(config.r())
                val flags = try {
                    JsonDecoder().decode(JsonDict::class.java, config.r())
                } catch (e: Exception) {
                    val reporter = hh3.a()
                    reporter.a(e)
                    reporter.e().s.add(e.message ?: e.javaClass.name)
                    null
                }
                // If parsing fails or yields null, step 1 is launched and the method returns. The
                // finally block still sets loader.g, but the LoaderFollowUp launch at the end is
                // skipped.
                if (flags == null) {
                    scope.launch(Dispatchers2, block = GuardedBlock(ln(loader, null, 1), null, 3))
                    return Unit
                }
                loader.p = true
                val sessions = config.t()
                var maxSessions: Number = 5
                try {
                    // A missing or non-numeric limit leaves the default of 5.
                    maxSessions = flags.get("gads:max_sessions_before_flag_reset").asNumber()
                } catch (e: Exception) {
                }
                // After too many sessions the flags are reset, unless exit reasons show no crash loop.
                var resetFlags = false
                // The limit is clamped to 1 through 10. Example: a flag of 0 gives 1, 25 gives 10,
                // and absent gives 5. Six sessions against a limit of 5 mark the flags for reset.
                if (sessions >= Math.max(1, Math.min(maxSessions.toInt(), 10))) {
                    resetFlags = true
                    if (Build.VERSION.SDK_INT >= 30) {
                        var useExitReasons = true
                        try {
                            useExitReasons = flags.get("gads:use_previous_exit_reasons_for_crash_loop_detection").asBoolean()
                        } catch (e: Exception) {
                        }
                        // On API 30 and above, unless the flag turns this off, the reset is
                        // cancelled when kr0.a with the activity manager and flags returns false.
                        if (useExitReasons && !kr0.a(loader, activityManager, flags)) {
                            resetFlags = false
                        }
                    }
                }
                // The reset path calls kr0.a(loader) and leaves loader.j unset here. The other
                // path stores the flags, applies any pending update, copies config.p() and
                // launches step 2.
                if (resetFlags) {
                    kr0.a(loader)
                } else {
                    loader.j = flags
                    val update = xq0.a(loader.c)
                    if (update != null) {
                        a80.a(loader.d, update)
                    }
                    loader.k.set(config.p())
                    scope.launch(Dispatchers2, block = GuardedBlock(ln(loader, null, 2), null, 3))
                }
            } catch (e: Throwable) {
                // Any failure during parsing or apply clears reporter m, reports the error, leaves
                // loader.j as an empty JsonDict, calls loader.c.b() and sets loader.o to false.
                val reporter = hh3.a()
                reporter.e().m = false
                reporter.a(e)
                loader.j = JsonDict()
                loader.c.b()
                loader.o.set(false)
            }
        } finally {
            // loader.g is set on every path, including the early return and the failure path.
            loader.g.set(true)
        }
        // Reached only after the reset path, the apply path or a caught failure, not after the
        // early return for unparsed flags.
        scope.launch(Dispatchers2, block = GuardedBlock(LoaderFollowUp(loader, null, 18), null, 3))
        return Unit
    }

    /**
     * Passes Duration.ZERO as the third argument to e.a.
     */
    private suspend fun forwardEvent(): Any? {
        (firstSlot as xa2).e.a(secondSlot as fv0, thirdSlot as a2, Duration.ZERO)
        return Unit
    }

    /**
     * Reads the flags twice. The first pass needs enable_omid to be true and a non-empty omid_html
     * to start loading the script asynchronously. The second pass builds owner.n from
     * omid_settings whether or not enable_omid is set.
     */
    private suspend fun prepareOmid(): Any? {
        val owner = thirdSlot as it1
        val flags = secondSlot as JsonDict?
        val loader = (firstSlot as wt1).c
        var script: Deferred<*>? = null
        if (flags != null) {
            // A missing or non-boolean enable_omid counts as false.
            val enabled = try {
                flags.get("enable_omid").asBoolean()
            } catch (e: Exception) {
                false
            }
            if (enabled) {
                var settings: JsonDict? = null
                try {
                    settings = flags.getDict("omid_settings")
                } catch (e: Exception) {
                }
                if (settings != null) {
                    val mediaType = gn.a(settings, "media_type", -1)
                    // Maps media_type 0 to 2 and 1 to 1. Any other value, including the
                    // missing-key default of -1, maps to 3.
                    val kind = if (mediaType != 0) (if (mediaType != 1) 3 else 1) else 2
                    OmidMediaTypeMappings.table[EnumOrdinals.ordinal(kind)]
                    gn.a(settings, "javascript_session_service_enabled", true)
                    gn.a(settings, "omid_partner_name", "")
                    val html = gn.a(settings, "omid_html", "")
                    if (html.length != 0) {
                        script = loader.f.async(Dispatchers2, block = AsyncBlock(ix1(loader, html, null), null, 2))
                    }
                }
            }
        }
        // owner.o is replaced only when a script load was started, otherwise it keeps its previous
        // value.
        if (script != null) {
            owner.o = script
        }
        var settings: JsonDict? = null
        if (flags != null) {
            try {
                settings = flags.getDict("omid_settings")
            } catch (e: Exception) {
            }
        }
        if (settings != null) {
            val mediaType = gn.a(settings, "media_type", -1)
            val kind = if (mediaType != 0) {
                if (mediaType != 1) 3 else 1
            } else {
                2
            }
            // A table value of 1 for this kind's ordinal gives z92.NONE. Any other value gives
            // JAVASCRIPT.
            val sessionOwner = when (OmidMediaTypeMappings.table[EnumOrdinals.ordinal(kind)]) {
                1 -> z92.NONE
                else -> z92.JAVASCRIPT
            }
            val sessionServiceEnabled = gn.a(settings, "javascript_session_service_enabled", true)
            val partnerName = gn.a(settings, "omid_partner_name", "")
            val html = gn.a(settings, "omid_html", "")
            // owner.n is set only when omid_settings exists and parses.
            owner.n = j82(kind, sessionOwner, sessionServiceEnabled, partnerName, html)
        }
        return Unit
    }

    /**
     * Headers come from pinger.g for the URI. Only an hv0 response is handed to pinger.a along
     * with the z2 from thirdSlot.
     */
    private suspend fun pingUrl(): Any? {
        val pinger = firstSlot as tv2
        val uri = secondSlot as Uri
        try {
            val headers = pinger.g.a(uri)
            val response = HttpRequester.request(pinger.e, URL(uri.toString()), headers, 26)
            if (response is hv0) {
                pinger.a(response, thirdSlot as z2)
            }
        } catch (e: Exception) {
            // Any Exception from building the headers or the request is logged with the URI and
            // swallowed, so the ping never fails its caller.
            xu0.b("Error while pinging URL: $uri: ${e.message}", null)
        }
        return Unit
    }

    private suspend fun notifyRewardGranted(): Any? {
        Invoker.log("Invoking function [onRewardGranted] on listener [", firstSlot as String, "]", null)
        (secondSlot as RewardCallback).call(thirdSlot as RewardItem)
        return Unit
    }

    private suspend fun deliverBannerAd(): Any? {
        val banner = secondSlot as BannerAd
        val context = (ru0.a() as sb0).w.get() as CoroutineContext
        // withContext suspends until the banner block finishes on the sb0.w context, so onAdLoaded
        // runs only afterwards, back on the caller's context.
        withContext(context, com.google.android.libraries.ads.mobile.sdk.banner.a(thirdSlot as AdView, banner, null))
        (firstSlot as AdLoadCallback).onAdLoaded(banner)
        return Unit
    }

    /**
     * Forwards both strings to c.a on the ae3 in firstSlot.
     */
    private suspend fun forwardMessage(): Any? {
        (firstSlot as ae3).c.a(secondSlot as String, thirdSlot as String)
        return Unit
    }

    // Reports the failure to the tracker and maps it to the SDK's exception types.
    private fun rethrowTracked(tracker: rg3, error: Throwable): Nothing {
        // b is called for every error. A SilentException is rethrown unchanged right after,
        // without a being called.
        tracker.b(error)
        if (error is SilentException) {
            throw error
        }
        tracker.a(error)
        // TimeoutCancellationException is itself a CancellationException, so it has to be checked
        // first or it would become ou0 instead of uw0.
        if (error is TimeoutCancellationException) {
            throw uw0(error)
        }
        if (error is CancellationException) {
            throw ou0(error)
        }
        // An mv0 passes through unchanged. Every other error is wrapped in tu0.
        if (error is mv0) {
            throw error
        }
        throw tu0(error)
    }
}
