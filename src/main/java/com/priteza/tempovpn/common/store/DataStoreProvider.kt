/*
 * Backs the app's key-value settings with one Jetpack DataStore of Preferences that the app's
 * processes share. The companion builds that store lazily, once per process, and wraps it in
 * DataStoreProvider. DataStoreProvider meets the synchronous StoreProvider contract by blocking
 * the calling thread on each read and write. Reads take the store's current snapshot and fall back
 * to the caller's default when the typed key is absent; writes return only after the edit is
 * committed. The private serializer adapts the okio-based preferences format to the plain streams
 * the multi-process factory passes in.
 */
package com.priteza.tempovpn.common.store

import android.content.Context

import java.io.File
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import okio.buffer
import okio.sink
import okio.source

class DataStoreProvider(
    private val dataStore: DataStore<Preferences>,
) : StoreProvider {
    /**
     * Each getter reads one snapshot with first() instead of collecting, so a later write, even
     * from the other process, is seen only on the next call; an absent key yields default.
     */
    override fun getBoolean(key: String, default: Boolean): Boolean = runBlocking {
        dataStore.data.first()[booleanPreferencesKey(key)] ?: default
    }

    override fun getInt(key: String, default: Int): Int = runBlocking {
        dataStore.data.first()[intPreferencesKey(key)] ?: default
    }

    override fun getLong(key: String, default: Long): Long = runBlocking {
        dataStore.data.first()[longPreferencesKey(key)] ?: default
    }

    override fun getString(key: String, default: String): String = runBlocking {
        dataStore.data.first()[stringPreferencesKey(key)] ?: default
    }

    override fun getStringSet(key: String, default: Set<String>): Set<String> = runBlocking {
        dataStore.data.first()[stringSetPreferencesKey(key)] ?: default
    }

    /**
     * edit suspends until the change is persisted, so once runBlocking returns, a following get in
     * this process sees the new value.
     */
    override fun setBoolean(key: String, value: Boolean) {
        runBlocking {
            dataStore.edit { preferences -> preferences[booleanPreferencesKey(key)] = value }
        }
    }

    override fun setInt(key: String, value: Int) {
        runBlocking {
            dataStore.edit { preferences -> preferences[intPreferencesKey(key)] = value }
        }
    }

    override fun setLong(key: String, value: Long) {
        runBlocking {
            dataStore.edit { preferences -> preferences[longPreferencesKey(key)] = value }
        }
    }

    override fun setString(key: String, value: String) {
        runBlocking {
            dataStore.edit { preferences -> preferences[stringPreferencesKey(key)] = value }
        }
    }

    override fun setStringSet(key: String, value: Set<String>) {
        runBlocking {
            dataStore.edit { preferences -> preferences[stringSetPreferencesKey(key)] = value }
        }
    }

    companion object {
        /**
         * Volatile so the unsynchronized fast path sees a store published by another thread; once
         * set it is never cleared.
         */
        @Volatile
        private var INSTANCE: DataStore<Preferences>? = null

        fun createStoreProvider(context: Context): StoreProvider {
            val dataStore = getDataStore(context.applicationContext)
            return DataStoreProvider(dataStore)
        }

        /**
         * Double-checked locking: the second check inside synchronized stops two racing threads
         * from each creating a store over the same file. Only the first caller's context decides
         * which file is used.
         */
        fun getDataStore(context: Context): DataStore<Preferences> {
            val current = INSTANCE
            if (current != null) {
                return current
            }

            synchronized(this) {
                val existing = INSTANCE
                if (existing != null) {
                    return existing
                }

                val serializer = PreferencesDataStoreSerializer
                // A file that fails to parse is replaced with empty preferences, so every getter
                // then returns its default instead of throwing.
                val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
                // SupervisorJob keeps one failed child from cancelling the scope that the store
                // runs in for the life of the process.
                val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

                // The multi-process store: the services' process and the app's process both read
                // and write this file, and each sees the other's writes.
                return MultiProcessDataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = emptyList(),
                    scope = scope,
                    produceFile = { getPreferencesFile(context) },
                ).also { created ->
                    INSTANCE = created
                }
            }
        }

        private fun getPreferencesFile(context: Context): File {
            // Resolves to service_settings.preferences_pb under the app's datastore directory.
            return context.dataStoreFile("service_settings$PREFERENCES_FILE_EXT")
        }

        private const val PREFERENCES_FILE_EXT = ".preferences_pb"
    }
}

/** The preferences file format over the streams that the multi-process store hands out. */
private object PreferencesDataStoreSerializer : Serializer<Preferences> {
    override val defaultValue: Preferences
        get() = PreferencesSerializer.defaultValue

    override suspend fun readFrom(input: InputStream): Preferences =
        PreferencesSerializer.readFrom(input.source().buffer())

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val sink = output.sink().buffer()
        PreferencesSerializer.writeTo(t, sink)
        // Flushing pushes the buffered bytes into the store's stream before writeTo returns; the
        // sink is not closed, which leaves the stream to the store.
        sink.flush()
    }
}
