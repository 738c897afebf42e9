/*
 * Rebuilds the details toolbar menu from the view model's current state each time it is called
 * with the focus flag. It reads the property list, visibility values and the toggle pair, builds
 * an ordered list of menu entries, and publishes it as a new MenuInfo event on menuSource.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.MenuInfo
import app.welnezo.ending.InteractiveStateMapper
import app.welnezo.ending.PropertyListState
import event.Event

class ToolbarMenuInfoUpdater(
    private val fragment: DetailsFragment,
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        val viewModel = fragment.viewModel
        // properties is null unless the list is loaded and non-empty, so Properties is disabled
        // both while loading and for an empty list.
        val properties = (viewModel.propertyList.value as? PropertyListState.PropertyListLoaded)
            ?.data
            ?.takeIf { it.isNotEmpty() }
        // Order is fixed: Properties, EndingCollection, then Items and AchievementCollection when
        // their conditions hold, so the list has two to four entries.
        val menu =
            buildList {
                add(Menu.Properties(properties != null))
                add(Menu.EndingCollection(visible = viewModel.shown.value == true))
                // Items is added only when flag is true and the mapped story details have a
                // current episode id. Its second value comes from toggles.second, or false when
                // toggles is unset.
                if (viewModel.flag.value == true) {
                    viewModel.storyInfo.value
                        ?.let { InteractiveStateMapper.toStoryDetails(it) }
                        ?.currentEpisodeId
                        ?.let {
                            add(
                                Menu.Items(
                                    viewModel.enabled.value == true,
                                    viewModel.toggles.value?.second ?: false,
                                ),
                            )
                        }
                }
                // AchievementCollection reads toggles.first, so the two halves of the pair feed
                // different entries.
                if (viewModel.chatVisible.value == true) {
                    add(
                        Menu.AchievementCollection(
                            enabled = viewModel.toggles.value?.first ?: false,
                        ),
                    )
                }
            }
        // Each call sets a new Event, so observers receive the latest menu even when it is
        // unchanged.
        viewModel.menuSource.value =
            Event(MenuInfo(viewModel.storyName, hasFocus, 0, menu))
    }
}
