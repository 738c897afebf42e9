/*
 * Asks the user to agree to push notifications in a bottom sheet, with a daytime and a night
 * variant chosen by nightMode. onCreateView inflates the layout and looks up every required child
 * through ViewFinder, failing with a NullPointerException that names any missing id. It then
 * stores the views in binding. onViewCreated reads that binding to set the variant's texts and
 * wire the two actions. Callers set nightMode and onClickNext before the view is created, because
 * both are read there.
 */
package com.evnetra.welnezo.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R

import ng.FavoriteCoverBinding

import ra.ViewFinder

class PushAgreeBottomSheet : BottomSheetDialogFragment() {

    var binding: FavoriteCoverBinding? = null
    /**
     * Invoked by the confirm button just before the sheet dismisses; the next text dismisses
     * without calling it.
     */
    var onClickNext: () -> Unit = {}
    var onClickAlarm: () -> Unit = {}
    /**
     * Read once in onViewCreated to choose between the night and daytime strings, so changing it
     * afterwards leaves the shown texts as they are.
     */
    var nightMode = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        val view = inflater.inflate(R.layout.push_agree_bottom_sheet, container, false)
        // Each required child is looked up in turn, and if one is absent, creation stops with a
        // NullPointerException naming its resource. A layout lacking any of these ids therefore
        // fails here rather than later.
        val confirm = ViewFinder.findChildViewById(view, R.id.btn_confirm) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.btn_confirm)
                }"
            )
        val subTitle = ViewFinder.findChildViewById(view, R.id.text_chat_guide_sub_title) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_chat_guide_sub_title)
            }"
        )
        val androidTitle = ViewFinder.findChildViewById(view, R.id.text_chat_guide_title) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_chat_guide_title)
            }"
        )
        val next = ViewFinder.findChildViewById(view, R.id.text_next) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.text_next)
            }"
        )
        val subGuide1 =
            ViewFinder.findChildViewById(view, R.id.text_push_agree_sub_guide_1) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.text_push_agree_sub_guide_1)
                }"
            )
        val subGuide2 =
            ViewFinder.findChildViewById(view, R.id.text_push_agree_sub_guide_2) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.text_push_agree_sub_guide_2)
                }"
            )
        val subGuide3 =
            ViewFinder.findChildViewById(view, R.id.text_push_agree_sub_guide_3) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.text_push_agree_sub_guide_3)
                }"
            )
        // The link is kept as a plain View, with no cast.
        val link = ViewFinder.findChildViewById(view, R.id.view_push_agree_link) ?: throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(R.id.view_push_agree_link)
            }"
        )
        // The root must be a LinearLayout or the cast throws, and the arguments must follow
        // FavoriteCoverBinding's constructor order.
        binding =
            FavoriteCoverBinding(
                view as LinearLayout,
                confirm,
                subTitle,
                androidTitle,
                next,
                subGuide1,
                subGuide2,
                subGuide3,
                link
            )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onCreateView having filled binding; the !! throws otherwise.
        with(binding!!) {
            textNext.setOnClickListener { dismiss() }
            // The callback runs first, then the sheet closes.
            btnConfirm.setOnClickListener {
                onClickNext()
                dismiss()
            }
            // Both branches set the same six views, so every text on screen comes from a single
            // variant.
            if (nightMode) {
                textChatGuideTitle.text = getString(R.string.push_night_agree_title)
                textChatGuideSubTitle.text = getString(R.string.push_night_agree_sub_title)
                textPushAgreeSubGuide1.text = getString(R.string.push_night_agree_guide_1)
                textPushAgreeSubGuide2.text = getString(R.string.push_night_agree_guide_2)
                textPushAgreeSubGuide3.text = getString(R.string.push_night_agree_guide_3)
                btnConfirm.text = getString(R.string.push_night_agree_confirm)
            } else {
                textChatGuideTitle.text = getString(R.string.push_agree_title)
                textChatGuideSubTitle.text = getString(R.string.push_agree_sub_title)
                textPushAgreeSubGuide1.text = getString(R.string.push_agree_guide_1)
                textPushAgreeSubGuide2.text = getString(R.string.push_agree_guide_2)
                textPushAgreeSubGuide3.text = getString(R.string.push_agree_guide_3)
                btnConfirm.text = getString(R.string.push_agree_confirm)
            }
        }
    }

    /**
     * Gives the dialog the DefaultBottomSheet style instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.DefaultBottomSheet
    }
}
