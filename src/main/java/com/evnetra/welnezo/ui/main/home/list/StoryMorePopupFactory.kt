/*
 * Builds the bottom sheet for a story's more menu. It shows the story name as title and a delete
 * description, a gray delete button and a light story-info button.
 */
package com.evnetra.welnezo.ui.main.home.list

import android.content.Context
import android.view.View
import com.evnetra.welnezo.R
import text.ResourceText
import app.ui.twowaysheet.TwoWayBottomSheetDialog

object StoryMorePopupFactory {

    fun createStoryMorePopup(
        context: Context,
        storyName: String,
        onDeleteClick: (() -> Unit)?,
        onStoryInfoClick: (() -> Unit)?
    ): TwoWayBottomSheetDialog {
        return TwoWayBottomSheetDialog().apply {
            title = storyName
            // All texts are resolved once, with the given context, when the dialog is built.
            content = ResourceText(R.string.history_popup_description_delete_info).getString(context)
            grayText = ResourceText(R.string.common_screen_title_delete).getString(context)
            lightText = ResourceText(R.string.home_popup_button_story_info).getString(context)
            // Each button passes its nullable callback to dismissSuspend rather than invoking it
            // directly.
            lightClickListener = View.OnClickListener { dismissSuspend(onStoryInfoClick) }
            grayClickListener = View.OnClickListener { dismissSuspend(onDeleteClick) }
        }
    }
}
