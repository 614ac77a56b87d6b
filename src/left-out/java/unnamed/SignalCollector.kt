/*
 * Runs the implementer's fetchSignals inside a traced block. Before fetching, it records the
 * signal source in trace state, and an av0 result is passed to xh3.a before being returned. Any
 * failure is reported on the block handle and rethrown, mapped to an SDK exception type.
 */
package unnamed

import ads_mobile_sdk.av0
import ads_mobile_sdk.e63
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.lw0
import ads_mobile_sdk.mv0
import ads_mobile_sdk.ou0
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.xh3
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

interface SignalCollector {
    fun getSignalSource(): lw0
    suspend fun fetchSignals(): ResultWrapper

    suspend fun collect(): ResultWrapper {
        hh3.a(fw0.CUI_NAME_SIGNAL, DefaultTraceConfig, true).use { uuid ->
            try {
                hh3.a().e().t = e63(getSignalSource(), 6)
                val result = fetchSignals()
                if (result is av0) {
                    xh3.a(result, false)
                }
                return result
            } catch (th: Throwable) {
                uuid.b(th)
                // PassThroughFailure is rethrown unchanged after only uuid.b; every other
                // throwable also goes through uuid.a before being mapped.
                if (th is PassThroughFailure) throw th
                uuid.a(th)
                // The timeout case must come first, because TimeoutCancellationException is itself
                // a CancellationException. mv0 is rethrown as is, and anything else is wrapped in
                // tu0.
                throw when (th) {
                    is TimeoutCancellationException -> uw0(th)
                    is CancellationException -> ou0(th)
                    is mv0 -> th
                    else -> tu0(th)
                }
            }
        }
    }
}
