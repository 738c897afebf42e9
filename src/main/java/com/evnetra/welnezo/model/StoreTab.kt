/*
 * Lists the store screen's tabs, each with a deeplink id and a label string resource, and parcels
 * a tab by its constant name.
 */
package com.evnetra.welnezo.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.evnetra.welnezo.R

enum class StoreTab(val deeplinkId: String, @StringRes val tabNameResId: Int) : Parcelable {
  COIN(deeplinkId = "coin", tabNameResId = R.string.store_screen_label_coin),
  PACKAGE(deeplinkId = "package", tabNameResId = R.string.store_screen_title_package),
  ADS(deeplinkId = "adpass", tabNameResId = R.string.store_screen_label_adpass_tab),
  ;

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<StoreTab> = Creator()
  }

  class Creator : Parcelable.Creator<StoreTab> {
    override fun createFromParcel(parcel: Parcel): StoreTab {
      // valueOf throws on a null or unknown name, so only names written by writeToParcel read
      // back.
      return valueOf(requireNotNull(parcel.readString()))
    }

    override fun newArray(size: Int): Array<StoreTab?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  /**
   * Writes name, not deeplinkId; createFromParcel depends on this.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
