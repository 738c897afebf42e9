/*
 * Runs the login screen as steps driven by the view model's loginScreen value: renderScreen shows
 * the views for the current step and wires the login button, terms dialog or birth year view for
 * it. Input validity flows from the fields into loginEmailValid and back into the login button
 * state. The view model's one-shot events drive navigation, toasts, errors, sign-up logging, the
 * re-agreement dialog and the login suggestion sheet. Helper action and listener classes receive
 * this fragment or its binding to carry out clicks.
 */
package com.evnetra.welnezo.ui.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsLogger
import analytics.ScreenTracker
import app.ui.binding.FragmentLoginBinding
import app.welnezo.ending.ErrorState
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.model.LoginEmailValid
import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.bottomsheet.LoginSuggestionBottomSheet
import com.evnetra.welnezo.ui.terms.AgreementTermsDialog
import com.evnetra.welnezo.ui.terms.ReAgreementTermsDialog
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.isKorea
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import com.facebook.CallbackManager
import com.facebook.appevents.AppEventsLogger
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import event.EventObserver
import kotlinx.coroutines.launch
import solrizo.CommentAction

/**
 * Log in by e-mail or through Facebook, find a password, and for a first SSO login accept the
 * terms and set the birth year before the account is made. The screen steps are
 * [LoginViewModel.loginScreen]; LoginComplete leaves the screen.
 */
@AndroidEntryPoint
class LoginFragment : LoginBaseFragment<LoginViewModel, FragmentLoginBinding>() {

  /**
   * The JVM getter is renamed so it does not clash with getViewModel() below, which returns this
   * same instance.
   */
  @get:JvmName("getLoginViewModel")
  val viewModel: LoginViewModel by viewModels()

  /**
   * Scoped to the activity, so values set on it here are seen by other screens of that activity.
   */
  val mainViewModel: MainViewModel by activityViewModels()

  /**
   * True when the login was opened by the adult certification (ToLogin.forAdultCertification).
   */
  val forAdultCertification = MutableLiveData<Boolean>()

  /**
   * Time of the last back press on the start screen, for the press-twice-to-finish rule.
   */
  var lastEventTime = 0L

  /**
   * Nothing is built until the first read, and then the factory builds it.
   */
  val facebookCallbackManager: Lazy<CallbackManager> = lazy(FacebookCallbackManagerFactory.instance)

  /**
   * Lazy because it needs viewModel and the context. The language flag falls back to
   * requireContext().isKorea() when isLanguageKorean() returns null.
   */
  val facebookCallback: Lazy<FacebookLoginCallback> = lazy {
    // The same last argument SsoLoginAction hands to loginWithSso.
    FacebookLoginCallback(viewModel, mainViewModel.isLanguageKorean() ?: requireContext().isKorea())
  }

  /** The binding, for this screen's helper classes. */
  internal val loginBinding: FragmentLoginBinding get() = binding

  /**
   * attachToRoot is false, so the fragment machinery adds the root view to the container.
   */
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginBinding =
    FragmentLoginBinding.inflate(inflater, container, false)

  override fun getViewModel(): LoginViewModel = viewModel

  override fun getBackPressAction(): (() -> Unit) = BackFuncReference(this)

  override fun initViews() {
    ScreenTracker.trackFragment(this, "")
    // Defaults to false when the ToLogin argument is missing, and then
    // checkAdultCertificationFailed does nothing.
    forAdultCertification.value =
      getParcelableArgument(NavigationEvent.ToLogin::class.java)?.forAdultCertification ?: false
  }

  override fun initListeners() {
    // Each field updates only its own flag. A missing value starts from a new LoginEmailValid, so
    // the first callback keeps the other flag's default.
    binding.loginEmailInput.setValidCallback { valid ->
      viewModel.loginEmailValid.value =
        (viewModel.loginEmailValid.value ?: LoginEmailValid()).copy(isEmailValid = valid)
    }
    binding.passwordInput.setValidCallback { valid ->
      viewModel.loginEmailValid.value =
        (viewModel.loginEmailValid.value ?: LoginEmailValid()).copy(isPasswordValid = valid)
    }
    // The find-password field enables its button directly, without the combined state.
    binding.findEmailInput.setValidCallback(EmailEnabledAction(binding))
    // One listener class serves both start options, told apart by 0 and 1.
    binding.signUpButton.setOnClickListener(LoginOptionsClickListener(this, 0))
    binding.facebookLoginButton.setOnClickListener(LoginOptionsClickListener(this, 1))
    binding.emailLoginButton.setOnClickListener(LoginHelpClickListener(this, 0))
    binding.findPasswordButton.setOnClickListener(LoginHelpClickListener(this, 1))
  }

  override fun observeViewModel() {
    with(viewModel) {
      navigationEvent.observe(viewLifecycleOwner, EventObserver {
        Navigator.navigateTo(findNavController(), it)
      })

      loginScreen.observe(viewLifecycleOwner) { renderScreen(it) }

      loginEmailValid.observe(viewLifecycleOwner) {
        // The login button is enabled only when both flags are true. For example, a valid e-mail
        // with an invalid password keeps it disabled.
        EmailEnabledAction(binding).invoke(it.isEmailValid && it.isPasswordValid)
      }

      loadingEvents.observe(viewLifecycleOwner, EventObserver {
        // true refreshes the main activity state, and false clears it.
        if (it) refreshMainActivity() else clearMainActivityState()
      })

      messageEvents.observe(viewLifecycleOwner, EventObserver {
        showToastMessage(it.resolve(requireContext()))
      })

      errorEvent.observe(viewLifecycleOwner, EventObserver {
        // Only NormalError shows a toast. Other error states are ignored here.
        if (it is ErrorState.NormalError) showToastResource(it.msg)
      })

      wrongLoginEvent.observe(viewLifecycleOwner, EventObserver {
        // A wrong login marks the password field instead of showing a toast.
        binding.passwordInput.showError(getString(R.string.common_toast_title_password_check))
      })

      ssoAlreadySignUpEvent.observe(viewLifecycleOwner, EventObserver {
        SsoLoginAction(this@LoginFragment, it).invoke()
      })

      // Login is still required: offer the login once more; confirming re-checks the status.
      passwordEvent.observe(viewLifecycleOwner, EventObserver {
        LoginSuggestionBottomSheet().apply {
          // Here the login button only closes the sheet and the skip button runs the confirm
          // action. showLoginGuide wires them the other way round.
          loginCallback = DismissDialogAction
          skipCallback = SuggestionConfirmAction(this@LoginFragment)
        }.show(childFragmentManager, "LoginSuggestionBottomSheet")
      })

      termsEvent.observe(viewLifecycleOwner, EventObserver {
        Navigator.navigateWithArgs(findNavController(), null)
      })

      marketingEvent.observe(viewLifecycleOwner, EventObserver {
        // The choice is wrapped in a new Event so that each observer of the activity handles it
        // once.
        mainViewModel.mutableIsMarketingValid.value = Event(it)
      })

      // A first SSO login made the account: same logging as the e-mail sign-up.
      userSignUpEvent.observe(viewLifecycleOwner, EventObserver {
        // The cast throws if the event carries anything other than CommentAction.SignUp.
        val signUp = it as CommentAction.SignUp
        // User properties are set only when the sign-up carries a user.
        signUp.user?.let { user -> UserAnalytics.setUserProperties(requireContext(), user) }
        mainViewModel.apply {
          // updateUser gets true here and false on LoginComplete.
          updateUser(true)
          mutableUserUpdate.value = UserUpdate.SignUp
        }
        // The same sign-up is logged both to the app's analytics and to Facebook app events.
        AnalyticsLogger.logEvent("first_login", "method" to signUp.method)
        AppEventsLogger.newLogger(requireContext()).logEvent("CompleteRegistration", null)
      })

      termsAgreement.observe(viewLifecycleOwner, EventObserver { (terms, completeScreen) ->
        ReAgreementTermsDialog().apply {
          termsInfo = ReAgreementTermsDialog.Data(terms)
          // Starting the re-agreement moves the login to the completeScreen step that the event
          // carried. Cancelling hands the dialog itself to FinishReAgreementAction.
          onStartCallback = SetLoginScreenAction(this@LoginFragment, completeScreen)
          onCancelCallback = FinishReAgreementAction(this)
        }.show(childFragmentManager, "ReAgreementTermsDialog")
      })
    }
  }

  /**
   * Every view's visibility is set on each call, so the views of an earlier step are hidden. Steps
   * not listed here, such as AgreementTerms or LoginComplete, hide all of these views.
   */
  private fun renderScreen(screen: LoginScreen) {
    binding.loginEmailInput.isVisible = screen is LoginScreen.LoginEmail
    binding.passwordInput.isVisible = screen is LoginScreen.LoginEmail
    binding.findEmailInput.isVisible = screen is LoginScreen.FindEmail
    binding.loginButton.isVisible = screen is LoginScreen.LoginEmail || screen is LoginScreen.FindEmail
    binding.signUpButton.isVisible = screen is LoginScreen.LoginStart
    binding.facebookLoginButton.isVisible = screen is LoginScreen.LoginStart
    binding.emailLoginButton.isVisible = screen is LoginScreen.LoginStart
    binding.findPasswordButton.isVisible = screen is LoginScreen.LoginEmail
    binding.birthDateView.isVisible = screen is LoginScreen.BirthYearSetting
    // The login button gets a new listener for each step: 0 for e-mail login and 1 for finding the
    // password.
    when (screen) {
      is LoginScreen.LoginEmail -> binding.loginButton.setOnClickListener(EmailLoginClickListener(this, binding, 0))
      is LoginScreen.FindEmail -> binding.loginButton.setOnClickListener(EmailLoginClickListener(this, binding, 1))
      is LoginScreen.AgreementTerms -> AgreementTermsDialog().apply {
        // The accept action runs only when the dialog returns terms. A null entity does nothing.
        nextCallback = { entity, marketing -> if (entity != null) AcceptTermsAction(this@LoginFragment, screen).invoke(entity, marketing) }
        cancelCallback = CancelAgreeTermsAction(this@LoginFragment)
      }.show(childFragmentManager, "AgreementTermsDialog")
      is LoginScreen.BirthYearSetting -> binding.birthDateView.onNext = SignUpWithSsoAction(this, screen)
      is LoginScreen.LoginComplete -> {
        // The main screen's user and tabs follow the new session (the tabs reload on UserUpdate.Login).
        mainViewModel.updateUser(false)
        mainViewModel.mutableUserUpdate.value = UserUpdate.Login
        // Runs in a coroutine tied to the view lifecycle, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { renderScreenAfterLaunch(screen) }
      }
      else -> Unit
    }
  }

  /**
   * Shows the log-in guide sheet; its login button runs [onClick], its skip button only closes it.
   */
  fun showLoginGuide(onClick: () -> Unit) {
    LoginSuggestionBottomSheet().apply {
      // The login button closes the sheet and then runs onClick.
      loginCallback = DismissAndRunAction(onClick)
      skipCallback = DismissDialogAction
    }.show(childFragmentManager, "LoginSuggestionBottomSheet")
  }

  /**
   * Leaving the login that the adult certification opened counts as a failed certification.
   */
  fun checkAdultCertificationFailed() {
    // Only an explicit true counts. A null or false value sends nothing.
    if (forAdultCertification.value == true) {
      viewModel.emitAdultCertificationFailedEvent()
    }
  }

  fun hideKeyboard(view: View?) {
    // getSystemService can return null, and then no keyboard is hidden.
    val imm = requireContext().getSystemService(InputMethodManager::class.java)
    // Uses the given view's window token, or the root view's token when view is null.
    imm?.hideSoftInputFromWindow((view ?: binding.root).windowToken, 0)
  }
}
