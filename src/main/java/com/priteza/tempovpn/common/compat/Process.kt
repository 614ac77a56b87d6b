package com.priteza.tempovpn.common.compat

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * Finds this process by its pid among the app's running processes.
 */
fun getCurrentProcessName(context: Context): String {
    val pid = Process.myPid()
    val manager = context.getSystemService(ActivityManager::class.java)
    // A process that the manager does not list is taken as the main one.
    return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        ?: context.packageName
}
