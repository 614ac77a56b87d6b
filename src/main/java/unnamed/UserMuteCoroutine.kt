/*
 * Applies a mute setting by first saving it through UserAdDataStore and then passing it to
 * MobileAds.setAppMuted.
 */
package unnamed

import com.google.android.gms.ads.MobileAds
import com.priteza.tempovpn.data.UserAdDataStore
import kotlinx.coroutines.CoroutineScope

class UserMuteCoroutine : suspend (CoroutineScope) -> Unit {
    private val muted: Boolean

    constructor(muted: Boolean) {
        this.muted = muted
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        UserAdDataStore.setAdMuted(this.muted)
        MobileAds.setAppMuted(this.muted)
    }
}
