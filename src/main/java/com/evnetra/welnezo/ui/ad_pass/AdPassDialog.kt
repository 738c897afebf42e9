/*
 * Shows a full-screen ad-pass offer dialog with three product slots, logs analytics when it opens
 * and closes, and forwards view-model navigation and loading events to the nav controller and a
 * progress dialog. The caller sets data, onCancel and onLogin before the dialog is shown, because
 * setupViews reads data.adEpisodeCount to build adPassState and to log the view event. Slots are
 * filled in two ways: bindProducts() writes fixed labels and amounts, and the binding extension
 * uses the items from skipAdsProducts.
 */
package com.evnetra.welnezo.ui.ad_pass

import analytics.logEvent
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.model.AdPassState
import com.evnetra.app.architecture.base.compose.BaseDialogFragment
import app.ui.binding.AdPassDialogBinding
import event.EventObserver
import m.n_2
import text.ResourceText
import u8.c_2
import util.hideProgressDialog
import util.showProgressDialog

class AdPassDialog: BaseDialogFragment() {
    override val viewModel: AdPassViewModel by viewModels()

    /**
     * Configuration supplied by the caller; adEpisodeCount feeds both the view event and
     * adPassState.
     */
    data class Data(
        var login: Boolean = false,
        val story: String = "",
        var adEpisodeCount: Int = 0
    )

    /**
     * Called by closeDialog and by the dismiss listener installed in onCreateDialog.
     */
    var onCancel: () -> Unit = {}
    /**
     * Runs after the dialog has dismissed itself when the purchase text is tapped.
     */
    var onLogin: () -> Unit = {}
    var data = Data()
    /**
     * Null until setupViews runs; closeDialog logs its event only when this is set.
     */
    var adPassState: AdPassState? = null

    override fun onUiReady() {}

    override fun observeViewModel() {
        viewModel.apply {
            // Each skipAdsProducts emission rebinds the slots from the emitted items.
            skipAdsProducts.observe(viewLifecycleOwner) {
                (binding as AdPassDialogBinding).bindProducts(it.items)
            }

            navigation.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    Navigator.navigate(findNavController(), event)
                }
            )
            productsUpdated.observe(viewLifecycleOwner, EventObserver { bindProducts() })
            loadingState.observe(viewLifecycleOwner, EventObserver {
                // True shows the progress dialog and false hides it.
                if (it) showProgressDialog() else hideProgressDialog()
            })
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AdPassDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Copies the count once, so a later change to data does not affect clickCount.
        adPassState = AdPassState(data.adEpisodeCount)

        logEvent(
            "view_ad_pass_interstitial",
            "ad_count" to data.adEpisodeCount.toString()
        )

        with(binding as AdPassDialogBinding) {
            textPurchaseBtn.setOnClickListener {
                dismiss()
                onLogin()
            }
            imgClose.setOnClickListener {
                closeDialog()
            }

            // Background drawable behind the stories area
            Glide.with(requireContext())
                .load(2131230997)
                .F(c_2.c())
                .b()
                .into(imgBackgroundStories)
        }

        bindProducts()
    }

    /**
     * Maps a slot position to its multiplier: 1 gives 2.5f, 2 gives 3f, and 0 or any other index
     * gives null.
     */
    fun getDiscountMultiplier(index: Int): Float? {
        return when(index) {
            0 -> null
            1 -> 2.5f
            2 -> 3f
            else -> null
        }
    }

    /**
     * Matches views to items by position. With two items, the third view is set to GONE. Any items
     * past the third are ignored.
     */
    private fun AdPassDialogBinding.bindProducts(item: List<Store.ProductSkipAds.ProductSkipAdsItem>) {
        listOf(
            adPassProductView1, adPassProductView2, adPassProductView3
        ).forEachIndexed { i, view ->
            val product = item.getOrNull(i)
            if (product != null) {
                view.setData(product.title, getDiscountMultiplier(i), product.price)
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Logs the close event using the clickCount from adPassState, if setupViews has created it. It
     * then runs onCancel and dismisses the dialog.
     */
    fun closeDialog() {
        adPassState?.let {
            logEvent(
                "close_ad_pass_interstitial",
                "ad_count" to it.clickCount.toString()
            )
        }
        onCancel.invoke()
        dismiss()
    }

    /**
     * Writes string-resource labels with the amounts 10, 20 and 99 and each slot's multiplier, so
     * slot 0 gets null and slot 2 gets 3f. Runs from setupViews and on every productsUpdated
     * event.
     */
    fun bindProducts() {
        with(binding as AdPassDialogBinding) {
            adPassProductView1.setData(ResourceText(R.string.store_popup_label_ad_pass_2_days).asString(requireContext()), getDiscountMultiplier(0), 10)
            adPassProductView2.setData(ResourceText(R.string.store_popup_label_ad_pass_7_days).asString(requireContext()), getDiscountMultiplier(1), 20)
            adPassProductView3.setData(ResourceText(R.string.store_popup_label_ad_pass_30_days).asString(requireContext()), getDiscountMultiplier(2), 99)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back press keeps its default handling and then also runs closeDialog, so that path
        // logs the close event.
        return object : n_2(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                closeDialog()
            }
        }.apply {
            window?.apply {
                // Must be requested before any content is set on the window.
                requestFeature(Window.FEATURE_NO_TITLE)
                setGravity(Gravity.CENTER)
                setBackgroundDrawableResource(android.R.color.transparent)
                setDimAmount(1.0f)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
            // Together with the next line, this leaves the buttons and back press as the only ways
            // to leave the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                onCancel.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applies the MATCH_PARENT size again each time the fragment starts, after the dialog has
        // been created.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
