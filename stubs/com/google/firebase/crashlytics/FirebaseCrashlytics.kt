// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which is not rebuilt: it
// keeps the custom keys that would go with a crash report and sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics internal constructor() {
    private val customKeys = HashMap<String, String>()

    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }
}
