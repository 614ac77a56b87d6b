package com.priteza.tempovpn.common.store

import java.io.File
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Host stand-in for DataStore's shared version counter (registered in robolectric.properties):
 * its native library is built for Android only. As on a device, the counter is an int at the
 * start of the store's version file, mapped into memory, so each store over the file sees the
 * others' increments.
 */
@Implements(className = "androidx.datastore.core.SharedCounter\$Factory")
class ShadowSharedCounterFactory {
    /**
     * Nothing native needs loading on the host.
     */
    @Implementation
    fun loadLib() {}

    /**
     * Each store file gets its own mapping, and its index in counters becomes the address. For
     * example, the first store gets 0 and the second gets 1.
     */
    @Implementation
    fun `create$datastore_core_release`(produceFile: () -> File): Any {
        // Mapping four bytes read-write enlarges an empty file to fit them. The mapping stays
        // valid after the channel is closed.
        val counter = FileChannel.open(produceFile().toPath(), StandardOpenOption.READ, StandardOpenOption.WRITE)
            .use { it.map(FileChannel.MapMode.READ_WRITE, 0, Int.SIZE_BYTES.toLong()) }
        // Mappings are never removed, so every address stays valid for the whole run.
        val address = synchronized(counters) { counters += counter; counters.size - 1L }
        // SharedCounter is internal to DataStore, so it is found by name.
        return ReflectionHelpers.callConstructor(
            Class.forName("androidx.datastore.core.SharedCounter"),
            ClassParameter.from(Long::class.javaPrimitiveType, address),
        )
    }

    companion object {
        /**
         * Shared by both shadows, and always accessed while holding its own lock.
         */
        val counters = mutableListOf<MappedByteBuffer>()
    }
}

@Implements(className = "androidx.datastore.core.NativeSharedCounter")
class ShadowNativeSharedCounter {
    @Implementation
    fun nativeGetCounterValue(address: Long): Int = synchronized(ShadowSharedCounterFactory.counters) {
        // The address is the list index that the factory handed out.
        ShadowSharedCounterFactory.counters[address.toInt()].getInt(0)
    }

    @Implementation
    fun nativeIncrementAndGetCounterValue(address: Long): Int = synchronized(ShadowSharedCounterFactory.counters) {
        // The read, add and write are atomic only among callers holding the lock, that is, within
        // this JVM.
        val counter = ShadowSharedCounterFactory.counters[address.toInt()]
        (counter.getInt(0) + 1).also { counter.putInt(0, it) }
    }
}
