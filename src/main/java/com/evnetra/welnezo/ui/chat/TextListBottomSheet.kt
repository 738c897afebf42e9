/*
 * Shows a bottom sheet of clickable text rows, one per Item. Only entries present in items when
 * initViews runs become rows. Each row is a 56dp-tall TextView with that Item's click listener,
 * added to the layout_texts container. createBinding inflates the layout by hand and builds the
 * binding from the root and that container. getViewModel hands the base class this sheet's
 * ConfirmViewModel.
 */
package com.evnetra.welnezo.ui.chat

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextListBottomSheetBinding
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.welnezo.R
import ui.base.BaseViewModel
import ui.base.ConfirmViewModel
import ui.base2.BaseBottomSheetDialogFragment2

class TextListBottomSheet : BaseBottomSheetDialogFragment2<BaseViewModel, ViewBinding>() {
    private val viewModel: ConfirmViewModel by viewModels()
    val items: ArrayList<Item> = ArrayList()
    data class Item(
        val text: String,
        val clickListener: View.OnClickListener
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.text_list_bottom_sheet, container, false)
        // Fails early, naming the missing resource, if the inflated layout has no layout_texts
        // child.
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_texts)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_texts)
            )
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return TextListBottomSheetBinding(
            rootView = view as ConstraintLayout,
            layoutTexts = linearLayout
        )
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initViews() {
        // The binding must be the TextListBottomSheetBinding made in createBinding. Despite its
        // name, context holds that binding, not a Context.
        val context = this.binding!! as TextListBottomSheetBinding

        items.forEach {
            val textView = TextView(requireContext()).apply {
                text = it.text
                // The size is converted first and then set in raw pixels, so the system font scale
                // is not applied as it would be with sp.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16, requireContext()).toFloat())
                setTextColor(requireContext().getColor(R.color.g_r_a_y800))
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener(it.clickListener)
                val paddingPx = dpToPx(20, requireContext())
                setPadding(paddingPx, 0, paddingPx, 0)

                // 터치 효과 추가
                val outValue = TypedValue()
                // With resolveRefs true, outValue holds a resource id for the theme's selectable
                // background, which gives each row pressed feedback.
                requireContext().theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue,
                    true
                )
                setBackgroundResource(outValue.resourceId)

                // LayoutParams 설정
                val height = dpToPx(56, requireContext())
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            context.layoutTexts.addView(textView)
        }
    }

    override fun initListeners() {
    }

    override fun observeViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the dialog is created with
        // the custom bottom sheet theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
}
