/*
 * Each callback loops over every entry of the inherited `secondary` map and launches one coroutine
 * per entry on the inherited `primary` scope with `Dispatchers2.background`. The callbacks differ
 * only in the object built and the number passed (26, 15 or 17).
 */
package unnamed

import ads_mobile_sdk.ha
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardDispatcher(scope: CoroutineScope, map: Map<String, Any>) :
    BaseCryptoReceiver(scope, map), RewardCallback {

    override suspend fun onRewardEarned(item: RewardItem) {
        for ((key, value) in secondary.entries) {
            // The launches are not awaited, and an empty map launches nothing.
            primary.launch(Dispatchers2.background) { RewardEntryTask(key, value, null, item, 26) }
        }
    }

    override suspend fun onAdShown() {
        for ((key, value) in secondary.entries) {
            primary.launch(Dispatchers2.background) { ha(key, value, null, 15) }
        }
    }

    override suspend fun onAdDismissed() {
        for ((key, value) in secondary.entries) {
            primary.launch(Dispatchers2.background) { ha(key, value, null, 17) }
        }
    }
}
