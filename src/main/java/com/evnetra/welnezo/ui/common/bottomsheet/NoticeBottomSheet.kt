package com.evnetra.welnezo.ui.common.bottomsheet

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
import databinding.NoticeBinding
import image.ImageOptions

class NoticeBottomSheet : BottomSheetDialogFragment() {

    private var binding: NoticeBinding? = null

    var onDetailClick: () -> Unit = { }
    var onNoShowClick: () -> Unit = { }
    /**
     * Read once in onViewCreated. It must be set before the sheet is shown, because later changes
     * are not loaded.
     */
    var imageUrl: String = ""

    /**
     * Supplies the theme used when the dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.DefaultBottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.notice_bottom_sheet, container, false)

        // Holds the id being looked up so that a missing view can be reported
        var missingId = R.id.btn_notice_detail
        val detailButton = view.findViewById<MaterialButton>(R.id.btn_notice_detail)
        if (detailButton != null) {
            missingId = R.id.img_notice
            val imageView = view.findViewById<ShapeableImageView>(R.id.img_notice)
            if (imageView != null) {
                missingId = R.id.text_no_show
                val noShowText = view.findViewById<TextView>(R.id.text_no_show)
                if (noShowText != null) {
                    // The layout root must be a LinearLayout, otherwise this throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    binding = NoticeBinding(
                        root,
                        detailButton,
                        imageView,
                        noShowText,
                    )
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!

        val imageView = binding.imageView
        // Glide.with(imageView) scopes the load to the view's host, so the request ends with that
        // lifecycle.
        Glide.with(imageView).load(imageUrl).apply(ImageOptions.defaultOptions()).into(imageView)

        // Dismisses before invoking the callback, the same order as the detail button.
        binding.noShowText.setOnClickListener {
            dismiss()
            onNoShowClick.invoke()
        }

        binding.detailButton.setOnClickListener {
            dismiss()
            onDetailClick.invoke()
        }
    }
}
