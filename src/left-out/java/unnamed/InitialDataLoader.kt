/*
 * Loads the startup profile setup for a ProfileViewModel. It reads the app's version code and
 * fetches a remote config on the IO dispatcher. It then decodes each config group's item URLs into
 * node lists and publishes the groups, the chosen group and any notice into the view model's
 * state. It also sets view-model flags for update prompts and title notices, and launches
 * follow-up work in the view model's task scope.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.priteza.tempovpn.service.util.sendProfileChanged
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadInitialData(homeViewModel: ProfileViewModel) {
    val state = homeViewModel.mutableState
    val store = homeViewModel.store
    try {
        val context: Context = homeViewModel.app
        // Any failure while reading package info gives version code 0, which the update check
        // below treats as older than any positive lastVersion.
        val versionCode = try {
            context.packageManager
                .let { pm ->
                    val pkg = context.packageName
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.getPackageInfo(pkg, PackageFlags.infoFlags())
                    } else {
                        @Suppress("DEPRECATION") pm.getPackageInfo(pkg, 0)
                    }
                    flags.longVersionCode.toInt()
                }
        } catch (_: Exception) { 0 }

        val langCode = Locale.getDefault().language
        val config = withContext(Dispatchers.IO) {
            RewardConfigFetch(versionCode, homeViewModel.lock, langCode)
        }

        val betaConfigBlank = store.tempoBetaConfig.isBlank()

        // Selected groups are skipped while the stored beta config is blank. Groups with no
        // decodable nodes are dropped. A blank title becomes the group's 1-based position in the
        // config, counting skipped groups, so the third config group is titled "3".
        val groups = config.groups.mapIndexedNotNull { i, group ->
            if (group.selected && betaConfigBlank) null else {
                // Duplicate nodes are dropped, first occurrence kept
                val subNodes = group.items.mapNotNull { url ->
                    try {
                        // URLs that fail to decode are skipped rather than failing the whole load.
                        homeViewModel.proxyManager.decode(url, homeViewModel.appKey)
                    } catch (_: Exception) { null }
                }.toMutableSet().toList()
                subNodes.takeIf { it.isNotEmpty() }?.let {
                    val customTitle = group.title.ifBlank { (i + 1).toString() }
                    NodeGroup(customTitle, it, group.selected)
                }
            }
        }

        homeViewModel.hasUnsavedChanges.value = config.hasUnsavedChanges
        store.supportWindows = config.supportWindows
        Tasks.scopeOf(homeViewModel).launch { window(homeViewModel) }

        // With no selected group, indexOfFirst gives -1 and coercion picks group 0; with no groups
        // at all, current is null.
        val index = groups.indexOfFirst { it.selected }.coerceAtLeast(0)
        val current = groups.getOrNull(index)
        val list = current?.nodes ?: emptyList()

        if (current != null) {
            homeViewModel.applySubscription(current)
        } else {
            // Without a group, the stored subscription is cleared and a profile change is
            // broadcast under a fresh UUID.
            store.subscriptionUrl = ""
            store.selectedNodeIsMask = false
            homeViewModel.app.sendProfileChanged(UUID.randomUUID())
        }

        state.update {
            it.copy(
                selectedNodes = list,
                groups = groups,
                selectedIndex = index,
                subscriptionUrl = store.subscriptionUrl,
                entries = emptyList(),
                notice = config.notice,
                errorMessage = if (groups.isEmpty()) "loadInitialDataFail" else null
            )
        }

        config.notice?.let { n ->
            n.appBean?.let { b ->
                homeViewModel.isStopping.value = versionCode < b.lastVersion
                if (b.needUpdate || b.mustUpdate) {
                    homeViewModel.isConnecting.value = true
                    homeViewModel.isLoadingProfiles.value = b.mustUpdate
                }
            }
        }

        config.notice?.titleBean?.let { t ->
            if (!t.showTitleText) {
                // When showTitleText is false, the title shows once per titleVersion: the stored
                // value defaults to 0, and each shown version is saved so it is not shown again.
                val stored = NoticeStorage.instance.dataStore.data
                    .map { prefs -> prefs[NoticeStorage.TITLE_VERSION_KEY] ?: 0 }
                    .first()
                if (t.titleVersion != stored) {
                    homeViewModel.errorMessage.value = t.titleText
                    homeViewModel.isPermissionPending.value = true
                    NoticeStorage.instance.saveLastAppVersion(t.titleVersion)
                }
            } else {
                homeViewModel.errorMessage.value = t.titleText
                homeViewModel.isPermissionPending.value = true
            }
        }

        // Reached only if every step above completed without throwing.
        Tasks.scopeOf(homeViewModel).launch { afterInitialLoad(homeViewModel) }
    } catch (e: Exception) {
        // On failure, groups from an earlier load are kept, and the error is set only if none
        // exist.
        state.update {
            it.copy(errorMessage = if (it.groups.isEmpty()) "loadInitialDataFail" else null)
        }
    }
}
