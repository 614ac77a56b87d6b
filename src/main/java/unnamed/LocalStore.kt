package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's local key-value file; load() reads it from disk once, so later reads come from memory. */
class LocalStore(context: Context, multiProcess: Boolean) {
    private val preferences = context.getSharedPreferences(
        "local_store",
        if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE,
    )

    /**
     * The first read of the file blocks until it is loaded from disk, which is why this runs on
     * IO.
     */
    suspend fun load(): Map<String, *> = withContext(Dispatchers.IO) { preferences.all }
}
