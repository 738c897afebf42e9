/*
 * Reacts to focus changes by kind: 0 refreshes a BannerMapper icon's visibility on every focus
 * gain or loss, and any other kind restores password masking on a DefaultTextInputView.
 */
package app.callbacks

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.evnetra.app.core.views.common.DefaultTextInputView

class FocusPasswordListener(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, focus: Boolean) {
        when (kind) {
            0 -> {
                val delegate = target as BannerMapper
                delegate.setIconVisible(delegate.shouldShowIcon())
            }
            else -> {
                val inputView = target as DefaultTextInputView
                // Masking is put back only when the view gains focus and another transformation
                // has replaced it. Losing focus changes nothing.
                if (focus && inputView.inputText.transformationMethod !is PasswordTransformationMethod) {
                    inputView.inputText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
}
