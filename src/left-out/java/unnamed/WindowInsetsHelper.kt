/*
 * Gathers several small services in one class whose behaviour is picked by the integer kind, and
 * keeps shared preset values in the companion object. getWindowBounds works out an activity's
 * window rectangle by reflecting into hidden platform configuration. It then widens the rectangle
 * over the navigation bar and display cutout where they border it; kinds other than 5 try the raw
 * bounds first and fall back to the kind-5 path. provideExecutor maps kind to a tagged executor
 * turned into a coroutine dispatcher. The companion also holds appKey for ProfileViewModel and
 * builds data-store connections, one variant chosen by whether a native library loads.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.DisplayCutout
import com.priteza.tempovpn.service.model.AccessControlMode
import com.priteza.tempovpn.service.store.ServiceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.file.Files
import java.util.Objects
import java.util.concurrent.Executor
import java.util.logging.Level

/**
 * kind is read only by getWindowBounds (5 against every other value) and provideExecutor (20, 21,
 * 22 against every other value); the remaining overrides behave the same for every kind.
 */
class WindowInsetsHelper(@JvmField val kind: Int) : WindowBoundsSource, CloseFailureSuppressor, DisplayDensitySource,
    ScaleSpecSource, SizeSource, DispatcherFactory, LayoutDirectionSource {

    override fun getWindowBounds(activity: Activity): Rect {
        when (kind) {
            5 -> {
                val configuration = activity.resources.configuration
                val windowBoundsRect = Rect()
                try {
                    // The hidden windowConfiguration field is read by reflection. The four
                    // reflection failures below fall back to the default display's rect size, and
                    // any other exception is rethrown.
                    val windowConfiguration = Configuration::class.java.getDeclaredField(
                        "windowConfiguration"
                    )
                    windowConfiguration.isAccessible = true
                    val windowConfigurationObject = windowConfiguration[configuration]
                    // In multi-window mode the full window bounds are used; otherwise the app
                    // bounds, which can exclude system decorations.
                    if (activity.isInMultiWindowMode) {
                        val getBounds = windowConfigurationObject.javaClass.getDeclaredMethod(
                            "getBounds"
                        )
                        val windowConfigurationBounds = getBounds.invoke(windowConfigurationObject)
                        windowBoundsRect.set(windowConfigurationBounds as Rect)
                    } else {
                        val getBounds = windowConfigurationObject.javaClass.getDeclaredMethod(
                            "getAppBounds"
                        )
                        val windowConfigurationBounds = getBounds.invoke(windowConfigurationObject)
                        windowBoundsRect.set(windowConfigurationBounds as Rect)
                    }
                } catch (e: Exception) {
                    if (e is NoSuchFieldException
                        || e is NoSuchMethodException
                        || e is IllegalAccessException
                        || e is InvocationTargetException
                    ) {
                        activity.windowManager.defaultDisplay.getRectSize(
                            windowBoundsRect
                        )
                    } else {
                        throw e
                    }
                }
                val display = activity.windowManager.defaultDisplay
                val displayReportedRect = Point()
                // The real size includes system decorations, so it is the reference the bounds are
                // widened toward.
                display.getRealSize(displayReportedRect)
                if (!activity.isInMultiWindowMode) {
                    // Extend the bounds over the navigation bar when it borders the display edge
                    val barHeight =
                        activity.resources.run {
                            // The platform dimension is looked up by name. A missing resource
                            // gives 0, which leaves the rectangle unchanged by the checks below.
                            val resourceId = getIdentifier(
                                "navigation_bar_height",
                                "dimen",
                                "android"
                            )
                            if (resourceId > 0) getDimensionPixelSize(resourceId)
                            else 0
                        }
                    // At most one edge is widened, tested bottom, then right, then left. For
                    // example, bounds bottom 2280, bar 120 and real height 2400 give a new bottom
                    // of 2400; a left edge equal to the bar height means the bar sits on the left,
                    // so left becomes 0.
                    if (windowBoundsRect.bottom + barHeight == displayReportedRect.y) {
                        windowBoundsRect.bottom += barHeight
                    } else if (windowBoundsRect.right + barHeight == displayReportedRect.x) {
                        windowBoundsRect.right += barHeight
                    } else if (windowBoundsRect.left == barHeight) {
                        windowBoundsRect.left = 0
                    }
                }
                // The cutout is read only when the rectangle is still smaller than the real size
                // outside multi-window mode. It comes from the hidden DisplayInfo through
                // reflection; the six reflection failures leave cutout null, and other exceptions
                // are rethrown.
                if ((windowBoundsRect.width() < displayReportedRect.x
                            || windowBoundsRect.height() < displayReportedRect.y)
                    && !activity.isInMultiWindowMode) {
                    var cutout: DisplayCutout? = null
                    try {
                        val displayInfoClass = Class.forName("android.view.DisplayInfo")
                        val displayInfoConstructor = displayInfoClass.getConstructor()
                        displayInfoConstructor.isAccessible = true
                        val displayInfoInstance = displayInfoConstructor.newInstance()
                        val getDisplayInfo = display.javaClass.getDeclaredMethod(
                            "getDisplayInfo", displayInfoClass
                        )
                        getDisplayInfo.isAccessible = true
                        getDisplayInfo.invoke(display, displayInfoInstance)
                        val displayCutoutField = displayInfoClass.getDeclaredField("displayCutout")
                        displayCutoutField.isAccessible = true
                        cutout = displayCutoutField.get(displayInfoInstance) as? DisplayCutout
                    } catch (e: Exception) {
                        if (!(e is ClassNotFoundException
                            || e is NoSuchMethodException
                            || e is NoSuchFieldException
                            || e is IllegalAccessException
                            || e is InvocationTargetException
                            || e is InstantiationException)
                        ) {
                            throw e
                        }
                    }
                    // Each edge is pushed to the display edge only when its gap equals that side's
                    // safe inset. For example, real width 1080, right 1000 and safeInsetRight 80
                    // give right 1080.
                    cutout?.run {
                        if (windowBoundsRect.left == safeInsetLeft) {
                            windowBoundsRect.left = 0
                        }
                        if (displayReportedRect.x - windowBoundsRect.right == safeInsetRight) {
                            windowBoundsRect.right += safeInsetRight
                        }
                        if (windowBoundsRect.top == safeInsetTop) {
                            windowBoundsRect.top = 0
                        }
                        if (displayReportedRect.y - windowBoundsRect.bottom == safeInsetBottom) {
                            windowBoundsRect.bottom += safeInsetBottom
                        }
                    }
                }
                return windowBoundsRect
            }
            else -> {
                val configuration = activity.resources.configuration
                // Returns a copy of the raw window bounds; on the same four reflection failures as
                // above, the result comes from the kind-5 computation instead.
                return try {
                    val windowConfiguration = Configuration::class.java.getDeclaredField(
                        "windowConfiguration"
                    )
                    windowConfiguration.isAccessible = true
                    val windowConfigurationObject = windowConfiguration[configuration]
                    val getBounds = windowConfigurationObject.javaClass.getDeclaredMethod(
                        "getBounds"
                    )
                    val windowConfigurationBounds = getBounds.invoke(windowConfigurationObject)
                    Rect(windowConfigurationBounds as Rect)
                } catch (e: Exception) {
                    if (e is NoSuchFieldException
                        || e is NoSuchMethodException
                        || e is IllegalAccessException
                        || e is InvocationTargetException
                    ) {
                        KIND_5.getWindowBounds(activity)
                    } else {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Only logs a warning with the suppressed throwable; primary is left unchanged.
     */
    override fun addSuppressed(closeable: Closeable?, primary: Throwable?, suppressed: Throwable) {
        CloseableLogging.logger.log(Level.WARNING, "Suppressing exception thrown when closing $closeable", suppressed)
    }

    override fun getDensity(context: Context): Float =
        context.resources.displayMetrics.density

    // Both packed float halves are NaN
    override val unspecifiedSize: Long
        get() = 9205357640488583168L

    override fun getDefaultOptions(): ScaleSpec = UNIT_SCALE

    /**
     * Looks up an Executor under a qualifier key and wraps it as a coroutine dispatcher: 20 gives
     * Service, 21 LightweightTag, 22 BlockingTag, and any other kind UiThreadTag. A non-Executor
     * lookup result fails the cast with ClassCastException.
     */
    override fun provideExecutor(y1: ComponentLookup): Any = when (kind) {
        20 -> (
                y1.get(QualifiedKey(Service::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
        21 -> (
                y1.get(QualifiedKey(LightweightTag::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
        22 -> (
                y1.get(QualifiedKey(BlockingTag::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
        else -> (
                y1.get(QualifiedKey(UiThreadTag::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
    }

    /**
     * Always left-to-right, whatever the kind.
     */
    override fun getLayoutDirection(): LayoutDirectionKind = LTR_DIRECTION

    /**
     * Appends an AlignModifier built from alignment and false after td's existing chain.
     */
    fun alignTo(td: UiModifier, alignment: AlignmentBias): UiModifier {
        return td.then(AlignModifier(alignment, false))
    }

    // Copies the stored bypassed packages into the access control list once, unless setup already ran
    suspend fun requestVpnAccessSetup(context: Context) {
        // Only the first emission of each preference flow is read. A true flag ends the method
        // before anything is copied or cleared.
        val isInitialized =
                OperatorFlow(5, AppPreferences.dataStore.data).first() as Boolean
        if (isInitialized) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val bypassedPackages = OperatorFlow(4, AppPreferences.dataStore.data).first() as Set<String>
        // Stored bypassed packages are added to the existing access-control packages, and the mode
        // becomes DenySelected only when there is something to add. clearBypassedPackages runs in
        // both cases, so the stored set is consumed either way.
        if (bypassedPackages.isNotEmpty()) {
            val store = ServiceStore(
                Objects.requireNonNull<Context>(context.applicationContext)
            )
            store.accessControlPackages = store.accessControlPackages + bypassedPackages
            store.accessControlMode = AccessControlMode.DenySelected
        }
        AppPreferences.clearBypassedPackages()
    }

    /**
     * Shared, immutable presets. Each KIND_n is a single instance per kind value, and KIND_5 is
     * the instance getWindowBounds falls back to.
     */
    companion object {
        @JvmField
        val ZERO_INSET_17: InsetSpec = InsetSpec(0.toByte(), 17)

        @JvmField
        val NAN_SIZE: FloatRect = FloatRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        val DEFAULT_SPEC: IndexedSpec = IndexedSpec(5)

        @JvmField
        val CENTER_X: HorizontalAlignmentBias = HorizontalAlignmentBias(0.0f)

        @JvmField
        val TOP_CENTER: AlignmentBias = AlignmentBias(0.0f, -1.0f)

        @JvmField
        val KIND_10: WindowInsetsHelper = WindowInsetsHelper(10)

        @JvmField
        val TOP_LEFT: AlignmentBias = AlignmentBias(-1.0f, -1.0f)

        @JvmField
        val KIND_28: WindowInsetsHelper = WindowInsetsHelper(28)

        @JvmField
        val BOTTOM_RIGHT: AlignmentBias = AlignmentBias(1.0f, 1.0f)

        @JvmField
        val TOP_RIGHT: AlignmentBias = AlignmentBias(1.0f, -1.0f)

        @JvmField
        val UNIT_SCALE: FixedScale = FixedScale(1.0f, 1.0f)

        @JvmField
        val CENTER_RIGHT: AlignmentBias = AlignmentBias(1.0f, 0.0f)

        @JvmField
        val KIND_2: WindowInsetsHelper = WindowInsetsHelper(2)

        @JvmField
        val EXECUTOR_PROVIDER: IndexedProvider = IndexedProvider(27)

        @JvmField
        val KIND_7: WindowInsetsHelper = WindowInsetsHelper(7)
        @JvmField
        val KIND_16: WindowInsetsHelper = WindowInsetsHelper(16)
        @JvmField
        val CENTER: AlignmentBias = AlignmentBias(0.0f, 0.0f)

        @JvmField
        val MODE_2: ModeOption = ModeOption(2)

        @JvmField
        val KIND_12: WindowInsetsHelper = WindowInsetsHelper(12)

        @JvmField
        val ZERO_INSET_16: InsetSpec = InsetSpec(0.toByte(), 16)

        @JvmField
        val KIND_17: WindowInsetsHelper = WindowInsetsHelper(17)

        @JvmField
        val TOP_EDGE: VerticalAlignmentBias = VerticalAlignmentBias(-1.0f)

        @JvmField
        val CENTER_LEFT: AlignmentBias = AlignmentBias(-1.0f, 0.0f)

        @JvmField
        val END_EDGE: HorizontalAlignmentBias = HorizontalAlignmentBias(1.0f)

        @JvmField
        val KIND_9: WindowInsetsHelper = WindowInsetsHelper(9)
        @JvmField
        val BOTTOM_LEFT: AlignmentBias = AlignmentBias(-1.0f, 1.0f)

        @JvmField
        val CENTER_Y: VerticalAlignmentBias = VerticalAlignmentBias(0.0f)

        @JvmField
        val KIND_3: WindowInsetsHelper = WindowInsetsHelper(3)
        @JvmField
        val KIND_23: WindowInsetsHelper = WindowInsetsHelper(23)
        @JvmField
        val BOTTOM_EDGE: VerticalAlignmentBias = VerticalAlignmentBias(1.0f)

        @JvmField
        val MODE_0: ModeOption = ModeOption(0)

        @JvmField
        val KIND_18: WindowInsetsHelper = WindowInsetsHelper(18)

        @JvmField
        val SIZE_HOLDER: IndexedHolder = IndexedHolder(25)

        @JvmField
        val ZERO_INSET_15: InsetSpec = InsetSpec(0.toByte(), 15)

        @JvmField
        val MODE_1: ModeOption = ModeOption(1)

        @JvmField
        val KIND_6: WindowInsetsHelper = WindowInsetsHelper(6)
        @JvmField
        val START_EDGE: HorizontalAlignmentBias = HorizontalAlignmentBias(-1.0f)

        @JvmField
        val LTR_DIRECTION: LayoutDirectionKind = LayoutDirectionKind.Ltr

        @JvmField
        val KIND_4: WindowInsetsHelper = WindowInsetsHelper(4)
        @JvmField
        val KIND_14: WindowInsetsHelper = WindowInsetsHelper(14)
        @JvmField
        val KIND_19: WindowInsetsHelper = WindowInsetsHelper(19)
        @JvmField
        val KIND_15: WindowInsetsHelper = WindowInsetsHelper(15)
        @JvmField
        val BOTTOM_CENTER: AlignmentBias = AlignmentBias(0.0f, 1.0f)

        @JvmField
        val KIND_26: WindowInsetsHelper = WindowInsetsHelper(26)
        @JvmField
        val KIND_29: WindowInsetsHelper = WindowInsetsHelper(29)
        @JvmField
        val KIND_5: WindowInsetsHelper = WindowInsetsHelper(5)

        @JvmField
        val KIND_20: WindowInsetsHelper = WindowInsetsHelper(20)

        @JvmField
        val KIND_21: WindowInsetsHelper = WindowInsetsHelper(21)

        @JvmField
        val ZERO_INSET_18: InsetSpec = InsetSpec(0.toByte(), 18)

        @JvmField
        val KIND_27: WindowInsetsHelper = WindowInsetsHelper(27)
        @JvmField
        val KIND_22: WindowInsetsHelper = WindowInsetsHelper(22)

        /**
         * Volatile so a value written on one thread is seen by later readers on others.
         * ProfileViewModel reads it at construction and fails if it is still null.
         */
        @Volatile
        @JvmField
        var appKey: ByteArray? = null

        @JvmStatic
        fun createDataStore(
            pk: StorageFile,
            scope: CoroutineScope,
            corruptionHandler: CorruptionHandler,
        ): ConnectionStateOwner {
            // Builds the connection from the file, IndexedFactory(27) and the corruption handler,
            // with a one-entry migration list and a fresh IntHolder(15) counter.
            val connectResult = StorageConnection(
                (pk), IndexedFactory(27), corruptionHandler
            )
            val counter = IntHolder(15)
            val migrations = listOf(FetchTask(DefaultValues, null, 13))
            return ConnectionStateOwner(connectResult, migrations, counter, scope)
        }

        @JvmStatic
        fun ensureParentDirectory(file: File) {
            // A null parent means nothing is checked or created.
            val parent = file.parentFile

            if (parent != null) {
                // A parent that exists as a plain file under this exact name is deleted first; if
                // deletion fails, the method logs and returns without creating anything.
                if (parent.exists() && !parent.isDirectory && parent.name == "firebaseSessions") {
                    if (!parent.delete()) {
                        Logger2.log("Failed to delete conflicting file: ", parent)
                        return
                    }
                }

                // Files.createDirectories also creates missing ancestors. Any failure, including a
                // non-directory parent with another name, is rethrown as IOException naming the
                // path.
                if (!parent.isDirectory) {
                    try {
                        Files.createDirectories(parent.toPath())
                    } catch (e: Exception) {
                        throw IOException("Failed to create directory: $parent", e)
                    }
                }
            }
        }

        @JvmStatic
        fun createDataStoreWithCounter(
            pk: StorageFile,
            fa: ValueHolder,
            scope: CoroutineScope,
            q: CorruptionHandler,
        ): ConnectionStateOwner {
            // Whether the native library loads picks the connection type. If it fails with
            // UnsatisfiedLinkError or SecurityException, the connection uses IndexedFactory(27),
            // as in createDataStore. On success it uses ScopedInvoker(scope, 0). Every path shares
            // the same one-entry migration list and the caller's fa.
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                val connectionState = StorageConnection((pk),
                                                 IndexedFactory(27), q
                )
                val loader = listOf(FetchTask(DefaultValues, null, 13))

                return ConnectionStateOwner(connectionState, loader, fa, scope)
            } catch (e: SecurityException) {
                val connectionState = StorageConnection((pk),
                                                 IndexedFactory(27), q
                )
                val loader = listOf(FetchTask(DefaultValues, null, 13))
                return ConnectionStateOwner(connectionState, loader, fa, scope)
            }

            val connectionState = StorageConnection(
                pk,
                ScopedInvoker(scope, 0),
                q)
            val loader = listOf(FetchTask(DefaultValues, null, 13))

            return ConnectionStateOwner(
                connectionState,
                loader,
                fa,
                scope
            )
        }
    }
}
