/*
 * Shows a login suggestion sheet with a guide text rendered from HTML and two buttons.
 * onCreateView checks three required views and stores them in a LoginSuggestionBinding, which
 * onViewCreated then reads to set the text and the click listeners. Each button dismisses the
 * sheet and passes the fragment itself to skipCallback or loginCallback; both callbacks default to
 * doing nothing.
 */
package com.evnetra.welnezo.ui.common.bottomsheet

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import app.ui.binding.LoginSuggestionBinding

class LoginSuggestionBottomSheet : BottomSheetDialogFragment() {

    private var binding: LoginSuggestionBinding? = null

    /**
     * Both callbacks receive the fragment as their argument, so the receiver can act on the sheet
     * that was tapped. If a callback is left unset, a tap only dismisses the sheet.
     */
    var skipCallback: (BottomSheetDialogFragment) -> Unit = { }
    var loginCallback: (BottomSheetDialogFragment) -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_suggestion_bottom_sheet, container, false)

        // Holds the id being looked up so that a missing view can be reported
        var missingId = R.id.btn_login
        val loginButton = view.findViewById<MaterialButton>(R.id.btn_login)
        if (loginButton != null) {
            missingId = R.id.btn_skip
            val skipButton = view.findViewById<MaterialButton>(R.id.btn_skip)
            if (skipButton != null) {
                missingId = R.id.text_login_suggestion_guide
                val guideText = view.findViewById<TextView>(R.id.text_login_suggestion_guide)
                if (guideText != null) {
                    val root = view as LinearLayout
                    binding = LoginSuggestionBinding(
                        root,
                        loginButton,
                        skipButton,
                        guideText,
                    )
                    return root
                }
            }
        }
        // This is reached only after a failed lookup, and missingId names the first view, in the
        // order login, skip, guide, that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!

        // When context is null, the guide becomes an empty string instead of failing.
        val suggestionGuide = context?.getString(R.string.common_popup_title_login_suggestion_guide) ?: ""

        // The overload of Html.fromHtml that takes a flag exists from Android N (API 24), so older
        // versions fall back to the one-argument form.
        binding.guideText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                suggestionGuide,
                Html.FROM_HTML_MODE_LEGACY,
            )!!
        } else {
            Html.fromHtml(suggestionGuide)!!
        }

        binding.skipButton.setOnClickListener {
            dismiss()
            // Inside the listener lambda, this refers to the fragment, not the button.
            skipCallback.invoke(this)
        }

        binding.loginButton.setOnClickListener {
            dismiss()
            loginCallback.invoke(this)
        }
    }
}
