package com.priteza.tempovpn.service.util

import android.content.Context

// PENDING: placeholder until the Tempo service issue writes service.util; delete this file then.
fun Context.sendServiceRecreated() {}
