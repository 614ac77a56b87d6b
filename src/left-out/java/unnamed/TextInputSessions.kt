package unnamed

import kotlinx.coroutines.CoroutineScope

val sessionScope = SessionLocalKey(DependencyFactory(24))

/**
 * Starts a text input session for the given focused node, unless a session is already active.
 */
suspend fun startTextInputSession(focusedNode: FocusedInputNode, session: CoroutineTask) {
    // An unattached node fails here with IllegalStateException before any host is looked up.
    check(focusedNode.node.isAttached) { "establishTextInputSession called from an unattached node" }

    val textInputNode = focusedNode.requireSessionHost()
    val textInputModifierNode = focusedNode.requireOwner().inputModifier as InputModifierNode

    // Is a text input session already started?
    if (NodeLocals.find(textInputModifierNode, sessionScope) == null) {
        startInputMethod(host = textInputNode, block = session)
    } else {
        // The existing session is left running. A second one is never started.
        InputSessionErrors.sessionAlreadyActive()
    }
}

/**
 * Runs [block] as the input method session of the given host. Never returns normally.
 */
suspend fun startInputMethod(
    host: InputSessionHost,
    block: suspend CoroutineScope.() -> Nothing
): Nothing = (host as AndroidInputSessionHost).runInputSession(block)
