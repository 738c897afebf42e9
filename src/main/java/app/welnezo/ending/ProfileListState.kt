/*
 * Wraps a list of profile items in its Data case.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.ProfileItem

sealed class ProfileListState {
    data class Data(val data: List<ProfileItem>): ProfileListState()
}
