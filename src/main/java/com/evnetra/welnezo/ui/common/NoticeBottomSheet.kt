/*
 * A bottom sheet that shows a notice image with a detail button and a no-show text, each
 * forwarding its click to a callback the caller supplies. The caller sets imageUrl and the two
 * callbacks, then shows the sheet. onCreateView inflates the layout, binds the three required
 * children by hand and throws if any of them is missing. onViewCreated then loads the image and
 * wires up the clicks through the stored binding.
 */
package com.evnetra.welnezo.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.welnezo.R
import i8.c_2
import ng.LoginSuggestionBinding
import ra.ViewFinder

class NoticeBottomSheet : BottomSheetDialogFragment() {

    /**
     * These are plain fields, not fragment arguments, so an instance recreated by the framework
     * starts with an empty URL and no-op callbacks.
     */
    var imageUrl: String = ""
    var onDetailClick: () -> Unit = {}
    var onNoShowClick: () -> Unit = {}
    private var binding: LoginSuggestionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.notice_bottom_sheet, container, false)
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id. For example, if img_notice is missing, the exception names img_notice's resource.
        var id = R.id.btn_notice_detail
        val btnNoticeDetail = ViewFinder.findChildViewById(view, id) as MaterialButton?
        if (btnNoticeDetail != null) {
            id = R.id.img_notice
            val imgNotice = ViewFinder.findChildViewById(view, id) as ShapeableImageView?
            if (imgNotice != null) {
                id = R.id.text_no_show
                val textNoShow = ViewFinder.findChildViewById(view, id) as TextView?
                if (textNoShow != null) {
                    val newBinding = LoginSuggestionBinding(
                        view as LinearLayout, btnNoticeDetail, imgNotice, textNoShow, 4
                    )
                    binding = newBinding
                    return newBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on onCreateView having returned normally, because binding is set only on
        // that path, and when it throws there is no view to create.
        binding!!.apply {
            Glide.with(imgNotice)
                .load(imageUrl)
                .transition(c_2.b())
                .into(imgNotice)
            // Each lambda reads the property at click time, so reassigning a callback after the
            // view exists still takes effect.
            textNoShow.setOnClickListener {
                onNoShowClick()
            }
            btnNoticeDetail.setOnClickListener {
                onDetailClick()
            }
        }
    }

    override fun getTheme(): Int = R.style.DefaultBottomSheet

    companion object {
        const val DEFAULT_INT = 0
    }
}
