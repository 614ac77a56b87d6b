/*
 * Provides helpers that announce service events as broadcasts limited to this app's package. Each
 * carries only its action and, where needed, one extra.
 */
package com.priteza.tempovpn.service.util

import android.content.Context
import android.content.Intent
import com.priteza.tempovpn.common.constants.Intents
import java.util.UUID

/** Sends [intent] to this app's own receivers only. */
fun Context.sendBroadcastSelf(intent: Intent) {
    // setPackage restricts delivery to receivers inside this package, so other apps do not receive
    // these intents.
    sendBroadcast(intent.setPackage(packageName))
}

fun Context.sendServiceRecreated() {
    sendBroadcastSelf(Intent(Intents.ACTION_SERVICE_RECREATED))
}

fun sendProfileLoaded(context: Context, uuid: UUID) {
    // The UUID travels in its string form, so receivers must parse it back.
    context.sendBroadcastSelf(Intent(Intents.ACTION_PROFILE_LOADED).putExtra(Intents.EXTRA_UUID, uuid.toString()))
}

fun Context.sendOverrideChanged() {
    sendBroadcastSelf(Intent(Intents.ACTION_OVERRIDE_CHANGED))
}

fun Context.sendTempoStarted() {
    sendBroadcastSelf(Intent(Intents.ACTION_TEMPO_STARTED))
}

fun Context.sendTempoStopped(reason: String?) {
    // A null reason is still put as the extra, and receivers reading it get null.
    sendBroadcastSelf(Intent(Intents.ACTION_TEMPO_STOPPED).putExtra(Intents.EXTRA_STOP_REASON, reason))
}
