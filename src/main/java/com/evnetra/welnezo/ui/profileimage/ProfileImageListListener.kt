/*
 * Turns holder clicks into view model updates. An add click posts an event. A profile click posts
 * a selection event and then rewrites the list state so that every entry sharing the clicked id is
 * marked selected and all other entries are cleared.
 */
package com.evnetra.welnezo.ui.profileimage

import com.evnetra.welnezo.holder.ProfileAddHolder
import com.evnetra.welnezo.holder.ProfileImageHolder
import event.Event

class ProfileImageListListener(private val viewModel: ProfileImageListViewModel) :
    ProfileAddHolder.ProfileAddListener,
    ProfileImageHolder.ProfileImageListener {
    override fun onAddClick(item: ProfileImageItem.AddButtonItem) {
        viewModel.addClickEvent.value = Event(Unit)
    }

    override fun onProfileClick(profileImage: ProfileImageItem.ProfileImageEntry) {
        val profileImageId = profileImage.profileImageId
        viewModel.selectionEvent.value = Event(profileImage)

        viewModel.imageListStateView.value?.let { listState ->
            when (listState) {
                is ProfileImageListState.Data -> {
                    val newList = mutableListOf<ProfileImageItem>()
                    listState.data.forEach {
                        when (it) {
                            is ProfileImageItem.ProfileImageEntry -> {
                                // Matching is by id, not by identity. For ids [1, 2, null], a
                                // click on 2 gives selected [false, true, false], and a click on a
                                // null-id entry selects every null-id entry.
                                if (it.profileImageId == profileImageId) {
                                    newList.add(it.copy(selected = true))
                                } else {
                                    newList.add(it.copy(selected = false))
                                }
                            }
                            is ProfileImageItem.AddButtonItem -> {
                                newList.add(it)
                            }
                        }
                    }
                    // A new Data is set even when no flag changed. A null state or any other state
                    // is left untouched.
                    viewModel.imageListState.value =
                        ProfileImageListState.Data(newList)
                }
                else -> {
                }
            }

        }

    }
}
