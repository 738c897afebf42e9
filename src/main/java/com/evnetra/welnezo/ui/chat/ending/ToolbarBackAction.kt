package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.navigation.Navigator
import androidx.navigation.fragment.findNavController

class ToolbarBackAction(
    private val fragment: FinishChapterFragment
) : Function0<Unit> {

    override fun invoke() {
        // The entries the screen recorded (whether the next chapter is free after waiting) go back to the chat.
        Navigator.navigateWithArgs(fragment.findNavController(), fragment.backStackEntries)
    }

}
