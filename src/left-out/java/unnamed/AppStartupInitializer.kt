package unnamed

import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.core.Tempo

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppStartupInitializer(private val application: TempoApplication) {
    suspend fun run(scope: CoroutineScope) {
        val appInfo = AppInfo.getInstance()
        appInfo.ensureInitialized()

        val firebaseApp = appInfo.components.get(CrashlyticsComponent::class.java)
        // Without the Crashlytics component nothing else here runs, including ads initialization.
        if (firebaseApp == null) {
            CrashlyticsLogger.warn("FirebaseCrashlytics component is not present.")
            return
        }

        // Version lookups fall back to "unknown" so a failing native call never stops key setup.
        val coreVersion = runCatching { Tempo.coreVersion() }.getOrDefault("unknown")
        val rivoVersion = runCatching { Tempo.rivoVersion() }.getOrDefault("unknown")
        val versionName =
            runCatching {
                application.packageManager.getPackageInfo(application.packageName, 0).versionName
            }.getOrNull() ?: "unknown"
        firebaseApp.setCustomKey("version", versionName)

        val uuid = VersionDataSource.instance.fetchUuid()

        firebaseApp.setCustomKey("uuid", uuid)
        firebaseApp.setCustomKey("coreVersion", coreVersion)
        firebaseApp.setCustomKey("rivoVersion", rivoVersion)
        try {
            // This launched delay does not hold back MobileAds.initialize, which runs at once.
            scope.launch {
                delay(2000)
            }
            MobileAds.initialize(
                application,
                InitializationConfig
                    .Builder("ca-app-pub-0000000000000000~0000000000")
                    .build(),
                InitializationListener(application),
            )
        } catch (e: Throwable) {
            // Release anyone waiting on ads initialization when it could not be started.
            if (!InitCompletion.deferred.isCompleted) {
                InitCompletion.deferred.complete(Unit)
            }
        }
    }
}
