/*
 * Sets up process-wide state when the app starts. attachBaseContext stores the instance for the
 * companion's getters and initializes Global. onCreate copies the geoip asset into files/tempo,
 * then branches on process. The main process starts Remote, builds the startup initializer,
 * registers the app-open manager, applies the saved language and reauthenticates. Any other
 * process only calls sendServiceRecreated.
 */
package com.priteza.tempovpn

import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import com.priteza.tempovpn.clash.remote.Remote
import com.priteza.tempovpn.common.Global
import com.priteza.tempovpn.common.compat.getCurrentProcessName
import com.priteza.tempovpn.service.util.sendServiceRecreated
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdMuteSettings
import unnamed.AppStartupInitializer
import unnamed.AppStartupInitializerBuilder
import unnamed.LocaleHolder
import unnamed.reauthenticated

class TempoApplication : Application() {

    /**
     * SupervisorJob keeps one failed job from cancelling the scope or its other jobs, and every
     * job runs on the IO dispatcher.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun applyAdMutedState() {
        // The caller does not wait for applyMuted and gets no result back.
        applicationScope.launch {
            AdMuteSettings.applyMuted()
        }
    }

    private fun copyAssetIfStale(fileName: String, dst: File, lastUpdateTime: Long) {
        // If the copy is older than the last app update, it is deleted so the new asset replaces
        // it. A file written after the update is kept as it is.
        if (dst.exists() && dst.lastModified() < lastUpdateTime) dst.delete()
        if (!dst.exists()) {
            FileOutputStream(dst).use { out ->
                assets.open(fileName).copyTo(out)
            }
        }
    }

    private fun extractGeoFiles() {
        // The directory must exist before the copy, or FileOutputStream cannot create the file.
        filesDir.resolve("tempo").mkdirs()
        // Both lastUpdateTime and lastModified are in milliseconds, so the two can be compared
        // directly.
        val lastUpdate = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        val baseDir = filesDir.resolve("tempo")
        copyAssetIfStale("geoip.metadb", File(baseDir, "geoip.metadb"), lastUpdate)
    }

    public override fun attachBaseContext(context: Context) {
        // This is set before anything else so that code run from here on can use the companion's
        // lazy getters.
        application = this
        super.attachBaseContext(context)
        Global.init(this)
    }

    override fun onCreate() {
        super.onCreate()

        // This runs in every process, before the process check.
        extractGeoFiles()

        // The main process is named after the package; any other process takes the else branch.
        if (getCurrentProcessName(this) == packageName) {
            Remote.launch()

            // Create the shared instance once, guarded against concurrent initialization.
            if (AppStartupInitializer.instance == null) {
                synchronized(AppStartupInitializer) {
                    if (AppStartupInitializer.instance == null) {
                        AppStartupInitializer.instance = AppStartupInitializerBuilder(this).build()
                    }
                }
            }
            // Registers itself for the foreground and activity callbacks that show the app-open ad.
            AppOpenManager(this)
            LocaleHolder.language.value = LocaleHolder.loadLanguage(this)
            // Code that formats with Locale.getDefault then follows the saved language.
            Locale.setDefault(LocaleHolder.toLocale(LocaleHolder.loadLanguage(this)))
            applicationScope.launch { reauthenticated(this@TempoApplication) }
        } else {
            sendServiceRecreated()
        }
    }

    companion object {
        /**
         * Reading this before attachBaseContext runs throws UninitializedPropertyAccessException.
         */
        lateinit var application: TempoApplication

        // System services are resolved once on first access and re-used afterwards.

        val notification: NotificationManager by lazy {
            application.getSystemService(NotificationManager::class.java)
        }

        val connectivity: ConnectivityManager by lazy {
            application.getSystemService(ConnectivityManager::class.java)
        }

        val packageManager: PackageManager by lazy {
            application.packageManager
        }

        val powerManager: PowerManager by lazy {
            application.getSystemService(PowerManager::class.java)
        }

        /**
         * This is the same service class as notification, fetched with the same call.
         */
        val notificationManager: NotificationManager by lazy {
            application.getSystemService(NotificationManager::class.java)
        }

        val wifiManager: WifiManager by lazy {
            application.getSystemService(WifiManager::class.java)
        }

        val clipboard: ClipboardManager by lazy {
            application.getSystemService(ClipboardManager::class.java)
        }
    }
}
