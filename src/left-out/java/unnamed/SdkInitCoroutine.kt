/*
 * Runs one of three coroutine tasks selected by kind, which each constructor fixes along with the
 * roles of primary, secondary and payload. Kind 0 ends a pending press, kind 1 runs an initializer
 * inside a span and maps its failures, and kind 2 runs a loader. Each branch's casts rely on the
 * pairing its constructor set up.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

class SdkInitCoroutine private constructor(
    val kind: Int,
    val enabled: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val payload: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 2 puts the loader in primary, the CachedResult in secondary and the params in payload.
     */
    constructor(enabled: Boolean, state: CachedResult, loader: ads_mobile_sdk.ae2, params: ads_mobile_sdk.fe2) :
        this(2, enabled, loader, state, params)

    /**
     * Kind 1 keeps only the initializer, in payload, while kind 0 below puts the StateHolder in
     * primary and the optional emitter in payload.
     */
    constructor(initializer: ads_mobile_sdk.rf1, enabled: Boolean) : this(1, enabled, null, null, initializer)

    constructor(holder: StateHolder, enabled: Boolean, emitter: InteractionEmitter?) :
        this(0, enabled, holder, null, emitter)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> invokeKind0()
            1 -> invokeKind1()
            else -> invokeKind2()
        }
    }

    // Emits a release or cancel event for the pending press, then clears it.
    suspend fun invokeKind0(): Any? {
        val holder = primary as StateHolder
        val press = holder.value as PressEvent?
        if (press != null) {
            val reject: InteractionEvent = if (enabled) PressReleaseEvent(press) else PressCancelEvent(press)
            (payload as InteractionEmitter?)?.emit(reject)
            // Clearing the value makes a repeat run do nothing, and with a null emitter the press
            // is still cleared without an event.
            holder.value = null
        }
        return Unit
    }

    /**
     * Sets P on hh3.a().e() to 3 when enabled and to 2 otherwise, then calls call.b(), all inside
     * a span. A new span is opened through ux2.a only when hh3.b().a is null.
     */
    suspend fun invokeKind1(): Any? {
        val call: ads_mobile_sdk.rf1 = payload as ads_mobile_sdk.rf1
        val ctx: ads_mobile_sdk.ux2 = call.g
        val cuiName: ads_mobile_sdk.fw0 = ads_mobile_sdk.fw0.CUI_NAME_SDKINIT_INIT_CONTENT_PROVIDER
        val scope: DefaultSpanOptions = DefaultSpanOptions
        val samplerConfig: ads_mobile_sdk.kh3 = ads_mobile_sdk.kh3(
            ads_mobile_sdk.eq2(),
            ads_mobile_sdk.ih1(),
            ads_mobile_sdk.dt2(),
            ads_mobile_sdk.s8())
        val activeSpan: ads_mobile_sdk.rg3? = ads_mobile_sdk.hh3.b().a
        if (activeSpan == null) {
            val s: ads_mobile_sdk.rg3 = ads_mobile_sdk.ux2.a(ctx, cuiName, scope, samplerConfig)
            s.use {
                try {
                    try {
                        val settings = ads_mobile_sdk.hh3.a().e()
                        val debug: Boolean = enabled
                        settings.P = if (debug) 3 else 2
                        call.b()
                    } catch (e: Throwable) {
                        // This catch logs and swallows any Throwable from the settings or
                        // call.b(), so reportFailure is reached only if the logging itself throws.
                        ads_mobile_sdk.xu0.a("Early initialization failed", e)
                    }
                } catch (e: Throwable) {
                    reportFailure(s, e)
                }
            }
        } else {
            val span: ads_mobile_sdk.rg3 = ads_mobile_sdk.hh3.a(cuiName, scope, true)
            span.use {
                try {
                    try {
                        val settings = ads_mobile_sdk.hh3.a().e()
                        val prod: Boolean = enabled
                        settings.P = if (!(prod)) 2 else 3
                        call.b()
                    } catch (e: Throwable) {
                        ads_mobile_sdk.xu0.a("Early initialization failed", e)
                    }
                } catch (e: Throwable) {
                    reportFailure(span, e)
                }
            }
        }
        return Unit
    }

    /**
     * When enabled the load always runs, and when disabled it is skipped if the CachedResult
     * already holds a result.
     */
    suspend fun invokeKind2(): Any? {
        val loader: ads_mobile_sdk.ae2 = primary as ads_mobile_sdk.ae2
        val params: ads_mobile_sdk.fe2 = payload as ads_mobile_sdk.fe2
        if (!(enabled)) {
            val current = (secondary as CachedResult).result
            if (current == null) {
                ads_mobile_sdk.ae2.b(loader, params)
            }
        } else {
            ads_mobile_sdk.ae2.b(loader, params)
        }
        return Unit
    }

    // Records the failure on the span and rethrows it, wrapped by kind.
    private fun reportFailure(rg: ads_mobile_sdk.rg3, e: Throwable): Nothing {
        // Every failure goes to rg.b first, and PassThroughException is then rethrown unchanged
        // without rg.a.
        rg.b(e)
        if (e is PassThroughException) {
            throw e
        } else {
            rg.a(e)
            // TimeoutCancellationException must be tested before CancellationException because it
            // is a subclass; mv0 passes through unchanged and anything else is wrapped in tu0.
            when (e) {
                is TimeoutCancellationException -> throw ads_mobile_sdk.uw0(e)
                is CancellationException -> throw ads_mobile_sdk.ou0(e)
                is ads_mobile_sdk.mv0 -> throw e
                else -> throw ads_mobile_sdk.tu0(e)
            }
        }
    }
}
