package unnamed

import com.google.android.libraries.ads.mobile.sdk.MobileAds
import kotlinx.coroutines.CoroutineScope

class UserMuteCoroutine : suspend (CoroutineScope) -> Unit {
    private val muted: Boolean

    constructor(muted: Boolean) {
        this.muted = muted
    }

    /**
     * The local audio setting is updated first, then the same muted value is passed to MobileAds.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        AudioSettings.updateMuted(this.muted)
        MobileAds.setUserMutedApp(this.muted)
    }
}
