/*
 * Packs several unrelated UI actions into one callback. Four untyped slots plus a kind code choose
 * which action invoke runs, and each branch casts the slots to the types that action needs. The
 * slot order is fixed per kind, so whoever builds an instance must put each argument where its
 * branch reads it. The secondary constructor covers kind 5 and reorders its arguments to match
 * that branch.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : EffectCallback {

    /**
     * Stores sheetState in first, externalCallback in second, coroutineScope in third and callback
     * in fourth. These are the positions the kind 5 branch reads back, and swapping them would
     * make its casts fail when invoke runs.
     */
    constructor(
        sheetState: SheetState,
        coroutineScope: CoroutineScope,
        callback: AnimationHolder,
        externalCallback: EffectCallback,
    ) : this(sheetState, externalCallback, coroutineScope, callback, 5)

    override fun invoke() {
        // Any kind outside 0 to 7, including a negative one, falls to the else branch.
        when (kind) {
            0 -> (first as EffectRunner).perform(
                second as EffectCallback,
                third as RunOptions,
                fourth as RunTarget
            )

            1 -> {
                val viewModel = first as ViewModelBase
                val activity = second as Activity?
                val adState = third as MutableValue
                val adManager = fourth as AdLoader

                viewModel.promptVisible.value = false
                adState.value = false
                viewModel.adRequested.value = true

                // With no activity, the three flags above are still updated but no load starts.
                if (activity != null) {
                    val onAdLoaded = Callback(viewModel, activity, adState, 8)
                    // Loads only when no ad is held and none is in flight. Setting loading before
                    // the launch makes a second invocation during the load skip this block instead
                    // of starting a parallel request.
                    if (adManager.loadedAd == null && !adManager.loading) {
                        adManager.loading = true
                        ScopeHelpers.scopeOf(adManager).launch(
                            block = RewardedAdLoadJob("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adManager, onAdLoaded)
                        )
                    }
                }
            }

            2 -> {
                val homeState = first as HomeUiState
                val context = second as Application
                val errorMessage = third as String
                val isSaving = fourth as MutableValue

                // Both conditions must hold: a ready state with an empty item list still shows the
                // toast and leaves isSaving untouched.
                if (homeState.ready && (homeState.items as Collection<*>).isNotEmpty()) {
                    isSaving.value = true
                } else {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                val targetX = first as Float
                val swipeState = second as TransitionTargets
                val targetY = third as Float
                val dataHolder = fourth as AnimatedValue

                // Boxed Float.equals compares exact values. So a call with 0f and 1f against
                // stored 0f and 1f does nothing, while a change in either coordinate rebuilds the
                // animation.
                if (!targetX.equals(swipeState.initialValue) || !targetY.equals(swipeState.targetValue)) {
                    swipeState.initialValue = targetX
                    swipeState.targetValue = targetY
                    // Builds a fresh animation from the new pair with the shared default spec,
                    // then marks the transition running and asks for a restart.
                    swipeState.animation = TargetAnimation(
                        dataHolder,
                        AnimationDefaults.spec,
                        targetX,
                        targetY,
                        null
                    )
                    (swipeState.transition.running as MutableState2).value = true
                    swipeState.finished = false
                    swipeState.restart = true
                }
            }

            4 -> {
                val sheetState = first as SheetState
                val expandedSpec = second as SpringFloatSpec
                val partialSpec = third as SpringFloatSpec
                val hiddenSpec = fourth as SpringFloatSpec

                // Only stores the specs in the sheet state; SizeSpringAnimation later reads
                // animationSpec from it.
                sheetState.expandedSpec = expandedSpec
                sheetState.partialSpec = partialSpec
                sheetState.animationSpec = hiddenSpec
            }

            5 -> {
                val sheetState = first as SheetState
                val coroutineScope = third as CoroutineScope
                val callback = fourth as AnimationHolder
                val externalCallback = second as EffectCallback

                val mode = sheetState.draggableState.currentValueState as MutableState2
                // The two-job path is taken only when the sheet sits at Expanded and a
                // PartiallyExpanded anchor exists. It returns early, so externalCallback is never
                // used there.
                if (mode.value as SheetPosition == SheetPosition.Expanded) {
                    val offsetState = sheetState.draggableState.anchors()
                    if (offsetState.positions.containsKey(SheetPosition.PartiallyExpanded)) {
                        coroutineScope.launch(
                            block = ScopedTask(callback, null, 10)
                        )
                        coroutineScope.launch(block = SheetTask(sheetState, null, 0))
                        return
                    }
                }

                // Every other case, such as a hidden sheet or an expanded one without a partial
                // anchor, launches a single task and passes externalCallback to that job's
                // completion action.
                coroutineScope.launch(block = SheetTask(sheetState, null, 1))
                    .invokeOnCompletion(CompletionAction(4, externalCallback))
            }

            6 -> {
                val context = first as Context
                val languageToSet = second as MutableValue
                val languageSet = third as MutableValue
                val showDialog = fourth as MutableValue

                // The language is applied only when the chosen value differs from the current one.
                // A context that is not an Activity gets the new language without being recreated.
                if ((languageToSet.value as String) != (languageSet.value as String)) {
                    LocaleStore.applyLanguage(context, languageToSet.value as String)
                    val activity = context as? Activity
                    activity?.recreate()
                }

                // Runs on both paths, so confirming an unchanged language still closes the dialog.
                showDialog.value = false
            }

            7 -> {
                val preferenceStore = first as ChannelHolder
                val context = second as Application
                val allowTorrentError = third as String
                val allowTorrents = fourth as MutableValue

                val isEnabled = !StringHelpers.isBlank(
                    (allowTorrents.value as TextInput).text
                )
                // Blank input sends nothing and shows no toast.
                if (isEnabled) {
                    val snackbarMessage = TextEvent((allowTorrents.value as TextInput).text)
                    (preferenceStore as ChannelSink).send(snackbarMessage)
                    Toast.makeText(context, allowTorrentError, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Unlike kind 7, this branch sends the event and shows the toast without checking
                // the text.
                val preferenceStore = first as ChannelHolder
                val allowTorrents = second as String
                val context = third as Application
                val allowTorrentError = fourth as String
                val snackbarMessage = TextEvent(allowTorrents)

                (preferenceStore as ChannelSink).send(snackbarMessage)
                Toast.makeText(context, allowTorrentError, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
