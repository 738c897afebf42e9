/*
 * Shows a full-screen dialog that lists story items in a four-column grid, with the item count as
 * the title text. The binding is assembled by hand from the items_dialog layout, and initViews and
 * observeUi both cast it back to ActionListBinding. Subclasses supply the view model through
 * getViewModel, which must be an ItemsBaseViewModel because every use casts it. observeUi links
 * that view model's LiveData to the adapter, an item popup, the main activity's loading state and
 * error toasts.
 */
package com.evnetra.welnezo.ui.item

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.ScreenTracker
import app.welnezo.ending.ErrorState
import app.welnezo.ending.StoryListState
import app.ui.binding.ActionListBinding
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.ui.list.adapter.GridItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.StoryItemHolder
import com.evnetra.welnezo.model.StoryItem
import com.evnetra.welnezo.ui.common.ItemPopupDialog
import event.EventObserver
import ui.base2.BaseFullScreenDialogFragment
import ui.base.BaseViewModel
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource

abstract class BaseItemsDialog<VM : ItemsBaseViewModel> : BaseFullScreenDialogFragment<BaseViewModel, ViewBinding>() {
    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Lazy, so the view model is looked up only when the adapter is first built, not while the
     * fragment is being constructed.
     */
    private val event: StoryItemClickListener by lazy {
        StoryItemClickListener(getViewModel() as ItemsBaseViewModel)
    }
    /**
     * The diff callback lets submitList update only the rows that changed, and clicks on any row
     * go to the shared listener above.
     */
    private val adapter: ChatAdapter<StoryItem> by lazy {
        ChatAdapter(AdapterBuilder<StoryItem>().apply {
            register(StoryItem::class, StoryItemHolder.DIFF_CALLBACK, event, StoryItemHolder.CREATOR)
        })
    }

    abstract fun onItemsLoaded()

    /**
     * The required views are checked in a fixed order. id always holds the view being checked, so
     * the exception names the first one missing. For example, if recycler_items exists but
     * text_count does not, the message names text_count. The root view must be a
     * CoordinatorLayout, or the cast fails.
     */
    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.items_dialog, container, false)
        var id = R.id.recycler_items
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_items)
        if (recyclerView != null) {
            id = R.id.text_count
            val textCount = ViewBindings.findChildViewById<TextView>(view, R.id.text_count)
            if (textCount != null) {
                // text_item must be present in the layout even though the binding does not keep it
                id = R.id.text_item
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text_item) != null) {
                    id = R.id.toolbar_items
                    val toolbar = ViewBindings.findChildViewById<ActionToolbar>(view, R.id.toolbar_items)
                    if (toolbar != null) {
                        return ActionListBinding(view as CoordinatorLayout, recyclerView, textCount, toolbar)
                    }
                }
            }
        }
        // Only reached when a required view is missing. The resource name makes the failure point
        // to the exact view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun initViews() {
        with(binding as ActionListBinding) {
            toolbar.apply {
                setBackImage(R.drawable.ic_close)
                setOnBackClick { dismiss() }
            }

            // The span count of 4 here must match the column count passed to GridItemDecoration,
            // or the spacing will not line up with the columns.
            val layoutManager = GridLayoutManager(requireContext(), 4)
            recyclerView.apply {
                setLayoutManager(layoutManager)
                setAdapter(this@BaseItemsDialog.adapter)

                // The padding is 8dp top and bottom and 16dp at the sides. The decoration spaces
                // the four columns and the rows by 16dp and adds 8dp below the last cell.
                val topBottomPadding = floatDpToPx(requireContext(), 8f)
                val startEndPadding = floatDpToPx(requireContext(), 16f)
                setPadding(startEndPadding, topBottomPadding, startEndPadding, topBottomPadding)

                val horizontal = floatDpToPx(requireContext(), 16f)
                val vertical = floatDpToPx(requireContext(), 8f)
                addItemDecoration(GridItemDecoration(horizontal, 4, vertical))
            }
        }
    }

    final override fun observeUi() {
        with(getViewModel() as ItemsBaseViewModel) {
            // Only a loaded state changes the grid. Any other state leaves the current list and
            // count in place. For a loaded list of 12 items, the title reads "12", and the
            // subclass hook runs after the list is submitted.
            items.observe(viewLifecycleOwner) {
                if (it is StoryListState.StoryListLoaded) {
                    adapter.submitList(it.data)
                    (binding as ActionListBinding).titleText.text = it.data.size.toString()
                    onItemsLoaded()
                }
            }

            // Each selected item opens a new popup in SHOW mode. It is shown on the child fragment
            // manager, so it belongs to this dialog.
            selectedItem.observe(viewLifecycleOwner, EventObserver {
                ItemPopupDialog().apply {
                    itemName = it.itemName
                    itemImageUrl = it.itemImageUrl
                    itemDescription = it.itemDescription
                    dialogType = ItemPopupDialog.DialogType.SHOW
                }.show(childFragmentManager, "ItemPopupDialog")
            })
            // True refreshes the main activity and false clears its state. The subclass sets the
            // loading flag true before a request and false when it ends.
            loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            })
            // Finish shows the message and closes the dialog. Normal only shows the
            // message. Any other state does nothing.
            state.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is ErrorState.FinishError -> {
                        showToastResource(it.msg)
                        dismiss()
                    }
                    is ErrorState.NormalError -> showToastResource(it.msg)
                    else -> {}
                }
            })
        }
    }

    final override fun onCancel(dialog: DialogInterface) {
        // A cancel closes the dialog explicitly; onDismiss then notifies the callback.
        super.onCancel(dialog)
        dismiss()
    }

    /**
     * The callback runs after every dismissal, whether it comes from the close button, a cancel or
     * an error state. It is skipped when no callback is set.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}
