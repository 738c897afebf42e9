/*
 * Wraps a placeholder item's index in a Parcelable key, so the key can be saved wherever a
 * Parcelable is required.
 */
package com.evnetra.welnezo.ui.common.compose

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable key for a placeholder paging item at the given index.
 */
data class PagingPlaceholderKey(
    val index: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only index is written, and createFromParcel reads it back with one readInt, so any added
     * field must be written and read in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<PagingPlaceholderKey> {
        override fun createFromParcel(parcel: Parcel): PagingPlaceholderKey {
            return PagingPlaceholderKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PagingPlaceholderKey?> {
            return arrayOfNulls(size)
        }
    }
}
