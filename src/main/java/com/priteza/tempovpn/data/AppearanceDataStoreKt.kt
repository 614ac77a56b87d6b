package com.priteza.tempovpn.data

import android.content.Context
import com.google.android.gms.internal.measurement.h4_2

/**
 * The file name "tempo_appearance_prefs" must stay fixed, or previously saved theme preferences
 * are no longer read.
 */
internal val Context.appearanceDataStore by h4_2.M(
    "tempo_appearance_prefs"
)
