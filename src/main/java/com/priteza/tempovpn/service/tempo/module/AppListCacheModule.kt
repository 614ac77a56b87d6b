/*
 * Keeps a cache of installed apps current: run rebuilds the list from the package manager once at
 * start and again after package added or removed broadcasts, and reload passes the list to Tempo.
 */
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
        // The conflated channel keeps only the latest broadcast, so several changes during the
        // 10-second delay trigger a single rebuild.
        val channel = receiveBroadcast(false, Channel.CONFLATED) { filter ->
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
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
        val installedApps = service.packageManager.getInstalledPackages(0)
            .filterTo(mutableListOf()) { it.applicationInfo != null }
            .groupBy { it.uniqueUidName() }
            .map { (_, packages) ->
                val first = packages.first()
                if (packages.size == 1) {
                    InstalledApp(first.applicationInfo!!.uid, first.packageName)
                } else {
                    // A group of two or more packages sharing a user id is named by that id, with
                    // the uid of its first package.
                    InstalledApp(first.applicationInfo!!.uid, first.uniqueUidName())
                }
            }
        Tempo.notifyInstalledAppsChanged(installedApps)
        Log.d("Installed ${installedApps.size} packages cached")
    }

    /**
     * Packages with a null or blank sharedUserId fall back to their package name, so each one
     * forms its own group.
     */
    private fun PackageInfo.uniqueUidName(): String {
        val name = sharedUserId
        if (!name.isNullOrBlank()) return name
        return this.packageName
    }
}
