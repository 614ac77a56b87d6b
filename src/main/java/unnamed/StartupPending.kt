package unnamed

import android.content.Context

// PENDING: placeholders until the ads and Tempo service issues join these; delete this file then.
suspend fun reauthenticated(context: Context) {}
