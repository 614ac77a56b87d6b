package com.priteza.tempovpn.common.store

import kotlin.reflect.KProperty

/** Property delegates over a [StoreProvider]: each read and write goes to the provider. */
class Store(val provider: StoreProvider) {
    /**
     * Nothing is cached; every get reads the provider, so changes by other writers show on the
     * next read.
     */
    class Delegate<T>(private val read: () -> T, private val write: (T) -> Unit) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = read()
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
    }

    /**
     * Renamed on the JVM because boolean, int and long are Java keywords that Java callers could
     * not use as method names.
     */
    @JvmName("boolean_")
    fun boolean(key: String, defaultValue: Boolean) =
        Delegate({ provider.getBoolean(key, defaultValue) }, { provider.setBoolean(key, it) })

    @JvmName("int_")
    fun int(key: String, defaultValue: Int) =
        Delegate({ provider.getInt(key, defaultValue) }, { provider.setInt(key, it) })

    @JvmName("long_")
    fun long(key: String, defaultValue: Long) =
        Delegate({ provider.getLong(key, defaultValue) }, { provider.setLong(key, it) })

    fun string(key: String, defaultValue: String) =
        Delegate({ provider.getString(key, defaultValue) }, { provider.setString(key, it) })

    /** A value kept as a string, converted by [from] on read and by [to] on write. */
    fun <T> typedString(key: String, from: (String) -> T, to: (T) -> String) =
        Delegate({ from(provider.getString(key, "")) }, { provider.setString(key, to(it)) })
}
