/*
 * Implements a two-argument function object whose behaviour depends on `kind`, with each kind
 * casting the bound `receiver` to a different type. Kinds 0 and 1 compare a previous and a current
 * `Update` and act only when the active state flips, acquiring or releasing a tracked handle. Kind
 * 1 also notifies callbacks, refreshes tracking and emits visibility events. Kind 2 reads
 * availability at an index and stores it. Kind 3 changes one entry's enabled flag in a state flow
 * and then launches `AdLoadRoutine` to persist it, while kinds 4 and above build an ad object from
 * values fetched through the `qz0` receiver.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdCreationFunction : AdaptedFunctionBase, ViewStateController<Any, Any, Any> {
    /**
     * Selects the branch in `invoke`: 0 to 4 each have their own branch, and any other value,
     * including 5, takes the rewarded branch.
     */
    val kind: Int

    /**
     * Fixes arity 2 and flags 0, and gives the name and JVM signature as `rewardedAd` only when
     * kind is 5, otherwise as `interstitialAd`.
     */
    constructor(receiver0: ads_mobile_sdk.qz0, kind: Int) :
        super(
            2,
            0,
            ads_mobile_sdk.qz0::class.java,
            receiver0,
            if (kind == 5) "rewardedAd" else "interstitialAd",
            if (kind == 5) "rewardedAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5RewardedAd;" else "interstitialAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5InterstitialAd;",
        ) {
        this.kind = kind
    }

    /**
     * The arguments reach `super` in a different order than they are declared here (arity, flags,
     * owner, receiver, name, signature).
     */
    constructor(arity: Int, receiver0: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, flags, owner, receiver0, name, signature) {
        this.kind = kind
    }

    override fun invoke(first: Any, second: Any): Any {
        when (kind) {
            0 -> {
                val previous = first as Update
                val current = second as Update

                val tracker = receiver as StateTrackerNode
                if (tracker.isAttached) {
                    val active = current.isActive()
                    // Only react when the active state actually changed.
                    if (active != previous.isActive()) {
                        if (active) {
                            // `ref.value` starts as 0 and is cast to `TrackedHandle?` after
                            // `observe` returns, so the lambda must replace it with a handle or
                            // null during that call.
                            val ref = ValueRef(0)
                            ObservationUtils.observe(tracker, CaseLambda(16, ref, tracker))
                            val handle = ref.value as TrackedHandle?
                            handle?.activate()
                            // The handle is stored so that the inactive branch can release it
                            // later.
                            tracker.handle = handle
                        } else {
                            tracker.handle?.release()
                            // Clearing the handle after release means a later deactivation finds
                            // null and releases nothing twice.
                            tracker.handle = null
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val w = first as Update
                val w2 = second as Update

                val tracker = receiver as SessionStateController
                if (tracker.isAttached) {
                    val a2 = w2.isActive()
                    if (a2 != w.isActive()) {
                        // The callback fires on both edges with the new state; for example, going
                        // from inactive to active passes true, and two active updates call
                        // nothing.
                        tracker.stateCallback?.invoke(a2)
                        if (a2) {
                            @Suppress("UNCHECKED_CAST")
                            tracker.scope().launch(
                                start = CoroutineStart.UNDISPATCHED,
                                block = NodeLaunchRoutine(tracker, null, 1) as suspend CoroutineScope.() -> Unit,
                            )
                            val ref = ValueRef(0)
                            ObservationUtils.observe(tracker, CaseLambda(18, ref, tracker))
                            val handle = ref.value as TrackedHandle?
                            handle?.activate()
                            tracker.handle = handle
                            // On activation tracking is refreshed only when the holder's node is
                            // attached; on deactivation it is always refreshed.
                            if (tracker.nodeHolder?.node()?.isAttached == true) {
                                tracker.updateTracking()
                            }
                        } else {
                            tracker.handle?.release()
                            tracker.handle = null
                            tracker.updateTracking()
                        }
                        IntersectionLookup.invalidate(tracker)
                        // At most one visibility stays open: an active edge ends any open one
                        // before emitting a new `Visibility`, and an inactive edge only ends the
                        // open one.
                        tracker.interactionSource?.let { scrollableView ->
                            val previousVisibility = tracker.visibility
                            if (a2) {
                                // Close the previous visibility before starting a new one.
                                if (previousVisibility != null) {
                                    tracker.emit(scrollableView, VisibilityEnd(previousVisibility))
                                    tracker.visibility = null
                                }
                                val visibility = Visibility()
                                tracker.emit(scrollableView, visibility)
                                tracker.visibility = visibility
                            } else if (previousVisibility != null) {
                                tracker.emit(scrollableView, VisibilityEnd(previousVisibility))
                                tracker.visibility = null
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val state = first as InlineClass
                val index = (second as Number).toInt()

                val viewStateStore = receiver as SessionStateController2
                // An empty slot at `index` counts as unavailable; the result is saved on the store
                // and also returned.
                val isAvailable = if (!state.isEmptyAt(index)) {
                    state.entryAt(index).isEnabled()
                } else {
                    false
                }
                val z = isAvailable
                viewStateStore.available = z
                return z
            }
            3 -> {
                val adKey = first as String
                val enable = (second as Boolean)
                val adStateController = receiver as AdStateController
                // The flag is inverted before it is applied, so passing true marks the matching
                // entries as disabled.
                val enabled = !enable
                // `update` may rerun this lambda when the value changes concurrently, so it only
                // builds a new state from `current`.
                adStateController.uiState.update { current ->
                    val items = current.items.map { adEntry ->
                        if (adEntry.key == adKey) AdEntry.withEnabled(adEntry, enabled) else adEntry
                    }
                    // The summary is recomputed from the new items with the unchanged filter and
                    // query, keeping it consistent with them.
                    current.copy(items, AdStateController.summarize(items, current.filter, current.query))
                }
                @Suppress("UNCHECKED_CAST")
                ScopeProvider.scopeOf(adStateController).launch(
                    block = AdLoadRoutine(0, null, adStateController, adKey, enabled) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            4 -> { // interstitialAd
                val adUnitId = first as String
                // The second argument is narrowed to Long to match the `J` parameter in the
                // declared signature.
                val asyncAdLoadId = (second as Number).toLong()
                // Providers are resolved through `get()` on every call, not cached in this object.
                val component = (receiver as ads_mobile_sdk.qz0).d.get() as ads_mobile_sdk.ji
                val sdk = component.a as ads_mobile_sdk.sb0
                val listenerHolder = component.b as ads_mobile_sdk.n3
                val listener = listenerHolder.a as OnH5AdsEventListener
                val listenerSdk = listenerHolder.b as ads_mobile_sdk.sb0
                return ads_mobile_sdk.a01(
                    adUnitId,
                    asyncAdLoadId,
                    ads_mobile_sdk.os(
                        listener,
                        listenerSdk.t.get() as ads_mobile_sdk.qr0,
                        listenerSdk.x.get() as CoroutineScope,
                    ),
                    sdk.K0,
                    sdk.E.get() as ads_mobile_sdk.g0,
                    sdk.b,
                )
            }
            else -> { // rewardedAd
                // Takes the same inputs as kind 4 but calls `f01` and uses `M0` where kind 4 uses
                // `a01` and `K0`.
                val adUnitId = first as String
                val asyncAdLoadId = (second as Number).toLong()
                val component = (receiver as ads_mobile_sdk.qz0).d.get() as ads_mobile_sdk.ji
                val sdk = component.a as ads_mobile_sdk.sb0
                val listenerHolder = component.b as ads_mobile_sdk.n3
                val listener = listenerHolder.a as OnH5AdsEventListener
                val listenerSdk = listenerHolder.b as ads_mobile_sdk.sb0
                return ads_mobile_sdk.f01(
                    adUnitId,
                    asyncAdLoadId,
                    ads_mobile_sdk.os(
                        listener,
                        listenerSdk.t.get() as ads_mobile_sdk.qr0,
                        listenerSdk.x.get() as CoroutineScope,
                    ),
                    sdk.M0,
                    sdk.E.get() as ads_mobile_sdk.g0,
                    sdk.b,
                )
            }
        }
    }
}
