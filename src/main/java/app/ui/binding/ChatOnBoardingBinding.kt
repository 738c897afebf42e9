package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of chat_onboarding_dialog_layout, which ChatOnBoardingDialog looks up and passes in by
 * name (hence a Kotlin class).
 */
class ChatOnBoardingBinding(
    private val rootView: ConstraintLayout,
    val btnImageChoiceProfile: MaterialButton,
    val btnInputNameConfirm: MaterialButton,
    val btnNextChoice: ImageView,
    val btnNextText: MaterialButton,
    val imageProfile: ShapeableImageView,
    val imgClose: ImageView,
    val imgProfileBorder: ImageView,
    val inputFirstName: EditText,
    val inputLastName: EditText,
    val layoutChoiceOnboarding: ConstraintLayout,
    val layoutNameOnboarding: ConstraintLayout,
    val layoutTextOnboarding: ConstraintLayout,
    val recyclerChoice: RecyclerView,
    val textGuide: TextView,
    val textInputYourName: TextView,
    val textIntroChoice: TextView,
    val textIntroText: TextView,
    val viewUnderlineFirstName: View,
    val viewUnderlineLastName: View,
) : ViewBinding {

    /** The underline under the first-name input. */
    val nameLine: View
        get() = viewUnderlineFirstName

    /** The underline under the last-name input. */
    val genderLine: View
        get() = viewUnderlineLastName

    /** The choice list (recyclerChoice), under the names ChatClickHandler and ChatMenuClickListener use. */
    val choiceList: RecyclerView
        get() = recyclerChoice

    val popupList: RecyclerView
        get() = recyclerChoice

    /** The first-name input (inputFirstName). */
    val nameEditText: EditText
        get() = inputFirstName

    val firstNameInput: EditText
        get() = inputFirstName

    /** The last-name input (inputLastName). */
    val genderEditText: EditText
        get() = inputLastName

    val lastNameInput: EditText
        get() = inputLastName

    override fun getRoot(): ConstraintLayout = rootView
}
