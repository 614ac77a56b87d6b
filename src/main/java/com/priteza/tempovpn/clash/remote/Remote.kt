/*
 * Keeps one shared Service bound for as long as any activity of the app is started, by counting
 * activity starts and stops in the process.
 */
package com.priteza.tempovpn.clash.remote

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.priteza.tempovpn.common.Global

/** The app process's side of the Tempo service. */
object Remote {
    /**
     * Assigned by launch; reading it before launch throws, as for any lateinit property that has
     * not been set.
     */
    lateinit var service: Service
        private set

    /** Keeps the service bound while an activity of the app is started. */
    fun launch() {
        val application = Global.application
        service = Service(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only the change from zero to one started activity binds, and only the change from
            // one to zero unbinds. Moving between activities keeps the count above zero, because
            // the next activity starts before the previous one stops.
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) service.bind()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) service.unbind()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
