/*
 * Implements two unrelated suspending tasks as one coroutine state machine chosen by kind. Kind 0
 * asks a TextClassifier to suggest a selection around a packed range and publishes the result.
 * Kind 1 runs a fling through a scroll controller and writes the fling's result back into a
 * holder. create copies the constructor values into a fresh instance and stores the receiver in
 * scope, and invoke then starts it. The fields scope, owner, subject and selection carry locals
 * across suspension points with a different meaning per kind, and label picks where a resume
 * continues.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.Mutex

class SelectionSuggestionCoroutine : CoroutineBase, SuspendFunction2 {
    /**
     * This holds the packed selection for kind 0 and the holder's starting value for kind 1 across
     * suspension.
     */
    var selection: Long = 0L
    var label: Int = 0
    /**
     * This holds the receiver until the first step runs; kind 0 then overwrites it with the
     * suggestion and kind 1 with the controller.
     */
    var scope: Any? = null
    var owner: Any? = null
    var subject: Any? = null
    val kind: Int
    /**
     * payload and host are the text and the dispatcher for kind 0, or the LongHolder and the
     * ScrollController for kind 1; range is the packed selection or the fling delta.
     */
    val payload: Any?
    val range: Long
    val host: Any?

    constructor(
        range: Long,
        completionSource: Continuation,
        dispatcher: Dispatcher,
        text: CharSequence
    ) : super(2, completionSource) {
        kind = 0
        payload = text
        this.range = range
        host = dispatcher
    }

    constructor(
        controller: ScrollController,
        target: LongHolder,
        delta: Long,
        completionSource: Continuation
    ) : super(2, completionSource) {
        kind = 1
        host = controller
        payload = target
        range = delta
    }

    override fun create(receiver: Any?, completionSource: Continuation): Continuation {
        return when (kind) {
            0 -> {
                val text = payload as CharSequence
                val coroutine = SelectionSuggestionCoroutine(range, completionSource, host as Dispatcher, text)
                coroutine.scope = receiver
                coroutine
            }
            else -> {
                val coroutine = SelectionSuggestionCoroutine(host as ScrollController, payload as LongHolder, range, completionSource)
                coroutine.scope = receiver
                coroutine
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (create(p1 as TextClassifier, p2 as Continuation) as SelectionSuggestionCoroutine).invokeSuspend(Unit)
        else -> (create(p1 as ScrollSession, p2 as Continuation) as SelectionSuggestionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val text = payload as CharSequence
                var dispatcher = host as Dispatcher
                val packed: Long
                val suggestion: SelectionSuggestion
                val lock: Mutex
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val classifier = scope as TextClassifier
                        val builder = TextSelection.Request.Builder(text, SelectionRange.start(range), SelectionRange.end(range))
                            .setDefaultLocales(dispatcher.defaultLocales())
                        // From API 31 the request gets extra configuration and a classification
                        // can come back with the selection; earlier versions always take the
                        // separate classifySelection path.
                        val sdkVersion = Build.VERSION.SDK_INT
                        if (sdkVersion >= 31) {
                            ApiCompat.configureSelectionRequest(builder)
                        }
                        val textSelection = classifier.suggestSelection(builder.build())
                        // The suggested start and end indices are packed into one Long, which
                        // every successful return wraps in SelectionRange.
                        packed = Ranges.pack(textSelection.selectionStartIndex, textSelection.selectionEndIndex)
                        if (sdkVersion < 31 || textSelection.textClassification == null) {
                            selection = packed
                            // Label 2 marks a resume after classifySelection, which then only
                            // needs to return the stored range.
                            label = 2
                            if (Dispatcher.classifySelection(host as Dispatcher, payload as CharSequence, packed, classifier, this) === suspended) {
                                return suspended
                            }
                            return SelectionRange(packed)
                        }
                        val classification = textSelection.textClassification
                        suggestion = dispatcher.buildSuggestion(text, packed, classification)
                        lock = dispatcher.mutex
                        // The suggestion, lock and dispatcher are parked in fields because the
                        // lock call may suspend and the locals would be lost.
                        scope = suggestion
                        owner = lock
                        subject = dispatcher
                        selection = packed
                        label = 1
                        // Mutex.lock is suspending; it is called here with this coroutine as its continuation
                        @Suppress("UNCHECKED_CAST")
                        val lockCall = Mutex::lock as (Mutex, Any?, Any?) -> Any?
                        if (lockCall(lock, null, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        packed = selection
                        // These lines restore what was parked before the lock call suspended, then
                        // fall through to the state write.
                        dispatcher = subject as Dispatcher
                        lock = owner as Mutex
                        suggestion = scope as SelectionSuggestion
                        ResultKt.throwOnFailure(result)
                    }
                    2 -> {
                        packed = selection
                        ResultKt.throwOnFailure(result)
                        return SelectionRange(packed)
                    }
                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The suggestion is written only while the mutex is held, and unlocking in finally
                // releases it even if the write throws.
                try {
                    (dispatcher.suggestionState as StateHolder).value = suggestion
                } finally {
                    lock.unlock(null)
                }
                return SelectionRange(packed)
            }
            else -> {
                val horizontal = ScrollAxis.Horizontal
                val target: LongHolder
                val controller: ScrollController
                val adjusting: ScrollController
                val start: Long
                val flung: Any?
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val session = scope as ScrollSession
                        controller = host as ScrollController
                        val adapter = ScrollSessionAdapter(controller, session)
                        target = payload as LongHolder
                        val handler = controller.flingHandler
                        // The holder's value is read before the fling so the final write starts
                        // from it.
                        start = target.value
                        // Only the component of range along the controller's orientation is used,
                        // passed through applyDirection before the fling.
                        val amount = controller.applyDirection(
                            if (controller.orientation == horizontal) PackedVector.x(range) else PackedVector.y(range)
                        )
                        scope = controller
                        owner = controller
                        subject = target
                        selection = start
                        label = 1
                        // The label is set first because this coroutine is the fling's
                        // continuation; a suspended fling resumes at label 1 with its result.
                        flung = handler.fling(adapter, amount, this)
                        if (flung === suspended) {
                            return suspended
                        }
                        adjusting = controller
                    }
                    1 -> {
                        start = selection
                        target = subject as LongHolder
                        controller = owner as ScrollController
                        adjusting = scope as ScrollController
                        ResultKt.throwOnFailure(result)
                        flung = result
                    }
                    else -> {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The fling's numeric result goes back through applyDirection and is then copied
                // into start with 0 for the other float; the horizontal branch passes it first and
                // the vertical branch second.
                val adjusted = adjusting.applyDirection((flung as Number).toFloat())
                target.value = if (controller.orientation == horizontal) {
                    PackedVector.copyWith(start, adjusted, 0.0f, 2)
                } else {
                    PackedVector.copyWith(start, 0.0f, adjusted, 1)
                }
                return Unit
            }
        }
    }
}
