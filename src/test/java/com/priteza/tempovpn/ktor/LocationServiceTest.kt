/*
 * Runs the country lookup against a local trace server, moving the saved update time to choose
 * between a fetch and the kept country, and checks what reaches ServiceStore. The server's address
 * is put into a system property when the test is built, and the old value comes back after the
 * test.
 */
package com.priteza.tempovpn.ktor

import androidx.test.core.app.ApplicationProvider
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.service.store.ServiceStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.TraceServer
import unnamed.UserLocationRepository
import unnamed.reauthenticated

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<TempoApplication>()
    private val traceBase = System.getProperty("tempovpn.trace.base")
    private val trace = TraceServer(0, "de").also {
        System.setProperty("tempovpn.trace.base", "http://localhost:${it.port}")
    }

    @After
    fun tearDown() {
        trace.stop()
        System.setProperty("tempovpn.trace.base", traceBase)
    }

    @Test
    fun countryIsFetchedKept48HoursAndFedToServiceStore() = runBlocking {
        // Time 0 is far past 48 hours, so this run asks the server.
        UserLocationRepository.saveLastUpdateTime(0)
        reauthenticated(app)
        assertEquals("DE", ServiceStore(app).validUserLocation)

        // Within 48 hours the kept country answers without a request.
        val requests = trace.requests
        trace.country = "FR"
        assertEquals("DE", LocationService.getUserLocation())
        assertEquals(requests, trace.requests)

        // 49 hours back is one hour past the window, so the country is fetched again and FR
        // replaces DE.
        UserLocationRepository.saveLastUpdateTime(System.currentTimeMillis() - 49 * 3600_000L)
        reauthenticated(app)
        assertEquals("FR", ServiceStore(app).validUserLocation)

        // A trace without a usable country keeps the stored one.
        trace.country = "??"
        UserLocationRepository.saveLastUpdateTime(0)
        assertEquals("FR", LocationService.getUserLocation())
    }
}
