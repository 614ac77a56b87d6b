/*
 * Lists installed apps with their bypass choices and stores changes to those choices. loadApps
 * reads the packages on the IO dispatcher and marks each one from the stored bypass set; the
 * update methods write one package per store call.
 */
package unnamed

import android.app.Application
import android.content.pm.ApplicationInfo
import com.priteza.tempovpn.data.PerAppProxyDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Installed apps and their bypass selection, kept in PerAppProxyDataStore. */
class ItemRepository(private val application: Application) {

    suspend fun loadApps(): List<ListEntry> {
        val packageManager = application.packageManager
        val packageName = application.packageName
        val apps = withContext(Dispatchers.IO) {
            // This app's own package is dropped, so the list never offers the app itself.
            packageManager.getInstalledApplications(0).filter { it.packageName != packageName }
        }
        val selected = PerAppProxyDataStore.getBypassedPackages()
        // Sorting on the lowercased label puts "alpha" before "Beta", not after it as a plain sort
        // would.
        return apps
            .map { info ->
                ListEntry(
                    info.packageName,
                    packageManager.getApplicationLabel(info).toString(),
                    selected.contains(info.packageName),
                    (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0,
                )
            }
            .sortedBy { it.title.lowercase() }
    }

    suspend fun updateAccessControl(packageName: String, bypassed: Boolean) {
        PerAppProxyDataStore.setPackageBypassed(packageName, bypassed)
    }

    /**
     * An empty list writes nothing; each package gets its own store call.
     */
    suspend fun updateAccessControlPackages(packages: List<String>, bypassed: Boolean) {
        for (packageName in packages) {
            updateAccessControl(packageName, bypassed)
        }
    }
}
