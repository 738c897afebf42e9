package com.evnetra.welnezo.ui.chat

import android.view.View
import app.ui.binding.ChatScreenBinding
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.ui.collection.CollectionPageType

/**
 * The achievement board entry of the chat menu: closes the menu, logs the touch with the entry's
 * badge, and opens the story's achievement collection.
 */
class ChatAchievementMenuClickListener(
    private val binding: ChatScreenBinding,
    private val fragment: ChatFragment,
    private val menu: Menu.AchievementCollection,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.menuLayout.hide()
        fragment.trackingInfo?.trackChatMenu("touch_achievement_board", menu.new)
        fragment.viewModel.openCollection(CollectionPageType.ACHIEVEMENT)
    }
}
