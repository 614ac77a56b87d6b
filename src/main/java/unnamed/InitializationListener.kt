package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.CompletableDeferred

/** Completed once the ads SDK has finished initializing, or could not be started. */
object InitCompletion {
    /**
     * A CompletableDeferred completes only once, so a repeated callback leaves it unchanged.
     */
    val deferred = CompletableDeferred<Unit>()
}

class InitializationListener(private val application: TempoApplication) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Completed first, so anything waiting on the SDK resumes without waiting for the mute
        // step.
        InitCompletion.deferred.complete(Unit)
        // The stored mute choice is applied once the SDK is ready, before any ad plays.
        application.applyAdMutedState()
    }
}
