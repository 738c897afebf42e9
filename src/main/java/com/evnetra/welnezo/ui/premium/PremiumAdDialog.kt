/*
 * Shows a full-screen subscription popup and routes its outcome to caller-supplied callbacks.
 * Callers set uiState and the callbacks before the view is created, because onViewCreated reads
 * uiState.login once to choose the flow. Logged-in users trigger a purchase load, and the button
 * calls PurchaseViewModel.subscribe. Guests get the controls enabled, and the button hands off to
 * onLogin. Purchase results arrive as summary events, which log analytics, reload account info,
 * call onPurchased and dismiss. Back press and the close image both go through onCloseRequested.
 */
package com.evnetra.welnezo.ui.premium

import analytics.EventNameUtils
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseDialogFragment
import base.CallbackObserver
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.purchase.PurchaseViewModel
import app.ui.binding.PremiumAdDialogBinding
import event.EventObserver
import extensions.FragmentUtils
import h.k_2
import message.ErrorMessage
import analytics.ScreenTracker
import java.util.Currency
import java.util.Locale

class PremiumAdDialog : BaseDialogFragment() {
    /**
     * login picks the purchase or login flow; story is only attached to the popup view event.
     */
    data class Data(
        var login: Boolean = false,
        val story: String = ""
    )

    /**
     * Read once when the fragment is constructed; used to derive the currency code for the
     * Facebook subscribe event.
     */
    private val locale = Locale.getDefault()

    // region View
    private var binding: PremiumAdDialogBinding? = null
    // endregion

    private val purchaseViewModel by viewModels<PurchaseViewModel>()
    /**
     * Fragment-scoped, so purchase state lasts only as long as this dialog's fragment.
     */
    fun getPurchaseViewModel() = purchaseViewModel

    /**
     * Activity-scoped, so the account reload after a purchase is shared with the hosting activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    var onCancel: () -> Unit = {}
    var onPurchased: () -> Unit = {}
    var onLogin: () -> Unit = {}

    var uiState = Data()

    // region Lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides back press so it goes through onCloseRequested and fires the close analytics
        // and onCancel.
        val dialog = object : k_2(context, theme) {
            override fun onBackPressed() {
                onCloseRequested()
            }
        }
        // requestFeature has to run before any content is attached to the window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(1f)
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // With cancel and outside-touch disabled, the dialog closes only through the explicit
        // paths in this class.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { onCloseRequested() }
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PremiumAdDialogBinding.inflate(inflater, container,false).also {
        binding = it
    }.root
    override fun onStart() {
        super.onStart()
        // Re-applies the full-screen size each time the dialog starts, in addition to the size set
        // in onCreateDialog.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenTracker.trackFragment(this, "")
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            EventNameUtils.toEventName("view_subscription_popup"),
            Bundle().apply {
                putString("story", uiState.story)
                // previous_screen comes from ScreenTracker, which trackFragment was called on just
                // above.
                putString("previous_screen", ScreenTracker.previousScreen)
            }
        )

        val viewModel = getPurchaseViewModel()

        // Connection errors only show a toast; the dialog stays open.
        viewModel.connectState.observe(viewLifecycleOwner, EventObserver { message: ErrorMessage ->
            Toast.makeText(requireContext(), message.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
        })
        viewModel.subscribe.observe(viewLifecycleOwner, CallbackObserver(this))
        // A null summary skips only the analytics; account reload, the success toast, onPurchased
        // and dismiss still run.
        viewModel.summary.observe(viewLifecycleOwner, EventObserver { summary ->
            if(summary != null){
                FirebaseAnalytics.getInstance(this.requireContext()).logEvent(
                    EventNameUtils.toEventName(if(summary.isSubscribe){"purchase_subscription"} else {"purchase_ticket"}),
                    Bundle().apply { putString("price", summary.price.toString())
                    }
                )
                if(summary.isSubscribe) {

                    // Facebook Analytics
                    var currency = Currency.getInstance(locale).toString()

                    AppEventsLogger.newLogger(this.requireContext()).logEvent(
                        "Subscribe",
                        summary.price.toDouble(), bundleOf("fb_currency" to currency)
                    )
                    // Firebase Analytics
                    FirebaseAnalytics.getInstance(this.requireContext()).setUserProperty("subscription", "ok")
                    // Airbridge Analytics
                    Airbridge.trackEvent(
                        "subscribe",
                        null,
                        null,
                        summary.price,
                        null,
                        null
                    )
                }
                }
                    // Refreshes account info on the shared view model so the rest of the app sees
                    // the new subscription.
                    mainViewModel.loadAccountInfo()

            FragmentUtils.showToast(this, R.string.purchase_subscribe_success)

            onPurchased.invoke()

            dismiss()
        })
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { loading ->
            if (loading) FragmentUtils.showLoading(this) else FragmentUtils.hideLoading(this)
        })

        binding!!.imgClose.setOnClickListener {
            onCloseRequested()
        }

        binding!!.btnPurchase.setOnClickListener {

            // Logged-in users start the purchase. Guests get the dialog dismissed first, then
            // onLogin is invoked.
            if (uiState.login) {
                getPurchaseViewModel().subscribe(requireActivity())
            } else {
                dismiss()
                onLogin.invoke()
            }

        }

        // 로그인 상태일 때
        if (uiState.login) {
            // Only logged-in users load purchase data. Guests instead have the purchase controls
            // enabled so the button can lead to login.
            getPurchaseViewModel().load()
        } else {
            binding!!.btnPurchase.also {
                it.isEnabled = true
            }
            binding!!.textPurchase.also {
                it.isEnabled = true
            }
            binding!!.textPrice.also {
                it.isEnabled = true
            }

        }
    }

    /**
     * Logs the close event, then notifies the caller through onCancel before dismissing.
     */
    fun onCloseRequested() {

        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            EventNameUtils.toEventName("touch_subscription_popup_close"),
            Bundle()
        )

        onCancel.invoke()
        dismiss()
    }

}
