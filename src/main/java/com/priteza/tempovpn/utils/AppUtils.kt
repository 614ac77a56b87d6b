package com.priteza.tempovpn.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {
    /**
     * toInt() keeps only the low 32 bits of the long version code.
     */
    fun getAppVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /** Opens this app's page in the Play Store app, or on the web where the store is missing. */
    fun openGooglePlay(context: Context) {
        try {
            // Only a store app handles the market: scheme, so without one this throws
            // ActivityNotFoundException and the web page is tried instead.
            startView(context, "market://details?id=${context.packageName}")
        } catch (e: ActivityNotFoundException) {
            // openUrl swallows a missing browser as well, so this method never throws for want of
            // a handler.
            openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
        }
    }

    fun openUrl(context: Context, url: String) {
        try {
            startView(context, url)
        } catch (e: ActivityNotFoundException) {
            // No browser installed: nothing to open the page with.
        }
    }

    private fun startView(context: Context, url: String) {
        // A context that is no activity needs a new task to start one.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
