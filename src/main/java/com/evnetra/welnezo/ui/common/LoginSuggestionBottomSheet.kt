/*
 * Bottom sheet that asks the user to log in or skip. onCreateView inflates the layout, finds the
 * login button, the skip button and the guide text, and wraps them in a binding. It throws if any
 * of the three is absent. onViewCreated then relies on that binding: it renders the guide string
 * as HTML and routes each button to its callback. Each callback receives the sheet itself, so the
 * caller can dismiss it.
 */
package com.evnetra.welnezo.ui.common

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import databinding.LoginSuggestionBinding
import views.ViewFinder
import android.widget.TextView

class LoginSuggestionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Both callbacks default to no-ops. They are read at click time, so assigning them any time
     * before a click takes effect.
     */
    var skipCallback: (BottomSheetDialogFragment) -> Unit = {}
    var loginCallback: (BottomSheetDialogFragment) -> Unit = {}
    private var binding: LoginSuggestionBinding? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.login_suggestion_bottom_sheet, container, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.btn_login
        // The lookups are chained, and missingId always names the one being tried. Example: if
        // btn_skip is absent, the exception reports btn_skip's resource name.
        val btnLogin = ViewFinder.findChildViewById(view, R.id.btn_login) as MaterialButton?
        if (btnLogin != null) {
            missingId = R.id.btn_skip
            val btnSkip = ViewFinder.findChildViewById(view, R.id.btn_skip) as MaterialButton?
            if (btnSkip != null) {
                missingId = R.id.text_login_suggestion_guide
                val textGuide = ViewFinder.findChildViewById(view, R.id.text_login_suggestion_guide) as TextView?
                if (textGuide != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    binding = LoginSuggestionBinding(view as LinearLayout, btnLogin, btnSkip, textGuide, 3)
                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe to assert non-null here, because onCreateView either set the binding or threw
        // before this runs.
        binding!!.apply {

            // A detached fragment gives an empty guide instead of failing.
            val guide = context?.getString(R.string.login_suggestion_guide) ?: ""
            // From API 24 the mode-taking overload is used; older versions only have the
            // single-argument form.
            textGuide.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    guide,
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("DEPRECATION") Html.fromHtml(
                    guide
                )
            }

            btnLogin.setOnClickListener { loginCallback(this@LoginSuggestionBottomSheet) }
            btnSkip.setOnClickListener { skipCallback(this@LoginSuggestionBottomSheet) }
        }
    }
}
