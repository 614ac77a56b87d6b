package unnamed

import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Builds the start-up initializer and starts its run, so building it from the application's start
 * is all the start has to do.
 */
class AppStartupInitializerBuilder(private val application: TempoApplication) {
    fun build(): AppStartupInitializer {
        val initializer = AppStartupInitializer(application)
        // build returns at once while the run goes on on IO threads. SupervisorJob keeps one
        // failed child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch { initializer.run(this) }
        return initializer
    }
}
