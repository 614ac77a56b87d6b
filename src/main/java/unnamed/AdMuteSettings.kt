package unnamed

import com.google.android.gms.ads.MobileAds
import com.priteza.tempovpn.data.UserAdDataStore

object AdMuteSettings {
    /**
     * Passes the stored ad-mute choice to MobileAds; the choice itself is saved by UserMuteCoroutine.
     */
    suspend fun applyMuted() {
        // Suspends while the stored choice is read, then passes it to the ads SDK.
        MobileAds.setAppMuted(UserAdDataStore.getAdMuted())
    }
}
