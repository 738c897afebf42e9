/*
 * Shows the items of one story chapter in a dialog. When the base class calls observeViewModel,
 * the dialog starts a load in its own ItemsViewModel using the ids held in item. Once the items
 * are loaded, it passes the story id to the MainViewModel owned by the activity. If item is still
 * null when the base class calls either hook, no load starts and nothing is reported.
 */
package com.evnetra.welnezo.ui.item

import analytics.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ui.base.BaseViewModel
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.model.ItemDialogClass
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ItemsDialog : ItemsDialogHiltBase<ItemsViewModel>() {

    private val viewModel by viewModels<ItemsViewModel>()
    /**
     * Scoped to the host activity, so updateAgreement changes state that outlives this dialog.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun getViewModel() = viewModel as BaseViewModel

    override fun onItemsLoaded() {
        item?.let {
            mainViewModel.updateAgreement(it.storyId)
        }
    }

    var item: ItemDialogClass? = null

    override fun observeViewModel() {
        item?.let {
            viewModel.load(it.storyId, it.chapterId)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}
