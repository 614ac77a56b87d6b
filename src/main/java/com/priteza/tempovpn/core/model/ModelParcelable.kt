/*
 * Makes serializable models Parcelable by writing their JSON text as one string and decoding it
 * back with the same Json settings.
 */
package com.priteza.tempovpn.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped on decode, so a reader whose model lacks a field still accepts the
 * text.
 */
private val parcelJson = Json { ignoreUnknownKeys = true }

/** A serializable model that crosses the Binder as its JSON text. */
interface ModelParcelable : Parcelable {
    val modelSerializer: KSerializer<*>

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The star-typed serializer is cast so it can encode this. The cast holds only if each
        // model returns its own class's serializer.
        dest.writeString(parcelJson.encodeToString(modelSerializer as KSerializer<Any>, this))
    }
}

fun <T> modelCreator(serializer: KSerializer<T>, newArray: (Int) -> Array<T?>) =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T =
            parcelJson.decodeFromString(serializer, source.readString()!!)

        override fun newArray(size: Int): Array<T?> = newArray(size)
    }
