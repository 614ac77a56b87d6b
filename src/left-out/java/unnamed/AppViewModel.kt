package unnamed

import android.app.Application
import java.util.Objects
import kotlinx.coroutines.launch

class AppViewModel(application: Application) : ApplicationViewModel(application) {
    @JvmField
    val storage = LocalStore(Objects.requireNonNull(application.applicationContext), false)

    init {
        // Loading runs in the model's scope, so it is cancelled when the model is cleared.
        CoreFunctions.viewScope(this).launch {
            storage.load()
        }
    }
}
