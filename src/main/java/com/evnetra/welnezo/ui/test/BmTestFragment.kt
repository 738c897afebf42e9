/*
 * Shows a test interstitial built from a PretotypeEvent passed under the "event" argument key: a
 * banner image, a purchase button labelled with the event's payment, and a back icon. setupUi
 * reads the argument once, stores its string form in eventArgs and sends a view event. Later click
 * handlers reuse eventArgs as the analytics parameters through sendPretotypeEvent. Tapping
 * purchase opens a bottom sheet whose close and return callbacks both dismiss it and pop this
 * fragment. Each onResume marks the story as read through the fragment-scoped view model and has
 * the activity-scoped MainViewModel clear and end the test.
 */
package com.evnetra.welnezo.ui.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment
import base.PretotypeArgs
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.BmTestBottomSheet
import databinding.BmTestFragmentBinding
import logging.Logger
import navigation.NavigationEvent.PretotypeEvent
import com.evnetra.welnezo.navigation.Navigator
import resource.StringResourceFormat
import com.evnetra.app.ui.list.adapter.AdapterUtils
import viewmodel.ScreenViewModel

/**
 * 더 재밌는 이야기 테스트 사전 조사
 * event 번들 데이터에 테스트 대상자인지 아닌지 정보가 담겨있는지 여부로 판단
 * */
class BmTestFragment : BaseBindingFragment() {
    /**
     * Fragment-scoped instance that the base class also receives through the viewModel override
     * below.
     */
    private val bmTestViewModel by viewModels<BmTestViewModel>()
    override val viewModel: ScreenViewModel
        get() = bmTestViewModel

    /**
     * Stays null until setupUi finds an event argument; every handler checks it, so without that
     * argument no analytics event is sent.
     */
    var eventArgs: PretotypeArgs? = null

    /**
     * Activity-scoped, so onResume's clearBmTestInfo and endBmTest calls reach the activity's
     * shared instance rather than one owned by this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BmTestFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Returns a function reference, so whatever back path the base class wires runs the same
     * logging and navigation as the back icon.
     */
    override fun backFunc(): (() -> Unit) {
        return ::backNavigationByCloseButton
    }

    fun backNavigationByCloseButton() {
        eventArgs?.let {
            // 더 재밌는 이야기 테스트 사전 조사 팝업 닫기 버튼 클릭
            sendPretotypeEvent(
                "EVENT_TOUCH_PRETOTYPE_INTERSTITIAL_BACK",
                "touch_pretotype_interstitial_back",
                it.fragment,
                "story" to it.story,
                "story_id" to it.storyId,
                "price" to it.price,
                "free_chapters" to it.freeChapters
            )
        }

        // Navigation runs even when eventArgs is null, so leaving the screen does not depend on
        // the event argument.
        Navigator.backNavigation(findNavController(), this, null)
    }

    override fun setupUi() {
        val binding = this.binding as BmTestFragmentBinding

        // Without an event argument setupUi stops here, so no banner, button label or click
        // listener is set, including the back icon's.
        val event = arguments?.getParcelable<PretotypeEvent>("event") ?: return

        // storyId and payment are turned into strings because sendPretotypeEvent only accepts
        // String? parameter values.
        eventArgs = PretotypeArgs(
            this,
            event.story,
            event.storyId.toString(),
            event.payment.toString(),
            event.freeChapters
        )

        // 더 재밌는 이야기 테스트 사전 조사 팝업 view
        sendPretotypeEvent(
            "EVENT_VIEW_PRETOTYPE_INTERSTITIAL",
            "view_pretotype_interstitial",
            this,
            "story" to event.story,
            "story_id" to event.storyId.toString(),
            "price" to event.payment.toString(),
            "free_chapters" to event.freeChapters
        )

        Glide.with(binding.imgBanner)
            .load(event.banner)
            .into(binding.imgBanner)

        binding.actionBtnPurchase.primaryButton.apply {
            isVisible = true
            text = StringResourceFormat(R.string.bm_test_purchase_button, event.payment).value(requireContext())
            setOnClickListener {
                // 더재밌는이야기 테스트 모달 구매 버튼 클릭
                eventArgs?.let {
                    sendPretotypeEvent(
                        "EVENT_TOUCH_PRETOTYPE_INTERSTITIAL_PURCHASE",
                        "touch_pretotype_interstitial_purchase",
                        it.fragment,
                        "story" to it.story,
                        "story_id" to it.storyId,
                        "price" to it.price,
                        "free_chapters" to it.freeChapters
                    )
                }

                // A new sheet is built on each tap, and its view event is sent before the sheet is
                // shown.
                val bmTestDialog = BmTestBottomSheet()

                eventArgs?.let {
                    sendPretotypeEvent(
                        "EVENT_VIEW_PROTOTYPE_BOTTOMSHEET",
                        "view_pretotype_bottomsheet",
                        it.fragment,
                        "story" to it.story,
                        "story_id" to it.storyId,
                        "price" to it.price,
                        "free_chapters" to it.freeChapters
                    )
                }

                // this@BmTestFragment is needed because inside the apply block a bare this is the
                // button; the sheet is dismissed before this fragment is popped.
                bmTestDialog.onCloseClick = {
                    eventArgs?.let {
                        // 더재밌는이야기 테스트 팝업 닫기 클릭
                        sendPretotypeEvent(
                            "EVENT_TOUCH_PRETOTYPE_BOTTOMSHEET_CLOSE",
                            "touch_pretotype_bottomsheet_close",
                            it.fragment,
                            "story" to it.story,
                            "story_id" to it.storyId,
                            "price" to it.price,
                            "free_chapters" to it.freeChapters
                        )
                    }

                    bmTestDialog.dismiss()
                    Navigator.backNavigation(findNavController(), this@BmTestFragment, null)
                }
                // Same dismiss-then-pop sequence as the close callback; only the logged event
                // differs.
                bmTestDialog.onReturnClick = {
                    eventArgs?.let {
                        // 더재밌는이야기 테스트 이전 화면으로
                        sendPretotypeEvent(
                            "EVENT_TOUCH_PRETOTYPE_BOTTOMSHEET_STORY_DETAIL",
                            "touch_pretotype_bottomsheet_story_detail",
                            it.fragment,
                            "story" to it.story,
                            "story_id" to it.storyId,
                            "price" to it.price,
                            "free_chapters" to it.freeChapters
                        )
                    }

                    bmTestDialog.dismiss()
                    Navigator.backNavigation(findNavController(), this@BmTestFragment, null)
                }
                // showNow commits the transaction synchronously, so the dialog window exists when
                // its background is made transparent on the next line.
                bmTestDialog.showNow(childFragmentManager, "bmTest")
                bmTestDialog.dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            }
        }

        binding.imgBack.setOnClickListener {
            backNavigationByCloseButton()
        }
    }

    override fun setupObserver() {
    }

    override fun setupData() {
    }


    /**
     * Runs on every resume, not once, so returning to this screen repeats the read flag and the
     * end-of-test calls; it does nothing without an event argument.
     */
    override fun onResume() {
        super.onResume()

        val event = arguments?.getParcelable<PretotypeEvent>("event") ?: return

        bmTestViewModel.setTestRead(event.storyId, true)
        mainViewModel.clearBmTestInfo()
        mainViewModel.endBmTest(true)
    }

    // 로그를 남기고 Firebase 로 이벤트와 파라미터를 전송
    private fun sendPretotypeEvent(
        logName: String,
        eventName: String,
        fragment: Fragment,
        vararg params: Pair<String, String?>
    ) {
        Logger.tag("dev.user").log(logName)
        val analytics = FirebaseAnalytics.getInstance(fragment.requireContext())
        // Only eventName, converted by AdapterUtils.toEventName, reaches Firebase; logName goes
        // only to Logger.
        val name = AdapterUtils.toEventName(eventName)
        val bundle = Bundle()
        // A null value is stored as a null string entry under its key.
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        analytics.logEvent(name, bundle)
    }
}
