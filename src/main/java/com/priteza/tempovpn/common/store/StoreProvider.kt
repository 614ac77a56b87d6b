/*
 * Declares typed getters, each given a default for absent keys, and matching setters, which any
 * backing store implements so that Store can read and write through it.
 */
package com.priteza.tempovpn.common.store

/** Typed key-value storage that a [Store] reads and writes through. */
interface StoreProvider {
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, default: String): String
    fun getStringSet(key: String, default: Set<String>): Set<String>

    fun setBoolean(key: String, value: Boolean)
    fun setInt(key: String, value: Int)
    fun setLong(key: String, value: Long)
    fun setString(key: String, value: String)
    fun setStringSet(key: String, value: Set<String>)
}
