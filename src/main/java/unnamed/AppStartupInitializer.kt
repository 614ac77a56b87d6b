/*
 * Tags crash reports with version and user data, then starts the ads SDK. run stops early when the
 * Crashlytics component is missing. Otherwise it sets the app, core and rivo versions and a UUID
 * as custom keys, and then initializes MobileAds with an InitializationListener. If that call
 * throws, the shared InitCompletion deferred is completed so its waiters are released.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.data.UserAdDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppStartupInitializer(private val application: TempoApplication) {
    suspend fun run(scope: CoroutineScope) {
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        if (crashlytics == null) {
            Log.w("FirebaseCrashlytics", "FirebaseCrashlytics component is not present.")
            return
        }

        // Each lookup is wrapped so that a thrown failure becomes "unknown" instead of ending run.
        val coreVersion = runCatching { Tempo.coreVersion() }.getOrDefault("unknown")
        val rivoVersion = runCatching { Tempo.rivoVersion() }.getOrDefault("unknown")
        val versionName =
            runCatching {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName
            }.getOrNull() ?: "unknown"
        crashlytics.setCustomKey("version", versionName)

        val uuid = UserAdDataStore.getOrGenerateUuid()

        crashlytics.setCustomKey("uuid", uuid)
        crashlytics.setCustomKey("coreVersion", coreVersion)
        crashlytics.setCustomKey("rivoVersion", rivoVersion)
        try {
            scope.launch {
                delay(2000)
            }
            // The classic SDK reads the app id from the manifest's APPLICATION_ID meta-data.
            MobileAds.initialize(application, InitializationListener(application))
        } catch (e: Throwable) {
            // Release anyone waiting on ads initialization when it could not be started.
            if (!InitCompletion.deferred.isCompleted) {
                InitCompletion.deferred.complete(Unit)
            }
        }
    }

    companion object {
        /**
         * A write from one thread is visible to readers on other threads.
         */
        @Volatile
        var instance: AppStartupInitializer? = null
    }
}
