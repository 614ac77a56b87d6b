package unnamed

import android.content.Context

// PENDING: placeholders until the ads and Tempo service issues join these; delete this file then.
object AdMuteSettings {
    suspend fun applyMuted() {}
}

class AppStartupInitializer {
    companion object {
        var instance: AppStartupInitializer? = null
    }
}

class Context2(private val context: Context) {
    fun build() = AppStartupInitializer()
}
