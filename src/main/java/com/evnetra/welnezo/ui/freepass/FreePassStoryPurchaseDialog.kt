/*
 * Shows a purchase dialog for a free-pass story and reports how it closed. initViews fills the
 * banner, benefit text and price from dialogData and wires the purchase button to
 * viewModel.requestPurchase. The view model's purchaseState event then starts
 * purchaseFreePassStory, opens a not-enough-coin ConfirmDialog, or dismisses. A later purchasable
 * event refreshes the user, marks the button as already purchased and dismisses after a completion
 * toast. lastAction holds the latest purchaseState action and goes to dismissListener in
 * onDismiss, so dialogData must be set before onCreate for the tracking and the views to be
 * filled.
 */
package com.evnetra.welnezo.ui.freepass

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.dialog.ConfirmDialog
import com.evnetra.welnezo.utils.showToastResource
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FreePassStoryPurchaseBinding
import app.welnezo.ending.ErrorState
import event.EventObserver
import androidx.navigation.fragment.findNavController
import text.ResourceText
import ui.base.BaseViewModel

@AndroidEntryPoint
class FreePassStoryPurchaseDialog : FreePassHiltBase<FreePassStoryPurchaseViewModel, FreePassStoryPurchaseBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @get:JvmName("purchaseViewModel")
    private val viewModel: FreePassStoryPurchaseViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Built in onCreate only when dialogData is present; every use goes through ?., so without it
     * no tracking call runs.
     */
    internal var touchEvent: PurchaseTouchEvent? = null
    var dialogData: PurchaseDialogData? = null
    /**
     * Receives lastAction from onDismiss, whichever way the dialog was closed.
     */
    var dismissListener: ((PurchaseDialogData.DialogAction) -> Unit)? = null

    /**
     * Starts as Cancel, so closing the dialog before any purchaseState event reports Cancel and
     * logs a cancel event.
     */
    private var lastAction: PurchaseDialogData.DialogAction = PurchaseDialogData.DialogAction.Cancel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FreePassStoryPurchaseBinding.inflate(inflater, container, false)

    override fun getViewModel() = viewModel

    override fun observeViewModel() = Unit

    override fun initListeners() = viewModel.run {
        // Fires after a successful purchase; the dialogData?.run guard skips the user refresh and
        // the success log when no data was supplied.
        purchasable.observe(viewLifecycleOwner, EventObserver {
            dialogData?.run {
                mainViewModel.updateUser(false)
                touchEvent?.logPurchaseSuccessEvent()
            }
            // The final setDisabledState leaves the button disabled and showing the
            // already-purchased description.
            binding.btnPurchase.apply {
                setEnabledState()
                hidePurchaseAll()
                setDisabledState()
                setDescription(
                    ResourceText(R.string.common_toast_title_already_purchase_story).resolve(context)
                )
            }

            binding.primaryToast.apply {
                displayDuration = 1500
                // The dialog closes only once the toast hides, after its 1500 ms display.
                onHidden = { this@FreePassStoryPurchaseDialog.dismiss() }
                queue.add(
                    ResourceText(R.string.store_toast_title_complete_purchase).resolve(requireContext())
                )
                showNext()
            }
        })

        purchaseState.observe(viewLifecycleOwner, EventObserver {
            // Stored before branching, so a Lack or Dismiss action, not Cancel, is what
            // dismissListener later receives.
            lastAction = it
            when (it) {
                is PurchaseDialogData.DialogAction.Purchase -> purchaseFreePassStory(it.dialogData.freePassStatePurchasable)
                is PurchaseDialogData.DialogAction.Lack -> {
                    val title = ResourceText(R.string.common_toast_title_have_not_enough_coin)
                        .resolve(requireContext())
                    // The retry description is formatted with the user's current coin count, for
                    // example 30 for a user holding 30 coins.
                    val subTitle = ResourceText(
                        R.string.store_popup_description_retry_after_charging,
                        it.dialogData.userCoin
                    ).resolve(requireContext())
                    val buttonText = ResourceText(R.string.common_screen_title_confirm)
                        .resolve(requireContext())

                    ConfirmDialog().apply {
                        this.title = title
                        this.subtitle = subTitle
                        primaryButtonText = buttonText
                        // Confirming closes the ConfirmDialog first, then this dialog, whose
                        // dismissListener gets the Lack action.
                        onClickConfirm = {
                            dismiss()
                            this@FreePassStoryPurchaseDialog.dismiss()
                        }
                    }.show(childFragmentManager, ConfirmDialog::class.java.simpleName)

                    // The failure is logged when the ConfirmDialog is shown, not when the user
                    // confirms.
                    touchEvent?.failPurchaseEvent()
                }

                is PurchaseDialogData.DialogAction.Dismiss -> {
                    dismiss()
                }

                else -> Unit
            }
        })
        loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { isShow ->
            binding.run {
                // Shows the progress overlay while the view model reports loading and hides it
                // otherwise.
                layoutProgressContainer.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        })
        error.observe(viewLifecycleOwner, EventObserver { errorState ->
            if (errorState is ErrorState.NormalError) showToastResource(errorState.msg)
        })
        navigation.observe(viewLifecycleOwner, EventObserver {
            // Only the adult-certification navigation event is acted on; all others fall through
            // to Unit.
            when (it) {
                is NavigationEvent.ToAdultCertification -> Navigator.navigateTo(
                    findNavController(),
                    it
                )

                else -> Unit
            }
        })
    }

    override fun initViews() {
        binding.run {
            toolbarPurchase.apply {
                setOnBackClickListener { dismiss() }
                setBackImage(R.drawable.ic_close_wh)
            }
            // Without dialogData, only the toolbar is set up and the purchase button gets no click
            // handler.
            dialogData?.run {
                val storyInfo = freePassStatePurchasable

                btnPurchase.apply {
                    Glide.with(imgBanner)
                        .load(storyInfo.imgUrl)
                        .centerCrop()
                        .into(imgBanner)

                    // The benefit line is formatted with the story's discount rate.
                    textBenefit1Bottom.text =
                        ResourceText(
                            R.string.store_screen_title_benefit_one,
                            storyInfo.discountRate
                        ).resolve(requireContext())

                    hidePurchaseAll()
                    setDescription(getString(R.string.store_popup_button_buy_unlimited_story))
                    setSuffixIconResource(R.drawable.ic_coin_1)
                    setPrice(storyInfo.price)
                    setOnClickBackgroundView {
                        touchEvent?.run {
                            trackTouchPurchaseStory()
                        }
                        // this@run is the dialogData itself, which the view model uses to choose
                        // the next DialogAction.
                        viewModel.requestPurchase(this@run)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogData?.run {
            // Copies the story details and the caller-supplied source argument into the tracking
            // object once per onCreate.
            touchEvent = PurchaseTouchEvent(
                storyName = freePassStatePurchasable.title,
                storyId = freePassStatePurchasable.storyId,
                fullPrice = freePassStatePurchasable.originalPrice,
                price = freePassStatePurchasable.price,
                lastPreviewChapterIndex = freePassStatePurchasable.lastPreviewChapterIndex,
                from = fromEventArg,
            )
        }
        // Runs on every onCreate where touchEvent was built, including a re-creation of the
        // fragment.
        touchEvent?.logEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The window draws its own system bar background so the status bar colour set here
            // takes effect.
            statusBarColor = dialog.context.getColor(R.color.b_l_a_c_k)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        touchEvent = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        touchEvent?.run {
            // A cancel is logged only when no other action was recorded and dialogData is present.
            if (lastAction is PurchaseDialogData.DialogAction.Cancel && dialogData != null) logCancelPurchaseEvent()
        }
        dismissListener?.invoke(lastAction)
    }

    data class PurchaseDialogData(
        val freePassStatePurchasable: FreePassState.Purchasable,
        val fromEventArg: String,
        val userCoin: Int,
        val storyId: Int? = null,
        val episodeId: Int? = null
    ) {
        /**
         * Purchase and Lack carry the dialog data they were decided from; Dismiss and Cancel carry
         * nothing.
         */
        sealed class DialogAction {
            object Dismiss : DialogAction()
            object Cancel : DialogAction()
            data class Lack(val dialogData: PurchaseDialogData) : DialogAction()
            data class Purchase(val dialogData: PurchaseDialogData) : DialogAction()
        }
    }
}
