/*
 * Adapts SharedPreferences to StoreProvider so that a Store can read and write through them.
 */
package com.priteza.tempovpn.common.store

import android.content.SharedPreferences

fun SharedPreferences.asStoreProvider(): StoreProvider = object : StoreProvider {
    override fun getBoolean(key: String, default: Boolean) = this@asStoreProvider.getBoolean(key, default)
    override fun getInt(key: String, default: Int) = this@asStoreProvider.getInt(key, default)
    override fun getLong(key: String, default: Long) = this@asStoreProvider.getLong(key, default)
    // The platform getter is nullable in Kotlin. The elvis keeps the provider's non-null contract
    // by falling back to the default.
    override fun getString(key: String, default: String) = this@asStoreProvider.getString(key, default) ?: default
    override fun getStringSet(key: String, default: Set<String>) =
        this@asStoreProvider.getStringSet(key, default) ?: default

    // Each setter opens its own editor and applies it: the change is in memory at once and written
    // to disk in the background. Several sets are therefore not grouped into one commit.
    override fun setBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
    override fun setInt(key: String, value: Int) = edit().putInt(key, value).apply()
    override fun setLong(key: String, value: Long) = edit().putLong(key, value).apply()
    override fun setString(key: String, value: String) = edit().putString(key, value).apply()
    override fun setStringSet(key: String, value: Set<String>) = edit().putStringSet(key, value).apply()
}
