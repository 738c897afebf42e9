package com.evnetra.welnezo.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.BaseDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.binding.PhotoViewBinding
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.evnetra.welnezo.R
import views.ViewLookup

/**
 * Full-screen image viewer. Set imageInfo before the view is created; without it an empty URL and
 * a blank name are used.
 */
class ImageDialogFragment : AppCompatDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    class BackDismissDialog(context: Context,theme:Int) : BaseDialog(context,theme) {
        override fun onBackPressed() {
            // The dialog is made non-cancelable in onCreateDialog, so the base back handling does
            // not close it; dismiss() makes back close it anyway.
            super.onBackPressed()
            dismiss()
        }
    }

    data class Data(
        val imageUrl:String,
        val name:String
    )
    var imageInfo :Data? =null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackDismissDialog(requireContext(),theme).apply {
            // Window features must be requested before any content is set, so this runs while the
            // dialog is built.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(1.0f)
            window?.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // Touches outside and cancel requests are ignored; only the close button and back
            // close the viewer.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    private var binding:PhotoViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.image_dialog, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_close
        val closeButton = ViewLookup.findById(R.id.btn_close, view) as ImageView?
        if (closeButton != null) {
            id = R.id.photo_view
            val photoView = ViewLookup.findById(R.id.photo_view, view) as PhotoView?
            if (photoView != null) {
                id = R.id.text_name
                val nameText = ViewLookup.findById(R.id.text_name, view) as TextView?
                if (nameText != null) {
                    val layout = view as ConstraintLayout
                    binding = PhotoViewBinding(layout, closeButton, photoView, nameText)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied once the dialog starts so the window stays full screen after the content view
        // is attached.
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.iconView.setOnClickListener {
            dismiss()
        }
        // get(this) ties the image request to this fragment's lifecycle.
        Glide.getRetriever(context)
            .get(this)
            .load(imageInfo?.imageUrl ?: "")
            .into(binding!!.photoView)
        binding!!.textView.text = imageInfo?.name ?: ""
    }
}
