package com.priteza.tempovpn.service.tempo.module

import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
import com.priteza.tempovpn.common.log.Log
import com.priteza.tempovpn.core.Tempo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import unnamed.InstalledApp

class AppListCacheModule(service: Service) : Module<Unit>(service) {
    override suspend fun run() {
        // A conflated channel holds at most one pending signal, so many package changes during the
        // delay cause just one rebuild.
        val channel = receiveBroadcast(false, Channel.CONFLATED) { filter ->
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: URI; without this scheme the filter matches none
            // of them.
            filter.addDataScheme("package")
        }
        // Rebuild the cache after each package change, waiting 10 seconds between rebuilds.
        while (true) {
            reload()
            channel.receive()
            delay(10_000)
        }
    }

    private fun reload() {
        // Packages that share a UID are reported once, under their shared user id.
        val usesUIDs = service.packageManager.getInstalledPackages(0)
            .filterTo(mutableListOf()) { it.applicationInfo != null }
            .groupBy { it.uniqueUidName() }
            .map { (_, v) ->
                val p0 = v.first()
                if (v.size == 1) {
                    InstalledApp(p0.applicationInfo!!.uid, p0.packageName)
                } else {
                    // A group has several members only when they share a non-blank sharedUserId,
                    // which then names the entry.
                    InstalledApp(p0.applicationInfo!!.uid, p0.uniqueUidName())
                }
            }
        Tempo.notifyInstalledAppsChanged(usesUIDs)
        Log.d("Installed ${usesUIDs.size} packages cached")
    }

    private fun PackageInfo.uniqueUidName(): String {
        val name = sharedUserId
        if (!name.isNullOrBlank()) return name
        return this.packageName
    }
}
