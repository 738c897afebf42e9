/*
 * Shows one Chat.Mine message by placing the CharacterTalkMine composable inside a
 * ConstraintLayout, and passes the text-to-speech callback through to it.
 */
package com.evnetra.welnezo.ui.chat.item

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.ui.chat.compose.CharacterTalkMine

class CharacterTalkMineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a caller assigns it, and while it is null, setData draws nothing.
     */
    var composeView: ComposeView? = null

    fun setData(
        mine: Chat.Mine,
        ttsPlayListener: (String) -> Unit
    ) {
        // Each call replaces the earlier composition, so the view can be rebound to a new item.
        composeView?.setContent {
            CharacterTalkMine(
                item = mine,
                ttsPlayListener = ttsPlayListener
            )
        }
    }
}
