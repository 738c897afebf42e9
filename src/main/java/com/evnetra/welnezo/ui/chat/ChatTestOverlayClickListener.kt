/*
 * Action 0 shows the chat again without animation. Any other action makes the view held by
 * scrollStateHolder visible, but only while story testing is enabled.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.test.StoryTestRegistry

/**
 * action 0: チャットを表示する
 * それ以外: テスト機能が有効な場合、テスト機能ツールを表示する
 */
class ChatTestOverlayClickListener(
    private val fragment: BaseChatFragment<*>,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (fragment.viewModel as BaseChatViewModel).setChatHidden(false, animated = false)
            }
            else -> {
                if (StoryTestRegistry.isStoryTestEnabled()) {
                    // A null reference or a cleared referent makes this a no-op.
                    fragment.scrollStateHolder.reference?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }
}
