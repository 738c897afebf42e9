/*
 * Holds one web novel chapter's naming, price, reading and purchase state, and makes it
 * Parcelable. writeToParcel emits the thirteen properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. Enums travel as their names and
 * booleans as 1 or 0.
 */
package com.evnetra.welnezo.usecase.entities.webnovel

import android.os.Parcel
import android.os.Parcelable

data class WebNovelChapterEntity(
    val id: Int,
    val storyId: Int,
    val index: Int,
    val episodeName: String,
    val price: Int,
    val originalPrice: Int,
    val episodeImageUrl: String?,
    val state: State,
    val type: Type,
    val purchaseState: PurchaseState,
    val showAd: Boolean,
    val willUseCoin: Boolean,
    val isAdult: Boolean
) : Parcelable {
    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<WebNovelChapterEntity> {
        /**
         * Reads each field in the order writeToParcel wrote it. The !! on episodeName and the enum
         * names throws if null was read there.
         */
        override fun createFromParcel(parcel: Parcel): WebNovelChapterEntity {
            return WebNovelChapterEntity(
                id = parcel.readInt(),
                storyId = parcel.readInt(),
                index = parcel.readInt(),
                episodeName = parcel.readString()!!,
                price = parcel.readInt(),
                originalPrice = parcel.readInt(),
                episodeImageUrl = parcel.readString(),
                state = State.valueOf(value = parcel.readString()!!),
                type = Type.valueOf(value = parcel.readString()!!),
                purchaseState = PurchaseState.valueOf(value = parcel.readString()!!),
                showAd = parcel.readInt() != 0,
                willUseCoin = parcel.readInt() != 0,
                isAdult = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebNovelChapterEntity?> = arrayOfNulls(size = size)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks identity first, then each property in constructor order, and returns false at the
     * first mismatch. It compares the same thirteen properties the data-class hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebNovelChapterEntity) {
            return false
        }

        if (this.id != other.id) {
            return false
        }
        if (this.storyId != other.storyId) {
            return false
        }
        if (this.index != other.index) {
            return false
        }
        if (this.episodeName != other.episodeName) {
            return false
        }
        if (this.price != other.price) {
            return false
        }
        if (this.originalPrice != other.originalPrice) {
            return false
        }
        if (this.episodeImageUrl != other.episodeImageUrl) {
            return false
        }
        if (this.state != other.state) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.purchaseState != other.purchaseState) {
            return false
        }
        if (this.showAd != other.showAd) {
            return false
        }
        if (this.willUseCoin != other.willUseCoin) {
            return false
        }
        return this.isAdult == other.isAdult
    }

    // Parcel 순서와 동일하게 작성해야 합니다.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(storyId)
        dest.writeInt(index)
        dest.writeString(episodeName)
        dest.writeInt(price)
        dest.writeInt(originalPrice)
        dest.writeString(episodeImageUrl)
        // Enums are written by name, not ordinal. Reordering constants keeps parcels readable, but
        // renaming one makes valueOf throw on read.
        dest.writeString(state.name)
        dest.writeString(type.name)
        dest.writeString(purchaseState.name)
        dest.writeInt(if (showAd) 1 else 0)
        dest.writeInt(if (willUseCoin) 1 else 0)
        dest.writeInt(if (isAdult) 1 else 0)
    }

    enum class State {
        // 읽고 있음
        READING,

        // 읽지 않음
        NOT_READ,

        // 읽음
        FINISHED
    }

    enum class Type {
        // 무료 챕터
        FREE,

        // 유료 챕터
        PAY_CHAPTER
    }

    enum class PurchaseState {
        // 구매해야 함
        NEED_PURCHASE_CHAPTER,

        // 읽을 수 있음
        CAN_READ
    }
}
