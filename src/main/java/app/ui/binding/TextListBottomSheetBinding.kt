package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binds text_list_bottom_sheet: the ConstraintLayout root and the LinearLayout the rows are added to.
 */
class TextListBottomSheetBinding(
    val rootView: ConstraintLayout,
    val layoutTexts: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
