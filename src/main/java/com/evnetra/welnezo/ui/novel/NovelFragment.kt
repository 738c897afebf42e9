/*
 * Novel reading screen backed by NovelViewModel. From onStart to onStop the window carries
 * FLAG_SECURE, which blocks screenshots and hides the content in the recents view. Each view
 * creation is reported to ScreenTracker.
 */
package com.evnetra.welnezo.ui.novel

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import analytics.ScreenTracker
import androidx.fragment.app.viewModels
import ui.base.BaseViewModel

class NovelFragment : HiltBaseNovelFragment<NovelViewModel>() {

    override val viewModel: NovelViewModel by viewModels()

    /**
     * Lazy, because the activity is only attached after construction.
     */
    private val window by lazy { requireActivity().window }

    override fun initData() {
        super.initData()
    }

    override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        // Cleared when the screen stops, so other screens in the same activity are not secured.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}
