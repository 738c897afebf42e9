/*
 * Wraps the current list of profile image rows for observers.
 */
package com.evnetra.welnezo.ui.profileimage

sealed class ProfileImageListState {
    data class Data(val data: List<ProfileImageItem>) : ProfileImageListState()
}
