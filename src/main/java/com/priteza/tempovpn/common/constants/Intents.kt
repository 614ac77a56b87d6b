/*
 * Names the broadcast actions and extra keys passed between the app and its service process, with
 * every action under one shared prefix.
 */
package com.priteza.tempovpn.common.constants

/** Broadcast actions exchanged between the app and its service process. */
object Intents {
    private const val PREFIX = "com.priteza.tempovpn.intent.action."

    const val ACTION_TEMPO_REQUEST_STOP = PREFIX + "TEMPO_REQUEST_STOP"
    const val ACTION_TEMPO_STARTED = PREFIX + "TEMPO_STARTED"
    const val ACTION_TEMPO_STOPPED = PREFIX + "TEMPO_STOPPED"
    const val ACTION_SERVICE_RECREATED = PREFIX + "SERVICE_RECREATED"
    const val ACTION_PROFILE_CHANGED = PREFIX + "PROFILE_CHANGED"
    const val ACTION_PROFILE_LOADED = PREFIX + "PROFILE_LOADED"
    const val ACTION_OVERRIDE_CHANGED = PREFIX + "OVERRIDE_CHANGED"

    /**
     * Extra keys are plain names and carry no prefix.
     */
    const val EXTRA_STOP_REASON = "stop_reason"
    const val EXTRA_UUID = "uuid"
}
