/*
 * invoke switches on the constructor's kind and casts receiver to the type that branch expects, so
 * a mismatched pair fails with ClassCastException only when invoke runs. Side-effect branches
 * return Unit; the others return a looked-up or built value. Any kind not listed, including
 * negatives, falls to the else branch, which expects a StoreHost.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import io.ktor.client.plugins.contentnegotiation.`ContentNegotiationConfig$defaultMatcher$1`
import io.ktor.http.ContentType
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.CIOMultipartDataBase
import io.ktor.http.cio.MultipartEvent
import io.ktor.util.collections.`ConcurrentSetKt$ConcurrentSet$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection

// One producer class for several small actions, selected by kind.
class SwitchInvoker(val kind: Int, val receiver: Any?) : ValueProducer {

    override fun invoke(): Any? {
        val target = receiver
        return when (kind) {
            0 -> {
                (target as ChatSettings).scope.cancel()
                Unit
            }
            1 -> {
                Tasks.process(target as SessionFlowController)
                Unit
            }
            2 -> (target as ValueProvider).provide()
            3 -> Unit
            4 -> ArrayWrapper(target as Array<Any?>)
            5 -> {
                (target as OwnerHolder).owner!!
                throw ClassCastException()
            }
            6 -> target as CachedInstance
            7 -> target as CachedState
            8 -> CIOHeaders.b(target as CIOHeaders)
            9 -> CIOMultipartDataBase.a(target as MultipartEvent.MultipartPart)
            10 -> {
                val source = target as ViewSizeSource
                val sameSize = PackedSize.areEqual(0L, 0L)
                val view = source.view
                if (sameSize) {
                    val viewContext = view.context
                    // Look for the nearest Activity, InputMethodService or Application in the wrapper chain.
                    var context: Context? = null
                    var current: Context? = viewContext
                    // The walk stops at the first non-wrapper context or at a null base context;
                    // if no match is found, context stays null and the configuration fallback
                    // below is used.
                    while (current is ContextWrapper) {
                        if (current is Activity || current is InputMethodService || current is Application) {
                            context = current
                            break
                        }
                        current = current.baseContext ?: break
                    }
                    if (context != null) {
                        val decorator = WindowMetricsDefaults.decorator
                        val sdkInt = Build.VERSION.SDK_INT
                        // The calculator is picked by API level: 34 and up, 30 to 33, or the
                        // legacy one below that.
                        val metrics = (if (sdkInt >= 34) MetricsCalculatorApi34.calculator
                        else if (sdkInt >= 30) MetricsCalculatorApi30.calculator
                        else MetricsCalculatorLegacy.calculator).computeMetrics(context, decorator.config)
                        val width = metrics.bounds().width()
                        // Width goes into the high 32 bits and height into the low 32. The height
                        // is masked so sign extension cannot spill into the width; for example,
                        // 1080 by 2400 becomes (1080 shl 32) or 2400.
                        val size = (0xffffffffL and metrics.bounds().height().toLong()) or (width.toLong() shl 32)
                        val dpSize = DensityProvider.of(context).toDpSize(SizeConversions.toFloatSize(size))
                        return WindowSizeInfo(size, dpSize)
                    }
                    // Without a suitable context, the size comes from the configuration's screen
                    // dp, converted to pixels with the view context's density.
                    val configuration = viewContext.resources.configuration
                    val density = DensityProvider.of(viewContext)
                    val dpSize = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)
                    val pxSize = density.toPxSize(dpSize)
                    // pxSize holds two float bit patterns, width high and height low. Each is
                    // decoded and truncated to Int, then repacked as integers in the same layout,
                    // so 1080.0f becomes 1080.
                    val width = Float.fromBits((pxSize shr 32).toInt()).toInt()
                    val size = (Float.fromBits((pxSize and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or
                        (width.toLong() shl 32)
                    return WindowSizeInfo(size, dpSize)
                }
                // When the sizes differ, a zero pixel size and its dp conversion are returned.
                val dpSize = DensityProvider.of(view.context).toDpSize(SizeConversions.toFloatSize(0L))
                WindowSizeInfo(0L, dpSize)
            }
            11 -> `ConcurrentSetKt$ConcurrentSet$1`.a(target as SetSource)
            12 -> ConnectPlan.b(target as Handshake)
            13 -> `ContentNegotiationConfig$defaultMatcher$1`.a(target as ContentType)
            14 -> (target as ToggleModel).read()
            15 -> ScrollAnchorState(target as Orientation, 0.0f)
            16 -> {
                (target as CloseableHandle).close()
                Unit
            }
            17 -> {
                (target as LatchHolder).latch.await()
                Unit
            }
            18 -> {
                (target as DeferredNode).invalidate()
                Unit
            }
            19 -> {
                (target as ProfileViewModel).active.value = false
                Unit
            }
            20 -> Http2Connection.L(target as Http2Connection)
            21 -> ContextHelper.fromContext((target as CoroutineScope).coroutineContext)
            22 -> {
                // Kinds 22 and 23 both fetch the input method service from the host view's
                // context; the cast fails if that service has a different type.
                val systemService = ((target as FontCacheEntry).hostView as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            23 -> {
                val systemService = ((target as InputHost).hostView as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            24 -> (target as DeclarationRef).descriptor.findJavaDeclaration()
            25 -> {
                // Marks the pending measure state dirty and, when a view manager is present, flags
                // it as invalidated.
                val state = (target as Dispatcher).measureState
                state.pending.dirty = true
                state.viewManager?.invalidated = true
                Unit
            }
            26 -> {
                val controller = target as ToggleController
                // The job is released only when the enabled state holds false, and only if a job
                // exists.
                if (!((controller.enabled as StateHolder).value as Boolean)) {
                    controller.job?.release()
                }
                Unit
            }
            27 -> (((target as PageState).state as StateHolder).value as PageItem).content
            28 -> {
                val chatSession = target as ChatSession
                // false requests an input connection that is not a full editor.
                BaseInputConnection(chatSession.view, false)
            }
            else -> {
                val store = (target as StoreHost).registry.store as ManagedValuesStore
                // A disposed store is left alone; entering a store that is already in composition
                // is reported as an error.
                if (!store.disposed) {
                    if (store.inComposition) {
                        CompositionChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.prepare()
                    // The flag is set after prepare, so a second install of the same store hits
                    // the check above.
                    store.inComposition = true
                }
                Unit
            }
        }
    }
}
