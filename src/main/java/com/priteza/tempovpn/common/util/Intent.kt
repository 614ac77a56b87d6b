package com.priteza.tempovpn.common.util

import android.content.ComponentName
import android.content.Intent
import com.priteza.tempovpn.common.Global
import kotlin.reflect.KClass

/** An explicit intent for one of the app's own components. */
val KClass<*>.intent: Intent
    get() = Intent().setComponent(ComponentName(Global.application, this.java))
