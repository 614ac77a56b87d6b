package unnamed

import android.content.Context
import com.priteza.tempovpn.ktor.LocationService

/**
 * The start's account work that this version joins (AccountInitializer.initializeAccount): the
 * user's country, which UserLocationRepository keeps and copies into the service's store.
 */
suspend fun reauthenticated(context: Context) {
    // The result is dropped; the call is made for the country it stores.
    LocationService.getUserLocation()
}
