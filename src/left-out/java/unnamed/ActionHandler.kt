/*
 * Dispatches a single-argument call to one of several behaviours, chosen by the kind fixed at
 * construction. Each branch casts both the receiver and the input to the types it expects. Most
 * branches replace a view model's or controller's state through a compareAndSet retry loop, so a
 * concurrent writer causes a rebuild from the fresh value rather than a lost update. Other
 * branches start coroutines in the receiver's scope, register a callback or turn a key event into
 * a text edit. Kind 8 returns whether the key was handled, the fallback returns the converted
 * item, and every other branch returns Unit.
 */
package unnamed

import android.view.KeyCharacterMap
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The remaining constructor arguments go straight to SuspendFunctionBase; only kind is kept here,
 * and any kind outside 0 to 9 falls to the item conversion branch.
 */
class ActionHandler(arity: Int, o: Any?, c: Class<*>?, s: String?, s2: String?, flags: Int, kind: Int) :
    SuspendFunctionBase(arity, flags, c, o, s, s2), SuspendFunction {
    val kind = kind

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val enabled = input as Boolean
            val owner = receiver as ScopedOwner
            val pressMap = owner.pressMap
            // True only runs the activation hook; false tears down the tracked presses before
            // clearing them.
            if (enabled) {
                owner.onActivated()
            } else {
                // Coroutines for the presses are started only when an interaction source exists;
                // the map and the current press are cleared either way.
                if (owner.interactionSource != null) {
                    val values = pressMap.values
                    val metadata = pressMap.metadata
                    // With fewer than two metadata words lastGroup is negative and the slot scan
                    // is skipped entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Each metadata word holds eight one-byte slots; a byte below 0x80 marks a used slot
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                // Each group before the last scans all 8 slots, and the last scans
                                // 7: for group 1 with lastGroup 3, (1-3).inv() is 1, shifted gives
                                // 0, so 8; for group 3, 0.inv() is -1, shifted gives 1, so 7.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        // The value index is group times eight plus the slot, so
                                        // group 2 slot 5 reads values[21].
                                        val press = values[(group shl 3) + slot] as PressEvent
                                        owner.nodeScope().launch(block = Continuation2(owner, press, null, 0))
                                    }
                                    // Shifting by eight brings the next slot's byte into the low
                                    // bits tested above.
                                    word = word shr 8
                                }
                                // A slot count below 8 only occurs on the last group, so the scan
                                // ends there.
                                if (slots != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                    // The current press is launched separately with flag 1, apart from the flag-0
                    // launches for mapped presses.
                    val current = owner.currentPress
                    if (current != null) {
                        owner.nodeScope().launch(block = Continuation2(owner, current, null, 1))
                    }
                }
                // Clearing comes after the launches, which already hold the press objects they
                // were given.
                pressMap.clear()
                owner.currentPress = null
                owner.onDeactivated()
            }
            Unit
        }

        1, 2 -> {
            val buffer = input as ScreenBuffer
            BufferConsumer.onBuffer(receiver as BufferConsumer, buffer)
            Unit
        }

        3 -> {
            val index = (input as Number).toInt()
            val viewModel = receiver as ViewModelBase
            val option = CollectionHelpers.getOrNull(index, (viewModel.uiState.value as HomeUiState).options) as OptionItem?
            if (option != null) {
                viewModel.select(option)
                val stateFlow = viewModel.mutableState
                // The value is read inside the loop so a retry rebuilds the copy from whatever
                // another writer left; the index, the option's entries and the configured
                // subscription URL go into the new state.
                do {
                    val value = stateFlow.value
                    val current = value as HomeUiState
                    val entries = option.entries
                    val subscriptionUrl = viewModel.config.subscriptionUrl
                    val empty = EmptyItems.value
                } while (!stateFlow.compareAndSet(value, HomeUiState.copyWith(current, false, 0L, null, null, null, null, null, entries, null, index, subscriptionUrl, false, false, empty, null, null, 111359)))
            }
            Unit
        }

        4 -> {
            val mode = input as FilterMode
            val controller = receiver as AdStateController
            val stateFlow = controller.mutableState
            // The visible list is recomputed from the current items with the new mode and the
            // stored query, so it never lags behind the mode.
            do {
                val current = stateFlow.value
            } while (!stateFlow.compareAndSet(current, ControllerState.copyWith(current, null, AdStateController.filterItems(current.items, mode, current.query), false, null, mode, 13)))
            Unit
        }

        5 -> {
            val query = input as String
            val controller = receiver as AdStateController
            val stateFlow = controller.mutableState
            // Mirrors kind 4: the new query is stored and combined with the stored mode.
            do {
                val current = stateFlow.value
            } while (!stateFlow.compareAndSet(current, ControllerState.copyWith(current, null, AdStateController.filterItems(current.items, current.mode, query), false, query, null, 21)))
            Unit
        }

        6 -> {
            val position = (input as PointerPosition).packedValue
            val watchdog = receiver as TimeoutWatchdog
            val handler = Checks.lookup(watchdog, WatchdogKeys.handlerKey) as WatchdogHandler?
            if (handler != null) {
                val runner = FetchTaskRunner(watchdog, position)
                watchdog.nodeScope().launch(block = FetchTask(watchdog, position, handler, runner, null, 4))
            }
            Unit
        }

        7 -> {
            val callback = input as SuspendFunction
            (receiver as CallbackRegistry).listeners.register(callback)
            Unit
        }

        8 -> {
            val event = (input as KeyEventWrapper).nativeEvent
            val handler = receiver as KeyHandler
            val anchor = handler.anchor
            val editable = handler.editable
            var handled = 0
            val command: CommitEdit?
            if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val deadKeys = handler.deadKeys
                val unicodeChar = event.unicodeChar
                val codePoint: Int?
                if ((0x80000000.toInt() and unicodeChar) != 0) {
                    // A combining accent is kept until the next key
                    deadKeys.pendingAccent = unicodeChar and 0x7fffffff
                    codePoint = null
                } else {
                    val pending = deadKeys.pendingAccent
                    if (pending != null) {
                        deadKeys.pendingAccent = null
                        // getDeadChar returns 0 when the accent cannot combine with this
                        // character, and the plain character is then used; an acute accent
                        // followed by e yields é.
                        val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                        val combined: Int? = if (deadChar == 0) null else deadChar
                        codePoint = combined ?: unicodeChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                command = if (codePoint != null) {
                    CommitEdit(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                command = null
            }
            // A committed character while not editable leaves handled at 0 and skips the
            // key-mapping path, so the event reports unhandled.
            if (command != null) {
                if (editable) {
                    handler.applyEdits(ListHelpers.singletonList(command))
                    anchor.value = null
                    handled = 1
                }
            } else if (KeyEvents.type(event) == 2) {
                val mapped = handler.keyMapping.map(event)
                // Mapped commands that edit text are ignored when not editable; the others run
                // regardless.
                if (mapped != null && (!mapped.editsText || editable)) {
                    // outcome starts true and is handed to the LayoutTask; its value after the
                    // task runs decides handled.
                    val outcome = BooleanFlag(0)
                    outcome.value = true
                    val action = LayoutTask(mapped, handler, outcome, 25)
                    val value = handler.value
                    // The session works on a snapshot of the current value, and the result is
                    // compared with that snapshot afterwards.
                    val session = EditSession(value, handler.offsetMapping, handler.textState.layout(), anchor)
                    action.invoke(session)
                    val sameSelection = SelectionRange.sameRange(session.selection, value.selection)
                    val text = session.text
                    // onValueChange fires only when the selection range or the text differ, so a
                    // command that changes nothing emits no new value.
                    if (!sameSelection || !Checks.areEqual(text, value.text)) {
                        handler.onValueChange.invoke(EditorValue.copyWith(value, text, session.selection, 4))
                    }
                    val indicator = handler.indicator
                    if (indicator != null) {
                        indicator.active = true
                    }
                    handled = if (outcome.value) 1 else 0
                }
            }
            handled != 0
        }

        9 -> {
            val code = input as String
            val viewModel = receiver as RewardedAdViewModel
            // Locale.US keeps the uppercasing independent of the device locale, and only letters
            // and digits survive; for example, "ab-12 cd" becomes "AB12CD" before
            // TextHelpers.take(8, ...) is applied.
            val upper = code.uppercase(Locale.US)
            val builder = StringBuilder()
            val length = upper.length
            for (index in 0 until length) {
                val ch = upper[index]
                if (Character.isLetterOrDigit(ch)) {
                    builder.append(ch)
                }
            }
            val trimmed = TextHelpers.take(8, builder.toString())
            val stateFlow = viewModel.mutableState
            do {
                val value = stateFlow.value
            } while (!stateFlow.compareAndSet(value, CodeEntryState.copyWith(value as CodeEntryState, null, trimmed, null, null, false, 29)))
            // The cleaned code is stored even when invalid; the account coroutine is launched only
            // when the validator accepts it.
            if (CodeValidator.shared.isValid(trimmed)) {
                ScopeHelpers.scopeOf(viewModel).launch(block = AccountTaskCoroutine(1, trimmed, null))
            }
            Unit
        }

        else -> {
            val item = input as SourceItem
            ItemConverter.convert(item)
        }
    }
}
