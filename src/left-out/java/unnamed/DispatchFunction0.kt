/*
 * Packs a tag and up to three captured values into one no-argument function; invoke casts first,
 * second and third to whatever the selected branch expects and runs it. The branches cover sharing
 * and clipboard actions, purchase and redeem flows, bring-into-view scrolling, lazy-list provider
 * creation, shape and outline change tracking, and history list assembly. The general constructor
 * takes the tag as given, while two typed constructors fix tags 7 and 4. Any tag not matched,
 * including negative ones, runs the final redeem branch, so creators must pass values whose types
 * match that branch's casts.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.compose.ui.platform.AbstractComposeView

import com.priteza.tempovpn.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

class DispatchFunction0 : NoArgFunction {
    /**
     * Each branch returns its own kind of result: Unit for actions, a translated rectangle or null
     * for tag 3, true for tag 13, built objects for tags 10, 11 and 15, and whatever the delegated
     * calls return for tags 4 and 5.
     */
    override operator fun invoke(): Any? {
        when (tag) {
            0 -> {
                val context = first as Context
                val appName = second as String
                val latestVersion = third as String?
                try {
                    val playStoreUrl = "https://play.google.com/store/apps/details?id=${context.packageName}"
                    
                    val shareMessage = IndentText.trimIndented("""
                        Check out $appName v$latestVersion - A modern VPN application!
                        
                        ✨ Features:
                        • Free - Completely free to use
                        • Fast - High-speed connection with low latency
                        • Secure - Advanced encryption to protect your privacy
                        • Reliable - Stable and trustworthy VPN service
                        
                        Download on Google Play:
                        $playStoreUrl
                        
                        Visit our official website:
                        https://app-website.example
                    """)
                    
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareMessage)
                    }
                    // Any exception thrown while building or starting the chooser is caught below
                    // and turned into a short toast, so this branch returns Unit either way.
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"))
                } catch (e: Exception) {
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            1 -> {
                val remove = first as PendingRemoval
                val predicate = second as TaggedStateHolder
                val index = third as IntHolder
                // The removal runs before the counter update. Example: with index.value = 3 and a
                // state of 0x18000005, bits 27..30 hold 3, so the state becomes 0x18000004; with a
                // tag of any other value it stays unchanged.
                remove.remove()
                // Decrements the counter only while the 4-bit tag in bits 27..30 matches
                (predicate.state as StateCounter).getAndUpdate { i ->
                    if (i ushr 27 and 0xF == index.value) i - 1 else i
                }
                return Unit
            }
            2 -> {
                val activity: FeatureController = first as FeatureController
                val font: CoroutineScope = second as CoroutineScope
                val downloading: MutableObservableValue = third as MutableObservableValue
                // The cast throws for any FeatureController that is not a
                // DefaultFeatureController.
                val parser: DefaultFeatureController = activity as DefaultFeatureController
                // The task is launched and downloading set to false only when canProceed is true;
                // otherwise nothing changes.
                if (parser.canProceed()) {
                    font.launch(block = ControllerTask(parser, null, 0))
                    downloading.value = false
                }
                return Unit
            }
            3 -> {
                val factory = first as ViewRequestNode
                val unpackInt1 = second as LayoutCoordinator
                val scrollAxis = third as BoundsProvider
                val localRect = ViewRequestNode.computeLocalRect(factory, unpackInt1, scrollAxis)
                // A null local rectangle makes the branch return null without reading the scroll
                // node.
                if (localRect != null) {
                    val scroll = factory.scrollNode
                    // A viewport size packed as -1 means the parents are not placed yet, which is
                    // reported through Checks.checkFailed before the offset is computed.
                    if (PackedSize.isEqual(scroll.viewportSize, -1L)) {
                        Checks.checkFailed("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val destRect = scroll.relocationOffset(localRect, scroll.measuredSize(), 0L)
                    // Flipping both sign bits negates the packed offset
                    return localRect.translate(destRect xor 0x8000000080000000UL.toLong())
                }
                return null
            }
            // The String is held in second and the List in third, and they are passed back here in
            // CertificatePinner, List, String order.
            4 -> return CertificatePinner.a(
                first as CertificatePinner,
                third as List<*>,
                second as String
            )
            5 -> return ConnectPlan.a(
                first as CertificatePinner,
                second as Handshake,
                third as Address
            )
            6 -> {
                val context = first as ScrollIntoViewNode
                val scroll = second as AnimationTarget
                val localRect = third as ScrollSpec
                val intSize = context.requests
                // Pops requests from the newest end for as long as each one's bounds are visible,
                // stopping at the first one that is not, so older requests stay queued. A request
                // whose boundsProvider returns null counts as visible and is resumed.
                while (true) {
                    val scrollOffset = intSize.items as ObjectVector
                    var lastIndex = scrollOffset.size
                    if (lastIndex == 0) {
                        break
                    }
                    if (lastIndex == 0) {
                        Failures.noSuchElement("MutableVector is empty.")
                        return null
                    }
                    lastIndex--
                    val request = scrollOffset.content[lastIndex] as PendingRequest
                    val scrollOffset1 = request.boundsProvider.invoke() as Bounds?
                    val visible = if (scrollOffset1 == null) {
                        true
                    } else {
                        ScrollIntoViewNode.isVisible(
                            context,
                            scrollOffset1,
                            0L,
                            0L,
                            3
                        )
                    }
                    if (!visible) {
                        break
                    }
                    // The request just checked is the last element, so removing the last element
                    // takes exactly that request off the queue before its continuation resumes
                    // with Unit.
                    val remaining = intSize.items as ObjectVector
                    (remaining.removeAt(remaining.size - 1) as PendingRequest).continuation.resumeWith(Result.success(Unit))
                }
                // The flag is dropped only once the focused bounds are known and visible; null
                // focused bounds leave it set.
                if (context.keepFocusedVisible) {
                    val focused = context.focusedBounds.invoke() as Bounds?
                    if (focused != null &&
                        ScrollIntoViewNode.isVisible(
                            context,
                            focused,
                            0L,
                            0L,
                            3
                        )
                    ) {
                        context.keepFocusedVisible = false
                    }
                }
                // The target is recomputed from the spec on every call, after the queue has been
                // trimmed.
                scroll.targetValue = ScrollIntoViewNode.scrollDelta(context, localRect, 0L)
                return Unit
            }
            7 -> {
                val mNow = first as ComposeSession
                val applyFrame = second as OperationTarget
                val notifyObservers = third as SlotCursor
                val reportObservationScope = mNow.recorder
                val prevObservationScope = reportObservationScope.target
                // Each field overwritten below is saved first and restored in a matching finally,
                // innermost first, so recorder.target, recorder.enabled, slotCursor, savedIndices
                // and savedEntries get back their earlier values however the inner block exits.
                try {
                    reportObservationScope.target = applyFrame
                    val prevMRecordReads = mNow.slotCursor
                    val prevMSnapshotInitializers = mNow.savedIndices
                    val prevIdentitySet = mNow.savedEntries
                    mNow.savedIndices = null
                    mNow.savedEntries = null
                    try {
                        mNow.slotCursor = notifyObservers
                        val prevEnabled = reportObservationScope.enabled
                        try {
                            reportObservationScope.enabled = false
                            throw NullPointerException()
                        } finally {
                            reportObservationScope.enabled = prevEnabled
                        }
                    } finally {
                        mNow.slotCursor = prevMRecordReads
                        mNow.savedIndices = prevMSnapshotInitializers
                        mNow.savedEntries = prevIdentitySet
                    }
                } finally {
                    reportObservationScope.target = prevObservationScope
                }
            }
            8 -> {
                val viewModel = first as BillingViewModel
                val billingError = second as Activity
                val userPremium = third as MutableObservableValue
                // purchaseInProgress is cleared on the calling thread, while the runnable with tag
                // 7 that carries userPremium goes through runOnUiThread, which runs it at once
                // when already on the UI thread and posts it otherwise.
                viewModel.purchaseInProgress.value = false
                billingError.runOnUiThread(
                    TaggedRunnable(
                        7,
                        userPremium
                    )
                )
                return Unit
            }
            9 -> {
                val context = first as Application
                val billingError = second as BillingViewModel
                val userPremium = third as MutableObservableValue
                // An active premium status only shows a toast and leaves purchaseRequested
                // untouched; otherwise the request flag is set to true.
                if ((userPremium.value as PremiumStatus).isActive) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.premium_already_active),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    billingError.purchaseRequested.value = true
                }
                return Unit
            }
            10 -> {
                val context = first as MutableObservableValue
                val c = second as MutableObservableValue
                val version = third as NoArgFunction
                // Both observable values and version are read on each invoke, so the provider
                // reflects their current contents; the Number that version returns is converted
                // with toInt, which drops any fraction.
                return ItemProvider(
                    context.value as ContentFunction,
                    c.value as OneArgFunction,
                    (version.invoke() as Number).toInt()
                )
            }
            11 -> {
                val mMeasuredText = first as ComputedState
                val c = second as ListState
                val d = third as LayoutContext
                val b = mMeasuredText.value as LayoutItemSource
                // The list state's current range and the item source go to the library function c,
                // and its result becomes the provider's fourth argument.
                val constraints = androidx.compose.foundation.lazy.layout.c(
                    c.position.rangeState.value as IndexRange,
                    b
                )
                return LayoutItemProvider(c, b, d, constraints)
            }
            12 -> {
                val version = first as TwoArgFunction
                val downloading = second as ObjectHolder
                val screens = third as NodeKey
                // The owner's KeyedMap and the NodeEntry for this key are created only on first
                // use, so repeated calls with the same key reuse one entry; consumed is reset to
                // false before version receives the entry and the key.
                val activity = downloading.value as EntryOwner
                val encoding = activity.entries
                    ?: KeyedMap().also {
                        activity.entries = it
                    }
                val callback = encoding.get(screens)
                    ?: NodeEntry(activity).also {
                        encoding.set(screens, it)
                    }
                val onDone = callback as NodeEntry
                onDone.consumed = false
                version.invoke(onDone, screens)
                return Unit
            }
            13 -> {
                val instance = first as SheetController
                val scope = second as CoroutineScope
                val listener = third as SheetController
                // The sheet task is launched with listener only when confirmValueChange accepts
                // Expanded, but the branch returns true either way.
                if ((instance.swipeState.confirmValueChange.invoke(
                        SheetPosition.Expanded
                    )) as Boolean
                ) {
                    scope.launch(
                        block = SheetTask(
                            listener,
                            null,
                            6
                        )
                    )
                }
                return true
            }
            14 -> {
                val parser = first as OneArgFunction
                val activity = second as LayoutCoordinator
                val availableFontListener = third as BooleanHolder
                // sharedScope is one shared instance: parser fills it, then its shape, size,
                // layout direction and density produce the outline that is stored back on it.
                val instance = LayoutCoordinator.sharedScope
                parser.invoke(instance)
                val isEquals = activity.lastShape == instance.shape
                val viewInfoArr1 = activity.lastClip != instance.clip
                val isEquals2 = instance.shape.createOutline(
                    instance.size,
                    instance.layoutDirection,
                    instance.density
                )
                instance.outline = isEquals2
                val isEquals3 = activity.lastOutlineBounds == isEquals2?.bounds()
                // The holder is true whenever the new outline bounds differ from the cached ones.
                availableFontListener.value = !isEquals3
                // The cached shape, clip and bounds are refreshed only when one of the three
                // comparisons shows a difference; a null outline stores Bounds.EMPTY in both
                // bounds fields.
                if (!isEquals || viewInfoArr1 || !isEquals3) {
                    activity.lastShape = instance.shape
                    activity.lastClip = instance.clip
                    activity.lastOutlineBounds = instance.outline?.bounds()
                        ?: Bounds.EMPTY
                    // The rounded copy passes the outline bounds through roundToIntBounds and
                    // converts each edge back to Float.
                    activity.lastRoundedBounds = instance.outline?.bounds()?.let {
                        val unescapeJava = BoundsMath.roundToIntBounds(
                            it
                        )
                        Bounds(
                            unescapeJava.left.toFloat(),
                            unescapeJava.top.toFloat(),
                            unescapeJava.right.toFloat(),
                            unescapeJava.bottom.toFloat()
                        )
                    } ?: Bounds.EMPTY
                    // lastClip already holds the new value here, so the layer is invalidated when
                    // the clip changed, or when clipping is on and the shape changed, and never on
                    // the first pass, which only records state.
                    if (activity.initialized && (viewInfoArr1 || activity.lastClip && !isEquals)) {
                        activity.layoutNode.invalidateLayer()
                    }
                }
                activity.initialized = true
                return Unit
            }
            15 -> {
                val buffer = first as ScrollMarker?
                val editor = second as HistoryBuffer
                val intSize = third as HistorySource
                // A non-null marker first scrolls by the distance from the current offset to its
                // position, for example offset 5 and position 12 give scrollBy(7).
                if (buffer != null) {
                    editor.scrollBy(
                        editor.positionOf(buffer) - editor.offset
                    )
                }
                val list = HistoryQueries.collect(
                    editor,
                    null, editor.offset,
                    null
                )
                val viewInfoArr = ListOps.lastOrNullOf(
                    list
                ) as HistoryEntry?
                val size = viewInfoArr?.id
                // With no collected entries the last id is null, and the result of
                // entriesAfter(null) is used unchanged.
                var data = intSize.entriesAfter(
                    size
                )
                // When both a last id and newer entries exist, the first newer entry is rebuilt as
                // a HistoryEntry with its own position, null and the last collected id, and it is
                // put back in front of the remaining entries.
                if (size != null && !data.isEmpty()) {
                    val size2 = ListOps.firstOf(
                        data
                    ) as HistoryEntry
                    val size3 = ListOps.withoutFirst(
                        data as Iterable<*>
                    )
                    val range = size2.position
                    val viewInfo = HistoryEntry(
                        range,
                        null,
                        size
                    )
                    val index = ListFactory.singleton(viewInfo)
                    data = ListOps.concat(
                        index as Collection<*>,
                        size3 as Iterable<*>
                    )
                }
                // The snapshot joins the collected entries with the newer ones, which may have
                // been rewritten, and pairs them with the source's cursor taken at this point.
                return HistorySnapshot(
                    ListOps.concat(
                        list as Collection<*>,
                        data as Iterable<*>
                    ),
                    intSize.cursor()
                )
            }
            16 -> {
                val remove = first as AbstractComposeView
                val layoutNode = second as AttachListener
                val activity = third as ReleaseListener
                // Removes both registrations: the attach-state listener on the view and the
                // release listener in its pooling-container holder.
                remove.removeOnAttachStateChangeListener(layoutNode)
                PoolingContainers.holderOf(remove).listeners.remove(activity)
                return Unit
            }
            17 -> {
                val parser = first as ClipboardAccess
                val context = second as Application
                val availableFontRequest = third as MutableObservableValue
                val componentId = TextValue(
                    "https://app-website.example"
                )
                (parser as ClipboardAccessImpl).setContent(componentId)
                Toast.makeText(
                    context,
                    R.string.windows_download_link_copied,
                    Toast.LENGTH_SHORT
                ).show()
                availableFontRequest.value = false
                return Unit
            }
            else -> {
                val callback = first as FocusHandler
                val state = second as RedeemViewModel
                val apkFile = third as Activity?
                (callback as FocusHandlerImpl).release(8, false, true)
                val mutableState = state.uiState
                val currentState = mutableState.value as RedeemUiState
                val transportId = currentState.adUnitId
                val deviceId = TextOps.trimmed(
                    currentState.deviceIdInput
                ).toString()
                // Checks run in a fixed order: a request already loading returns silently before
                // any error is shown, then the device id format is checked, then a missing
                // activity or blank ad unit, then the cooldown.
                if (currentState.isLoading) {
                    return Unit
                }
                if (!RedeemRules.deviceIdPattern.matches(deviceId)) {
                    state.showError(
                        R.string.windows_redeem_device_id_invalid
                    )
                    return Unit
                }
                if (apkFile == null || TextOps.isBlankText(
                        transportId
                    )
                ) {
                    state.showError(
                        R.string.windows_redeem_ad_unavailable
                    )
                    return Unit
                }
                val lastAttempt = currentState.lastRedeemAt
                // The cooldown lasts one hour in milliseconds: an attempt made 20 minutes ago
                // (1,200,000 ms) leaves 2,400,000 ms, so the error is shown, while 61 minutes ago
                // gives a negative value that is clamped to 0, and the branch goes on.
                val coolDownMs = if (lastAttempt != null) {
                    (3_600_000 - (System.currentTimeMillis() - lastAttempt))
                        .coerceAtLeast(0)
                } else {
                    0L
                }
                if (coolDownMs > 0) {
                    state.showError(
                        R.string.windows_redeem_cooldown_active
                    )
                    return Unit
                }
                val generatedCode = StringBuilder()
                // Builds a 6-character code, each character taken by nextInt(36) from the
                // 36-character alphabet of uppercase letters and digits, which gives 36^6 =
                // 2,176,782,336 possible codes.
                repeat(6) {
                    val charsetIndex = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")[RedeemRules.random.nextInt(
                        36
                    )]
                    generatedCode.append(charsetIndex)
                }
                // The code is stored and marked unconfirmed before the new state is published and
                // the task is launched.
                state.pendingCode = generatedCode.toString()
                state.codeConfirmed = false
                // Compare-and-set loop: every attempt copies the freshly read state and retries if
                // another update landed in between, so a concurrent change is never overwritten by
                // a stale copy.
                while (true) {
                    val old = mutableState.value as RedeemUiState
                    val newValue = RedeemUiState.copyOf(
                        old,
                        null,
                        null,
                        null,
                        null,
                        true,
                        15
                    )
                    if (mutableState.compareAndSet(old, newValue)) {
                        break
                    }
                }
                // The task runs in the view model's scope rather than the caller's, and it
                // receives the trimmed device id, the view model, the activity and the ad unit id.
                ViewModelScopes.scopeOf(state).launch(
                    block = RedeemTask(
                        deviceId,
                        state,
                        apkFile,
                        transportId,
                        null
                    )
                )
                return Unit
            }
        }
    }

    /**
     * Typed entry for the composition branch, always with tag 7.
     */
    constructor(first: ComposeSession, second: OperationTarget, third: SlotCursor, handle: ContentHandle) {
        this.tag = 7
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The tag picks the branch in invoke; the three values must have the types that branch casts
     * to, or invoke throws ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, tag: Int) {
        this.tag = tag
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameter order differs from storage: the List goes to third and the String to second,
     * which is how tag 4 reads them.
     */
    constructor(first: CertificatePinner, third: List<*>, second: String) {
        this.tag = 4
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Set once by a constructor and read only by invoke to choose a branch.
     */
    @JvmField
    val tag: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

}
