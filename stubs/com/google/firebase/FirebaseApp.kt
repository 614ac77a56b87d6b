// Stand-in for Firebase's FirebaseApp (com.google.firebase), which is not rebuilt: the default app
// of this process, whose only component is Crashlytics; called members only.
package com.google.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseApp private constructor() {
    private val crashlytics = FirebaseCrashlytics()

    /** The component registered for this type, or null when the app has none. */
    fun <T> get(anInterface: Class<T>): T? =
        if (anInterface == FirebaseCrashlytics::class.java) anInterface.cast(crashlytics) else null

    companion object {
        private val defaultApp = FirebaseApp()

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp
    }
}
