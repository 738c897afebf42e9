/*
 * Models the rows of the profile image list: image entries that carry selection and edge padding
 * flags, plus a single add button.
 */
package com.evnetra.welnezo.ui.profileimage

import android.net.Uri

sealed class ProfileImageItem {
    data class ProfileImageEntry(
            val popupId: Int,
            val profileImageId: Int?,
            val link: String,
            val localImage: Uri?,
            val selected: Boolean,
            val hasStartPadding: Boolean = false,
            val hasEndPadding: Boolean = false
    ) : ProfileImageItem()

    object AddButtonItem : ProfileImageItem()
}
