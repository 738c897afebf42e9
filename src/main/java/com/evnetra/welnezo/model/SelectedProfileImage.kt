/*
 * Mutable holder for a chosen profile image; the id and file info may be null.
 */
package com.evnetra.welnezo.model

data class SelectedProfileImage(
    var profileUrl: String,
    var profileId: Int? = null,
    var customProfileFileInfo: CustomProfileFileInfo? = null
)
