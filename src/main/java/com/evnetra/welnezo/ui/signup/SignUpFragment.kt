/*
 * Runs a multi-step email sign-up form. The view model's step value picks which single input
 * section is visible, and its signUpValid form state decides whether the bottom button is enabled.
 * Text inputs write back through updateEmail, updatePassword and updateNick. The birth-date picker
 * writes mutableSignUpValid directly, and the button and back actions move through goToNextStep
 * and goToPreviousStep. Result streams (user, emailExists, error, loading, marketingValid) are
 * observed in onActivityCreated and lead to navigation, toasts or writes to the activity-scoped
 * MainViewModel. The handlers read binding with !!, so they depend on onCreateView having stored
 * it and clearBindings not yet having cleared it.
 */
package com.evnetra.welnezo.ui.signup

import android.content.Context
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import com.facebook.appevents.AppEventsLogger
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.model.SignUpValid
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.navigation.navigateWithArgs
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import analytics.ScreenTracker
import app.welnezo.ending.EndingDialogState
import app.welnezo.ending.ErrorState
import app.ui.binding.SignUpBinding
import base.Cleanable
import event.Event
import event.EventObserver
import analytics.AnalyticsLogger
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignUpFragment : BaseSignUpFragment() {

    /**
     * Holds the inflated view binding from onCreateView until clearBindings sets it back to null;
     * every handler below reads it with !!, so they rely on running only while the view exists.
     */
    private var binding: SignUpBinding? = null

    /**
     * Scoped to this fragment; it owns the step machine, the form state in signUpValid and the
     * result streams observed in onActivityCreated.
     */
    internal val signUpViewModel: SignUpViewModel by viewModels()

    /**
     * Shared with the host activity, so the user update and marketing value written to it here
     * outlive this screen.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * One filter instance is reused for all five Linkify calls below.
     */
    private val linkTransformFilter: Linkify.TransformFilter = SignUpLinkTransformFilter()

    /**
     * Enabled from creation and handed to the base class through getOnBackPressedCallback.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // goToPreviousStep returns false when it cannot step back, and only then does the
                // fragment navigate away; otherwise back just moves the form one step back. The
                // toolbar back button in onViewCreated follows the same rule.
                if (!signUpViewModel.goToPreviousStep()) {
                    findNavController().navigateWithArgs(null)
                }
            }
        }

    override fun clearBindings() {
        binding = null
    }

    /**
     * The view model is given to the base class as its Cleanable.
     */
    override fun getCleanable(): Cleanable = signUpViewModel

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The LiveData observers below are bound to viewLifecycleOwner, so they stop when the view
        // is destroyed and are attached again on the next onActivityCreated.
        signUpViewModel.apply {
            lifecycleScope.launch {
                // Collection starts each time the fragment reaches RESUMED and is cancelled when
                // it drops below it, so the terms are applied again after every resume;
                // collectLatest drops an unfinished block when a newer value arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    acceptTerms.collectLatest {
                        // A null terms value changes nothing, leaving the checkboxes as the layout
                        // defines them.
                        it?.apply {
                            val urlTermsOfUse: String? = termsOfUse.link
                            // termsOfUse is read directly while the other two documents are
                            // optional; a missing link hides the matching checkbox and label pair
                            // below.
                            val urlCollectionAndUseOfPrivacy: String? = collectionAndUseOfPrivacy?.link
                            val urlPrivacyPolicy: String? = privacyPolicy?.link

                            binding!!.apply {
                                cbxServiceTerms.visibility = View.VISIBLE
                                textServiceTerms.visibility = View.VISIBLE

                                cbxPrivacyCollection.visibility =
                                    if (urlCollectionAndUseOfPrivacy != null) View.VISIBLE else View.GONE
                                textPrivacyCollection.visibility =
                                    if (urlCollectionAndUseOfPrivacy != null) View.VISIBLE else View.GONE

                                cbxPrivacyPolicy.visibility =
                                    if (urlPrivacyPolicy != null) View.VISIBLE else View.GONE
                                textPrivacyPolicy.visibility =
                                    if (urlPrivacyPolicy != null) View.VISIBLE else View.GONE

                                cbxAgreeAge.visibility = View.VISIBLE
                                textAgreeAge.visibility = View.VISIBLE

                                cbxMarketing.visibility = View.VISIBLE
                                textMarketing.visibility = View.VISIBLE

                                // Each pattern comes from a string resource, so the label text it
                                // matches is what becomes clickable; Linkify builds the target as
                                // the scheme argument followed by what the transform filter
                                // returns for the match.
                                val regexServiceTerms: Pattern =
                                    Pattern.compile(getString(R.string.signup_screen_description_service_terms_link))

                                val regexAgreement: Pattern =
                                    Pattern.compile(getString(R.string.signup_screen_label_agreement_terms))

                                val regexPrivacyPolicy: Pattern =
                                    Pattern.compile(getString(R.string.signup_screen_label_agreement_privacy_policy))

                                val regexPrivacyDelegation: Pattern =
                                    Pattern.compile(getString(R.string.signup_screen_label_agreement_personal_info))

                                val regexUgcGuideline: Pattern =
                                    Pattern.compile(getString(R.string.signup_screen_label_ugc_guideline))

                                // The terms link uses the address from acceptTerms, and the next
                                // two labels do the same with their optional links.
                                Linkify.addLinks(
                                    textServiceTerms,
                                    regexServiceTerms,
                                    urlTermsOfUse,
                                    null,
                                    linkTransformFilter
                                )

                                Linkify.addLinks(
                                    textPrivacyCollection,
                                    regexAgreement,
                                    urlCollectionAndUseOfPrivacy,
                                    null,
                                    linkTransformFilter
                                )

                                Linkify.addLinks(
                                    textPrivacyPolicy,
                                    regexPrivacyPolicy,
                                    urlPrivacyPolicy,
                                    null,
                                    linkTransformFilter
                                )

                                // The delegation and UGC guideline labels get fixed addresses
                                // instead of links from acceptTerms.
                                Linkify.addLinks(
                                    textPrivacyDelegation,
                                    regexPrivacyDelegation,
                                    "https://service.example/terms/privacy/register_3rdparty",
                                    null,
                                    linkTransformFilter
                                )

                                Linkify.addLinks(
                                    textUgcGuideline,
                                    regexUgcGuideline,
                                    "https://service.example/ugc-guideline",
                                    null,
                                    linkTransformFilter
                                )

                                // hideLegacyTerms hides the delegation and UGC guideline
                                // checkboxes together with their labels; the qualified
                                // this@SignUpFragment reaches the same binding as the enclosing
                                // apply.
                                this@SignUpFragment.binding!!.apply {
                                    cbxPrivacyDelegation.visibility = if (hideLegacyTerms) View.GONE else View.VISIBLE
                                    cbxUgcGuideline.visibility = if (hideLegacyTerms) View.GONE else View.VISIBLE
                                    textPrivacyDelegation.visibility = if (hideLegacyTerms) View.GONE else View.VISIBLE
                                    textUgcGuideline.visibility = if (hideLegacyTerms) View.GONE else View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }

            // Every change to the form state re-evaluates whether the bottom button may be
            // enabled.
            signUpValid.observe(viewLifecycleOwner) {
                updateSubmitState(it)
            }

            // Continue shows the email section, Close the password section, Share2 the nick
            // section and Retry the birth-date picker; in each branch all other sections are set
            // to GONE.
            step.observe(viewLifecycleOwner) {
                if (it == EndingDialogState.Continue) {
                    // Track Screen event
                    ScreenTracker.trackFragment(this@SignUpFragment, "email")

                    AnalyticsLogger.logEvent("start_sign_up_input_email")

                    binding!!.apply {
                        scrollView.visibility = View.VISIBLE
                        keyboardBtnSignUp.visibility = View.VISIBLE
                        layoutEmail.visibility = View.VISIBLE
                        layoutPassword.visibility = View.GONE
                        layoutNick.visibility = View.GONE
                        layoutBirthDateSetting.visibility = View.GONE

                        // Prefilled from the saved form state, so returning to this step keeps the
                        // email entered earlier.
                        inputLayoutEmail.text = signUpValid.value?.email.orEmpty()

                        // An invalid entry stores an empty email. All three input steps in
                        // updateSubmitState require a non-empty email, so the button turns off
                        // until the text is valid again.
                        inputLayoutEmail.setValidCallback {
                            if (it) {
                                updateEmail(inputLayoutEmail.text)
                            } else {
                                updateEmail("")
                            }
                        }

                        // The listeners are created again each time the email step is shown and
                        // replace the earlier ones. Each listener class serves two checkboxes, and
                        // its second argument (0 or 1) tells them apart.
                        cbxServiceTerms.setOnCheckedChangeListener(SignUpCheckedChangeListener(this@SignUpFragment, 0))

                        cbxPrivacyCollection.setOnCheckedChangeListener(AgreementCheckedChangeListener(this@SignUpFragment, 0))

                        cbxPrivacyPolicy.setOnCheckedChangeListener(PolicyCheckedChangeListener(this@SignUpFragment, 0))

                        cbxPrivacyDelegation.setOnCheckedChangeListener(PrivacyDelegationCheckedChangeListener(this@SignUpFragment))

                        cbxUgcGuideline.setOnCheckedChangeListener(SignUpCheckedChangeListener(this@SignUpFragment, 1))

                        cbxAgreeAge.setOnCheckedChangeListener(AgreementCheckedChangeListener(this@SignUpFragment, 1))

                        cbxMarketing.setOnCheckedChangeListener(PolicyCheckedChangeListener(this@SignUpFragment, 1))
                    }
                } else if (it == EndingDialogState.Close) {
                    // Track Screen event
                    ScreenTracker.trackFragment(this@SignUpFragment, "password")

                    AnalyticsLogger.logEvent("start_sign_up_input_password")

                    binding!!.apply {
                        scrollView.visibility = View.VISIBLE
                        keyboardBtnSignUp.visibility = View.VISIBLE
                        layoutEmail.visibility = View.GONE
                        layoutPassword.visibility = View.VISIBLE
                        layoutNick.visibility = View.GONE
                        layoutBirthDateSetting.visibility = View.GONE

                        inputLayoutPassword.text = signUpValid.value?.password.orEmpty()

                        // As with email, an invalid password is stored as empty, which keeps the
                        // button disabled on the password and nick steps.
                        inputLayoutPassword.setValidCallback {
                            if (it) {
                                updatePassword(inputLayoutPassword.text)
                            } else {
                                updatePassword("")
                            }
                        }
                    }
                } else if (it == EndingDialogState.Share2) {
                    // Track Screen event
                    ScreenTracker.trackFragment(this@SignUpFragment, "nick")

                    AnalyticsLogger.logEvent("start_sign_up_input_nick")

                    binding!!.apply {
                        scrollView.visibility = View.VISIBLE
                        keyboardBtnSignUp.visibility = View.VISIBLE
                        layoutEmail.visibility = View.GONE
                        layoutPassword.visibility = View.GONE
                        layoutNick.visibility = View.VISIBLE
                        layoutBirthDateSetting.visibility = View.GONE

                        inputLayoutNick.text = signUpValid.value?.nick.orEmpty()

                        // An invalid nick is stored as empty, so the nick step's check fails until
                        // a valid nick is entered.
                        inputLayoutNick.setValidCallback {
                            if (it) {
                                updateNick(inputLayoutNick.text)
                            } else {
                                updateNick("")
                            }
                        }
                    }
                } else if (it == EndingDialogState.Retry) {
                    // Track Screen event
                    ScreenTracker.trackFragment(this@SignUpFragment, "birth_year")

                    binding!!.apply {
                        // The birth-date step hides both the scroll view and the bottom button, so
                        // it can advance only through layoutBirthDateSetting.onNext.
                        scrollView.visibility = View.GONE
                        keyboardBtnSignUp.visibility = View.GONE
                        layoutEmail.visibility = View.GONE
                        layoutPassword.visibility = View.GONE
                        layoutNick.visibility = View.GONE
                        layoutBirthDateSetting.visibility = View.VISIBLE

                        // A copy is written only when the picked date differs from the stored one,
                        // so an unchanged date causes no extra signUpValid emission; a null form
                        // state starts from a default SignUpValid. goToNextStep runs in either
                        // case.
                        layoutBirthDateSetting.onNext = {
                            // Update the [SignUpValid] with the given [birthDate].
                            signUpViewModel.run {
                                (signUpValid.value ?: SignUpValid())
                                    .let { valid -> if (valid.birthDate != it) valid.copy(birthDate = it) else null }
                                    ?.let { mutableSignUpValid.value = it }
                            }

                            signUpViewModel.goToNextStep()
                        }
                    }
                }

                // Re-checks the button against the new step's rules even though signUpValid did
                // not change. For example, moving from email to password with the password still
                // empty gives false under Close and disables the button.
                signUpViewModel.signUpValid.value?.let {
                    updateSubmitState(it)
                }
            }

            // Event handler for authorization success. User data will be received.
            user.observe(
                viewLifecycleOwner,
                EventObserver { user: User ->
                    context?.let { ctx -> UserAnalytics.setUserProperties(ctx, user) }

                    // The success event is logged only when subscriptionHandle is set; the later
                    // first_login and registration events are always logged.
                    if (subscriptionHandle != null) {
                        AnalyticsLogger.logEvent("view_sign_up_success")
                    }

                    // Marks the shared user as updated and tags the change as a sign-up, so
                    // observers on the activity-scoped view model see it after this screen is
                    // left.
                    mainViewModel.apply {
                        updateUser(true)
                        mutableUserUpdate.value = UserUpdate.SignUp
                    }

                    AnalyticsLogger.logEvent("first_login", "method" to "e-mail")

                    // Facebook Event
                    val logger = AppEventsLogger.newLogger(requireContext())
                    // Registration is reported to the app-events logger with no extra parameters.
                    logger.logEvent("CompleteRegistration", null)

                    // Navigate to EmailVerifyFragment
                    val email = user.email

                    // Close keyboard
                    binding!!.root.findFocus()?.let {
                        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                            // Closes the soft keyboard through the window token of the view that
                            // holds focus, before navigating; when no view has focus this step is
                            // skipped.
                            hideSoftInputFromWindow(
                                it.windowToken,
                                0
                            )
                        }
                    }

                    // The email from the returned user is passed along so the verification screen
                    // knows which address to verify.
                    Navigator.navigateTo(
                        findNavController(),
                        NavigationEvent.ToEmailVerify(R.id.action_navSignUp_to_navEmailVerify, email)
                    )
                }
            )

            emailExists.observe(
                viewLifecycleOwner,
                EventObserver { exists: Boolean ->
                    if (exists) {
                        // true shows the already-used message under the email field; false clears
                        // any shown error by passing null.
                        binding!!.inputLayoutEmail.showError(
                            getString(R.string.signup_popup_title_already)
                        )
                    } else {
                        binding!!.inputLayoutEmail.showError(null)
                    }
                }
            )

            error.observe(
                viewLifecycleOwner,
                EventObserver { error: ErrorState ->
                    when (error) {
                        is ErrorState.FinishError -> {
                            // FinishError leaves the sign-up flow after the toast, the same way
                            // back does on the first step.
                            showToast(error.msg)
                            findNavController().navigateWithArgs(null)
                        }
                        is ErrorState.NormalError -> {
                            // NormalError only shows the message and keeps the user on the current
                            // step; any other ErrorState is ignored.
                            showToast(error.msg)
                        }
                        else -> {}
                    }
                }
            )

            loading.observe(
                viewLifecycleOwner,
                EventObserver {
                    // The event's Boolean toggles the shared loading indicator on or off.
                    if (it) showLoading()
                    else hideLoading()
                }
            )

            marketingValid.observe(
                viewLifecycleOwner,
                EventObserver {
                    // The marketing value is wrapped in a new Event and handed to the shared view
                    // model, so consumers on the activity side receive it.
                    mainViewModel.mutableIsMarketingValid.value = Event(it)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before its root is returned, so that handlers registered later in
        // onActivityCreated can reach it.
        return SignUpBinding.inflate(inflater, container, false).run {
            binding = this
            binding!!.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These start events are sent from onViewCreated, so they fire each time a new view is
        // created for this fragment.
        AnalyticsLogger.logEvent("start_sign_up", "method" to "e-mail")

        // Airbridge Event
        Airbridge.trackEvent(StandardEventCategory.SIGN_UP, null,"e-mail", null, null, null)

        binding!!.apply {
            // The button starts disabled; only updateSubmitState enables it, once the current
            // step's fields and consents pass.
            keyboardBtnSignUp.disable()

            toolbarSignUp.setOnBackClick {
                if (!signUpViewModel.goToPreviousStep()) {
                    findNavController().navigateWithArgs(null)
                }
            }

            keyboardBtnSignUp.run {
                setButtonOnClickListener {
                    // The button never submits directly; it only asks the view model to advance
                    // from the current step.
                    signUpViewModel.goToNextStep()
                }
            }
        }
    }

    // Checks email (step 1), password (step 2) and nick (step 3) before allowing submit
    private fun updateSubmitState(signUpValid: SignUpValid) {
        // Each input step adds one non-empty field to the previous step's rule. All three steps
        // also need at least one of privacy collection or privacy policy accepted, plus
        // delegation, age, terms and UGC guideline. For example, on Share2 with email, password
        // and nick filled and every consent true except privacy policy, the result is still true
        // because privacy collection alone satisfies the OR. Retry or a null step falls to false.
        val allowSubmit = when(signUpViewModel.step.value) {

            is EndingDialogState.Continue -> {
                signUpValid.email.isNotEmpty()
                        && (signUpValid.isPrivacyCollectionValid || signUpValid.isPrivacyPolicyValid)
                        && signUpValid.isPrivacyDelegationValid
                        && signUpValid.isAgreeAgeValid
                        && signUpValid.isTermsValid
                        && signUpValid.isUgcGuidelineValid
            }

            is EndingDialogState.Close -> {
                signUpValid.email.isNotEmpty()
                        && signUpValid.password.isNotEmpty()
                        && (signUpValid.isPrivacyCollectionValid || signUpValid.isPrivacyPolicyValid)
                        && signUpValid.isPrivacyDelegationValid
                        && signUpValid.isAgreeAgeValid
                        && signUpValid.isTermsValid
                        && signUpValid.isUgcGuidelineValid
            }

            is EndingDialogState.Share2 -> {
                signUpValid.email.isNotEmpty()
                        && signUpValid.password.isNotEmpty()
                        && signUpValid.nick.isNotEmpty()
                        && (signUpValid.isPrivacyCollectionValid || signUpValid.isPrivacyPolicyValid)
                        && signUpValid.isPrivacyDelegationValid
                        && signUpValid.isAgreeAgeValid
                        && signUpValid.isTermsValid
                        && signUpValid.isUgcGuidelineValid
            }

            else -> { false }
        }

        // The computed flag is applied straight to the bottom button on every call, so it always
        // follows the latest state and step.
        binding!!.keyboardBtnSignUp.run {
            if (allowSubmit) enable() else disable()
        }
    }
}
