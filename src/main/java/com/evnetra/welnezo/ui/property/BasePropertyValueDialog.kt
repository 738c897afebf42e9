/*
 * Base full-screen dialog that shows Property.Item rows in a toolbar list, closes on the toolbar
 * back icon, and reacts to its view model's list, loading and error LiveData. Subclasses supply
 * only the view model, because view setup, binding creation and observation are final here.
 */
package com.evnetra.welnezo.ui.property

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.PropertyValueHolder
import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.showToastResource
import app.welnezo.ending.ErrorState
import app.welnezo.ending.PropertyListState
import app.ui.binding.ToolbarListBinding
import event.EventObserver
import ui.base2.BaseFullScreenDialogFragment
import ui.base.BaseViewModel
import androidx.viewbinding.ViewBinding

abstract class BasePropertyValueDialog<VM: PropertyValueStateViewModel> : BaseFullScreenDialogFragment<BaseViewModel, ViewBinding>() {

    private val event by lazy { PropertyValueCallback() }
    private val adapter by lazy {
        ChatAdapter(
                AdapterBuilder<Property.Item>().apply {
                    register(Property.Item::class, PropertyValueHolder, event, PropertyValueHolder.CREATOR)
                }
        )
    }

    /**
     * The cast holds because createBinding always inflates ToolbarListBinding.
     */
    final override fun initViews() {
        (binding as ToolbarListBinding).run {
            toolbar.run {
                setBackImage(R.drawable.ic_close)
                setOnBackClick { dismiss() }
            }
            listView.run {
                adapter = this@BasePropertyValueDialog.adapter
                // Adds 10 dp of top and bottom padding, converted to pixels for the current
                // display density.
                val verticalMargin = floatDpToPx(requireContext(), 10f)
                setPadding(0, verticalMargin, 0, verticalMargin)
            }
        }
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
            ToolbarListBinding.inflate(inflater, container, false)

    /**
     * getViewModel() must return a PropertyValueStateViewModel, or this cast throws.
     */
    final override fun observeUi() = (getViewModel() as PropertyValueStateViewModel).run {
        propertiesStateAlias.observe(viewLifecycleOwner) {
            // Only a loaded state updates the list, keeping just the Property.Item entries from
            // its data. Any other state leaves the list as shown.
            when (it) {
                is PropertyListState.PropertyListLoaded -> adapter.submitList(it.data.filterIsInstance<Property.Item>())
                else -> Unit
            }
        }

        loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
            // true refreshes the main activity state and false clears it.
            if (it) refreshMainActivity() else clearMainActivityState()
        })

        errorStateAlias.observe(viewLifecycleOwner, EventObserver {
            // A NormalError only shows its message, a FinishError also dismisses the dialog, and
            // other errors are ignored.
            when (it) {
                is ErrorState.NormalError -> showToastResource(it.msg)
                is ErrorState.FinishError -> {
                    showToastResource(it.msg)
                    dismiss()
                }
                else -> Unit
            }
        })
    }
}
