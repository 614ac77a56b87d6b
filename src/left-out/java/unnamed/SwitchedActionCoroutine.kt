/*
 * One coroutine class with three behaviours chosen by kind, each using the enabled boolean. Kind 0
 * copies the session's selected text to the system clipboard and, when enabled, collapses the
 * selection to its end and resets the handle state. Kinds 1 and 2 each make one suspending call on
 * target, with kind 2 passing the string mute or unmute, and resume after that call through label
 * 1.
 */
package unnamed

import ads_mobile_sdk.bz0
import ads_mobile_sdk.rr1
import kotlinx.coroutines.CoroutineScope

class SwitchedActionCoroutine(
    val target: Any?,
    val enabled: Boolean,
    completion: ContinuationHandle?,
    val kind: Int,
) : CoroutineBase(2, completion), TwoArgFunction {
    var label: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle?): ContinuationHandle {
        // Builds a new instance with the same target, enabled and kind, so each run has its own
        // label.
        return when (kind) {
            0 -> SwitchedActionCoroutine(target as SessionController, enabled, completion, 0)
            1 -> SwitchedActionCoroutine(target as rr1, enabled, completion, 1)
            else -> SwitchedActionCoroutine(target as bz0, enabled, completion, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as CoroutineScope, p2 as ContinuationHandle?) as SwitchedActionCoroutine).invokeSuspend(Unit)
            1 -> {
                val scope = p1 as CoroutineScope
                val completion = p2 as ContinuationHandle?
                SwitchedActionCoroutine(target as rr1, enabled, completion, 1).invokeSuspend(Unit)
            }
            else -> {
                val scope = p1 as CoroutineScope
                val completion = p2 as ContinuationHandle?
                SwitchedActionCoroutine(target as bz0, enabled, completion, 2).invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val manager = target as SessionController
                val state = label
                // selected stays null when the selection is an empty range, and then nothing is
                // copied.
                var selected: AnnotatedText? = null
                if (state != 0) {
                    if (state != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!Duration.isEmptyRange(manager.currentValue().selection)) {
                        selected = Checks.selectedText(manager.currentValue())
                        // With enabled set, the selection collapses to a caret at its end index,
                        // so a selection from 3 to 8 becomes 8 to 8; the text was captured
                        // beforehand, so what is copied does not change.
                        if (enabled) {
                            val end = Duration.endIndex(manager.currentValue().selection)
                            val newValue = SessionController.createValue(manager.currentValue().text, Rounding.range(end, end))
                            manager.onValueChange.invoke(newValue)
                            // The handle state is reset along with the collapsed selection.
                            manager.setHandleState(PcState.None)
                        }
                    }
                    if (selected == null) {
                        return Unit
                    }
                    val clipboard = manager.clipboard
                    // Without a clipboard the selected text is not copied anywhere, and the
                    // coroutine returns Unit.
                    if (clipboard != null) {
                        val entry = ClipEntries.toClipEntry(selected)
                        label = 1
                        (clipboard as AndroidClipboardHost).manager.systemClipboard().setPrimaryClip(entry.clipData)
                    }
                }
                return Unit
            }
            1 -> {
                val state = label
                if (state != 0) {
                    // Label 1 is the only valid resume; any other nonzero label means resume
                    // without invoke.
                    if (state != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = target as rr1
                    // Label 1 is set before the call, so if it suspends, the resume lands in the
                    // label-1 branch and ends with Unit.
                    label = 1
                    if (rr1.a(handler, enabled, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val bridge = target as bz0
                    // An enabled value of true sends mute, and false sends unmute.
                    val s = if (enabled) "mute" else "unmute"
                    // As with kind 1, label is set before the call, so a suspended call resumes in
                    // the label-1 branch.
                    label = 1
                    if (bridge.a(null, s, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
