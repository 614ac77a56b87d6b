/*
 * A single coroutine class whose caseIndex picks one of twelve unrelated bodies, and all of them
 * share the three slots receiver, arg0 and arg1 as their inputs. Four constructors fill those
 * slots in different orders. create copies the slots into a fresh instance bound to a new
 * completion, and in cases 1, 3, 5, 6, 7 and 10 it also stores the invoke argument as receiver.
 * invoke runs create and then invokeSuspend, so each body sees the copied slots. Each body casts
 * its slots back to concrete types, so the slot layout chosen at construction must match what
 * invokeSuspend reads for that index.
 */
package unnamed

import ads_mobile_sdk.af
import ads_mobile_sdk.av0
import ads_mobile_sdk.bv0
import ads_mobile_sdk.cv0
import ads_mobile_sdk.dt2
import ads_mobile_sdk.eq2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.gn
import ads_mobile_sdk.gq0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.ho3
import ads_mobile_sdk.i03
import ads_mobile_sdk.ic3
import ads_mobile_sdk.ih1
import ads_mobile_sdk.it1
import ads_mobile_sdk.iu0
import ads_mobile_sdk.j42
import ads_mobile_sdk.jx1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.ku0
import ads_mobile_sdk.mv0
import ads_mobile_sdk.o03
import ads_mobile_sdk.ob
import ads_mobile_sdk.ou0
import ads_mobile_sdk.s8
import ads_mobile_sdk.sx
import ads_mobile_sdk.tu0
import ads_mobile_sdk.tv0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.wf1
import ads_mobile_sdk.wn2
import ads_mobile_sdk.wt1
import ads_mobile_sdk.yq3
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.webkit.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.InterruptedIOException
import java.util.Collections
import java.util.concurrent.CancellationException

class MultiStepCoroutine : CoroutineBase, BinaryFunction {
    /**
     * Selects the branch in create, invoke and invokeSuspend; any value other than 0 to 10 takes
     * the else branch, which create rebuilds as 11.
     */
    val caseIndex: Int
    val arg0: Any?
    val arg1: Any?
    var receiver: Any? = null

    /**
     * Used only for case 8: source goes to receiver, config to arg0 and holder to arg1, which is
     * the layout invokeSuspend case 8 reads back.
     */
    constructor(holder: it1?, source: wt1?, config: JsonMap?, completion: Completion?) : super(2, completion) {
        caseIndex = 8
        receiver = source
        arg0 = config
        arg1 = holder
    }

    /**
     * Leaves receiver null; create sets it afterwards for the cases that need the invoke argument.
     */
    constructor(first: Any?, second: Any?, completion: Completion?, index: Int) : super(2, completion) {
        caseIndex = index
        arg0 = first
        arg1 = second
    }

    /**
     * Fills all three slots, as used by cases 0, 2, 4, 9 and 11, whose bodies do not depend on the
     * invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Completion?, index: Int) : super(2, completion) {
        caseIndex = index
        receiver = first
        arg0 = second
        arg1 = third
    }

    // The first object becomes arg1, the second one arg0.
    constructor(index: Int, completion: Completion?, first: Any?, second: Any?, flag: Boolean) : super(2, completion) {
        // flag is not read; because of the swap, create passes arg1 first (cases 5 and 7) so that
        // each value lands back in its own slot.
        caseIndex = index
        arg0 = second
        arg1 = first
    }

    /**
     * Cases 1, 3, 5, 6, 7 and 10 build the copy and then set receiver to value; the other cases
     * carry their existing receiver across.
     */
    override fun create(value: Any?, completion: Completion): Completion = when (caseIndex) {
        0 -> MultiStepCoroutine(receiver as StateValue<*>?, arg0 as PrefetchGateConfig?, arg1 as SnapshotStateList<*>?, completion, 0)
        1 -> (MultiStepCoroutine(arg0 as ViewabilityConfig?, arg1 as ViewabilityHolder?, completion, 1).also { it.receiver = value })
        2 -> MultiStepCoroutine(receiver as Exception?, arg0 as IBinder?, arg1 as Parcel?, completion, 2)
        3 -> (MultiStepCoroutine(arg0 as String?, arg1 as tv0?, completion, 3).also { it.receiver = value })
        4 -> MultiStepCoroutine(receiver as gq0?, arg0 as fw0?, arg1 as ic3?, completion, 4)
        5 -> {
            val items = arg0 as JsonList?
            (MultiStepCoroutine(5, completion, arg1 as jx1?, items, false).also { it.receiver = value })
        }
        6 -> (MultiStepCoroutine(arg0 as j42?, arg1 as String?, completion, 6).also { it.receiver = value })
        7 -> {
            val pingUrl = arg0 as String?
            (MultiStepCoroutine(7, completion, arg1 as o03?, pingUrl, false).also { it.receiver = value })
        }
        8 -> {
            val source = receiver as wt1?
            val config = arg0 as JsonMap?
            MultiStepCoroutine(arg1 as it1?, source, config, completion)
        }
        9 -> MultiStepCoroutine(receiver as Profile?, arg0 as String?, arg1 as yq3?, completion, 9)
        10 -> (MultiStepCoroutine(arg0 as JsonList?, arg1 as sx?, completion, 10).also { it.receiver = value })
        else -> MultiStepCoroutine(receiver as wn2?, arg0 as av0?, arg1 as List<*>?, completion, 11)
    }

    /**
     * Every branch does the same thing apart from the cast of p1; a p1 of the wrong type throws
     * ClassCastException before the body runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        1 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        2 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        3 -> (create(p1 as af?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        4 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        5 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        6 -> (create(p1 as SQLiteDatabase?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        7 -> (create(p1 as i03?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        8 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        9 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        10 -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
        else -> (create(p1 as CoroutineScope?, p2 as Completion) as MultiStepCoroutine).invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? = when (caseIndex) {
        0 -> {
            ResultUtils.throwOnFailure(`$result`)
            val itemSet: Set<TargetValue> = (receiver as StateValue<Set<TargetValue>>).value
            val targetGate = arg0 as PrefetchGateConfig
            val promoted = arg1 as SnapshotStateList<TargetValue>
            // A target is marked only when it is in neither the gate's entries nor promoted; e.g.
            // set {A, B, C}, entries [A], promoted [B] marks only C. state() is called again on
            // every pass, so marks made earlier in the loop are seen by later checks.
            for (target in itemSet) {
                if (!(targetGate.state().entries.value as List<TargetValue>).contains(target)) {
                    if (!promoted.contains(target)) {
                        targetGate.state().markComplete(target)
                    }
                }
            }
            kotlin.Unit
        }

        1 -> {
            ResultUtils.throwOnFailure(`$result`)
            val scope: CoroutineScope = receiver as CoroutineScope
            // UNDISPATCHED runs each task on the current thread up to its first suspension, so
            // task variant 1 starts before variant 2 is launched; the branch yields the second
            // launch's Job.
            val start = CoroutineStart.UNDISPATCHED
            val config = arg0 as ViewabilityConfig
            val holder = arg1 as ViewabilityHolder
            scope.launch(start = start, block = ViewabilityTask(config, holder, null, 1))
            scope.launch(start = start, block = ViewabilityTask(config, holder, null, 2))
        }

        2 -> {
            val binder = arg0 as IBinder
            val reply = arg1 as Parcel
            ResultUtils.throwOnFailure(`$result`)
            val error = receiver as Exception
            var transact = false
            // A CancellationException sends transaction code 2 with the reply unchanged; any other
            // error sends code 1 carrying an IllegalArgumentException. Flag 1 is
            // IBinder.FLAG_ONEWAY, so transact does not wait, and its Boolean is the result.
            if (error is CancellationException) {
                transact = binder.transact(2, reply, null, 1)
            } else {
                // Rewinding to position 0 makes the exception overwrite whatever the parcel
                // already held from its start.
                reply.setDataPosition(0)
                val message = error.message
                // The error is rewrapped as IllegalArgumentException with the original message and
                // stack trace before writeException.
                val replacement = IllegalArgumentException(message)
                replacement.stackTrace = error.stackTrace
                reply.writeException(replacement)
                transact = binder.transact(1, reply, null, 1)
            }
            transact
        }

        3 -> {
            ResultUtils.throwOnFailure(`$result`)
            val message: ku0 = receiver as af
            val key = arg0 as String
            val value = arg1 as tv0
            val builder: iu0 = message.n() as EntryMapBuilder
            Collections.unmodifiableMap(Collections.unmodifiableMap(af.c(builder.b as af)))
            builder.`b$1`()
            val entries = builder.b as af
            val entryMap = af.c(entries)
            // When the map's a flag is false, af.d first stores entryMap.b() into entries, so the
            // put that follows goes into the map af.c then returns; the result is the built af
            // with key mapped to value.
            if (!entryMap.a) af.d(entries, entryMap.b())
            af.c(entries).put(key, value)
            builder.a() as af
        }

        4 -> {
            ResultUtils.throwOnFailure(`$result`)
            val launcher = (receiver as gq0).g
            val request = arg0 as fw0
            val pipeline = kh3(eq2(), ih1(), dt2(), s8())
            val callback = arg1 as ic3
            val networkSigner = EmptyItems.INSTANCE
            // Failures are reported to the resource and rethrown wrapped by kind.
            if (hh3.b().a == null) {
                val resource = ux2.a(launcher, request, networkSigner, pipeline)
                try {
                    hh3.a().e().M = callback
                } catch (e: Throwable) {
                    try {
                        // resource.b sees every failure, but PropagatedException is rethrown
                        // unchanged before resource.a is told. TimeoutCancellationException is a
                        // CancellationException, so it must be tested first or it would be wrapped
                        // as ou0 rather than uw0.
                        resource.b(e)
                        if (e is PropagatedException) throw e
                        resource.a(e)
                        if (e is TimeoutCancellationException) throw uw0(e)
                        if (e is CancellationException) throw ou0(e)
                        if (e is mv0) throw e
                        throw tu0(e)
                    } catch (e1: Throwable) {
                        try {
                            throw e1
                        } finally {
                            // closeFinally closes the resource while keeping e1 as the exception
                            // that propagates.
                            CloseUtils.closeFinally(resource, e1)
                        }
                    }
                }
                // On the success path the resource is closed here.
                resource.close()
            } else {
                val resource = hh3.a(request, networkSigner, true)
                try {
                    hh3.a().e().M = callback
                } catch (e: Throwable) {
                    try {
                        resource.b(e)
                        if (e is PropagatedException) throw e
                        resource.a(e)
                        if (e is TimeoutCancellationException) throw uw0(e)
                        if (e is CancellationException) throw ou0(e)
                        if (e is mv0) throw e
                        throw tu0(e)
                    } catch (e1: Throwable) {
                        try {
                            throw e1
                        } finally {
                            CloseUtils.closeFinally(resource, e1)
                        }
                    }
                }
                resource.close()
            }
            kotlin.Unit
        }

        5 -> {
            ResultUtils.throwOnFailure(`$result`)
            val scope = receiver as CoroutineScope
            val items = arg0 as JsonList
            val gateway = arg1 as jx1
            // The list is presized from the input size, or to 10 when sizeOrDefault cannot tell.
            // There is one async ItemFetchTask per element, started at once, and the Deferreds
            // keep input order. An element that is not a JsonNode throws ClassCastException.
            val list = ArrayList<Any?>(CollectionUtils.sizeOrDefault(items, 10))
            val elements = items.elements
            val size = elements.size
            var i = 0
            while (i < size) {
                val element = elements[i]
                i++
                val node = element as JsonNode
                list.add(scope.async(block = ItemFetchTask(gateway, node, null, 15)))
            }
            list
        }

        6 -> {
            ResultUtils.throwOnFailure(`$result`)
            val db = receiver as SQLiteDatabase
            val pendingEvents = arg0 as j42
            val ids = arrayOf(arg1 as String)
            j42.f
            val statusValues = ContentValues()
            // Sets event_state to 1 on every buffered ping row with this gws_query_id, then hands
            // pendingEvents and the database to j42.a. The id is bound through the ? placeholder
            // and is not spliced into the SQL.
            statusValues.put("event_state", 1)
            db.update("offline_buffered_pings", statusValues, "gws_query_id = ?", ids)
            j42.a(pendingEvents, db)
            kotlin.Unit
        }

        7 -> {
            ResultUtils.throwOnFailure(`$result`)
            val holder: ku0 = receiver as i03
            val pingUrl = arg0 as String
            val urlSource = arg1 as o03
            val builder: iu0 = holder.n() as RecordBuilder
            builder.`b$1`()
            (builder.b as i03).b(pingUrl)
            urlSource.c
            val timestamp = System.currentTimeMillis()
            builder.`b$1`()
            val record = builder.b as i03
            // Sets bit 0x2 in the field read by i03.c and keeps its other bits; e.g. 0x1 becomes
            // 0x3. The current time is then written, and the built i03 is the result.
            i03.d(record, 0x00000002 or i03.c(record))
            i03.f(record, timestamp)
            builder.a() as i03
        }

        8 -> {
            val trackerInfo = arg1 as it1
            ResultUtils.throwOnFailure(`$result`)
            val muteParser = (receiver as wt1).d
            val json = arg0 as JsonMap
            var muteJSONObject: JsonMap? = null
            // A missing or malformed "mute" object is swallowed and leaves null, which yields an
            // empty reason list.
            try {
                muteJSONObject = json.getObject("mute")
            } catch (e: Exception) {
            }
            val reasonArray = if (muteJSONObject != null) gn.e(muteJSONObject, "reasons") else null
            val muteReasons: List<*>
            if (reasonArray != null) {
                val found = ArrayList<wf1>()
                muteReasons = found
                val elements = reasonArray.elements
                val size = elements.size
                var i = 0
                while (i < size) {
                    val element = elements[i]
                    i++
                    val node = element as JsonNode
                    var parsed: wf1?
                    try {
                        val reasonJson = node.asObject()
                        val reason = gn.a(reasonJson, "reason", "")
                        val url = gn.a(reasonJson, "ping_url", "")
                        // A reason is kept only when both reason and ping_url are non-blank;
                        // missing fields default to "" and are dropped. An exception drops just
                        // that element. E.g. [{reason:"a", ping_url:"u"}, {reason:"b"}] yields one
                        // wf1.
                        parsed = if (!StringUtils.isBlank(reason) && !StringUtils.isBlank(url)) {
                            wf1(reason, url)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        parsed = null
                    }
                    if (parsed != null) {
                        found.add(parsed)
                    }
                }
            } else {
                muteReasons = EmptyItems.INSTANCE
            }
            for (muteReason in muteReasons) {
                // Parsed reasons are appended to trackerInfo.p, so entries already there are kept.
                trackerInfo.p.add(muteReason as wf1)
            }
            var muteData: JsonMap? = null
            try {
                muteData = json.getObject("mute")
            } catch (e: Exception) {
            }
            var defaultReason: wf1? = null
            if (muteData != null) {
                var defaultJson: JsonMap? = null
                try {
                    defaultJson = muteData.getObject("default_reason")
                } catch (e: Exception) {
                }
                if (defaultJson != null) {
                    val reason = gn.a(defaultJson, "reason", "")
                    val url = gn.a(defaultJson, "ping_url", "")
                    if (!StringUtils.isBlank(reason) && !StringUtils.isBlank(url)) {
                        defaultReason = wf1(reason, url)
                    }
                }
            }
            // q is always overwritten; it becomes null when default_reason is absent or either of
            // its fields is blank.
            trackerInfo.q = defaultReason
            kotlin.Unit
        }

        9 -> {
            ResultUtils.throwOnFailure(`$result`)
            ho3.a
            val webView = receiver as Profile
            val url = arg0 as String
            val config = (arg1 as yq3).g.d
            // ho3.d gates the prefetch. Any throwable from prefetchUrlAsync clears it, so every
            // later call through this case skips the prefetch.
            if (ho3.d.get()) {
                try {
                    webView.prefetchUrlAsync(url, null, config, SwitchCallback(9))
                } catch (e: Throwable) {
                    ho3.d.set(false)
                }
            }
            kotlin.Unit
        }

        10 -> {
            ResultUtils.throwOnFailure(`$result`)
            val scope = receiver as CoroutineScope
            val servers = arg0 as JsonList
            val servicePorts = arg1 as sx
            // Same fan-out as case 5: one async ob task per server node, returned as Deferreds in
            // input order.
            val serverConfigs = ArrayList<Any?>(CollectionUtils.sizeOrDefault(servers, 10))
            val elements = servers.elements
            val size = elements.size
            var i = 0
            while (i < size) {
                val element = elements[i]
                i++
                val node = element as JsonNode
                serverConfigs.add(scope.async(block = ob(node, servicePorts, null, 9)))
            }
            serverConfigs
        }

        else -> {
            ResultUtils.throwOnFailure(`$result`)
            val dispatcher = receiver as wn2
            val emptyError = arg0 as av0
            val failedUrls = arg1 as List<Uri>
            val qid = wn2.t
            // Picks the status and code placed in each URL: a bv0 caused by InterruptedIOException
            // gives the "timeout" pair, a cv0 uses its c.toString() as the code, and anything else
            // gives "fetch failed".
            val errorCodes = when {
                emptyError is bv0 && emptyError.c is InterruptedIOException -> ValuePair("0.2.0.0", "timeout")
                emptyError is cv0 -> ValuePair("0.6.0.0", emptyError.c.toString())
                else -> ValuePair("0.6.0.0", "fetch failed")
            }
            val status = errorCodes.first as String
            val code = errorCodes.second as String
            val errorChannel = dispatcher.r
            for (url in failedUrls.map {
                // Both placeholders are replaced in the string form of each URL, which is then
                // parsed back into a Uri.
                Uri.parse(StringReplacer.replaceAll(StringReplacer.replaceAll(it.toString(), "@gw_adnetstatus@", status), "@error_code@", code))
            }) {
                // trySend does not suspend; when the channel cannot accept the pair, the returned
                // failure is not checked, so that URL is not delivered.
                errorChannel.e.trySend(ValuePair(url, null))
            }
            kotlin.Unit
        }
    }
}
