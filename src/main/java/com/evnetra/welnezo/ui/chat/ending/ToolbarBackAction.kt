package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.navigation.Navigator
import androidx.navigation.fragment.findNavController

class ToolbarBackAction(
    private val fragment: FinishChapterFragment
) : Function0<Unit> {

    override fun invoke() {
        // Passes null arguments, so the destination receives no extra args.
        Navigator.navigateWithArgs(fragment.findNavController(), null)
    }

}
