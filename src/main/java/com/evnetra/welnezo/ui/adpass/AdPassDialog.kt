/*
 * Shows a full-screen, non-cancelable dialog offering up to three ad-pass products, filled from
 * the view model's skip-ads data. The caller sets pendingState and onCancel before showing it.
 * initViews reads the ad episode count from pendingState, logs a view event, creates an
 * AdCountState and hides the product area until data arrives. The view model's state events hide
 * the products again, and its loading events refresh or clear the main activity's state. The close
 * button, purchase button and back press all log a close event with the same count, invoke
 * onCancel and dismiss.
 */
package com.evnetra.welnezo.ui.adpass

import ads.AdCountState
import analytics.AnalyticsLogger
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import app.ui.binding.AdPassDialogBinding
import event.EventObserver

class AdPassDialog : HiltAdPassDialog<AdPassViewModel, AdPassDialogBinding>() {

    private val viewModelDelegate by viewModels<AdPassViewModel>()
    var onCancel: () -> Unit = {}
    var onLogin: () -> Unit = {}

    data class Data(
        val login: Boolean = false,
        val story: String = "",
        val adEpisodeCount: Int = 0,
    )

    /**
     * Read only in initViews, so it must be assigned before the views are created; the defaults
     * give an ad count of 0.
     */
    var pendingState: Data = Data()
    /**
     * Null until initViews runs, and closeAd logs no close event while it is null.
     */
    private var adPassState: AdCountState? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdPassDialogBinding {
        return AdPassDialogBinding.inflate(inflater, container, false)
    }

    override fun getViewModel() = viewModelDelegate

    override fun observeViewModel() {
        viewModelDelegate.load()
    }

    override fun initListeners() {
        // observers
        viewModelDelegate.skipAdsData.observe(viewLifecycleOwner) { skipAds ->
            binding.textDescription.isVisible = true
            binding.layoutProducts.isVisible = true

            val products = listOf(
                binding.adPassProductView1,
                binding.adPassProductView2,
                binding.adPassProductView3
            )

            // Slots are matched to items by position: with two items the third slot is hidden, and
            // items past the third are ignored. A hidden slot is never made visible again here.
            products.forEachIndexed { index, view ->
                val item = skipAds.items.getOrNull(index)
                if (item != null) {
                    view.bind(item.title, item.nTimesValue, item.price)
                } else {
                    view.isGone = true
                }
            }
        }
        viewModelDelegate.navigationEventsData.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(NavHostFragment.findNavController(this), it)
        })

        // Any state event collapses the product area, whatever its payload.
        viewModelDelegate.stateData.observe(viewLifecycleOwner, EventObserver {
            hideProducts()
        })

        viewModelDelegate.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })
    }

    override fun initViews() {
        val adCount = pendingState.adEpisodeCount
        adPassState = AdCountState(adCount)
        // The count is logged as a string, so 3 becomes "3".
        AnalyticsLogger.logEvent("view_ad_pass_interstitial", "ad_count" to adCount.toString())
        binding.imgClose.setOnClickListener {
            closeAd()
        }
        binding.textPurchaseBtn.setOnClickListener {
            closeAd()
        }

        // Background image drawable resource
        Glide.with(requireContext())
            .load(2131231029)
            .applyDefaultOptions()
            .into(binding.imgBackgroundStories)

        // Hide products initially
        hideProducts()
    }

    private fun closeAd() {
        // Uses the count captured in initViews, not pendingState's current value.
        adPassState?.let { state ->
            AnalyticsLogger.logEvent("close_ad_pass_interstitial", "ad_count" to state.count.toString())
        }
        onCancel.invoke()
        dismiss()
    }

    private fun hideProducts() {
        binding.textDescription.isGone = true
        binding.layoutProducts.isGone = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous subclass lets the back key also run closeAd, which logs the event and
        // invokes onCancel.
        val fullScreenDialog = object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                closeAd()
            }
        }
        // requestFeature must run before content is set on the window, which is why it happens
        // here at creation.
        fullScreenDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        fullScreenDialog.window?.setGravity(Gravity.CENTER)
        fullScreenDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        fullScreenDialog.window?.setDimAmount(1f)
        fullScreenDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Because the dialog is not cancelable, the base back handling does not cancel it, so
        // closeAd is what closes it on back press.
        fullScreenDialog.setCancelable(false)
        fullScreenDialog.setCanceledOnTouchOutside(false)

        fullScreenDialog.setOnDismissListener {
            dismiss()
        }
        return fullScreenDialog
    }

    override fun onStart() {
        super.onStart()
        // Applies the MATCH_PARENT size again on every start, after the window is set up.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
