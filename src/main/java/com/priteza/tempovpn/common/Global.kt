package com.priteza.tempovpn.common

import android.app.Application

/** The application, reachable from code that is handed no Context. */
object Global {
    lateinit var application: Application
        private set

    /**
     * Must run before anything reads [application], or that read throws.
     */
    fun init(application: Application) {
        this.application = application
    }
}
