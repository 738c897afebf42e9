/*
 * Runs the login screen's flows (email login, SSO login, SSO sign-up, temporary-password requests
 * and a re-agreement check on terms) and publishes every outcome through LiveData. The main screen
 * state is loginScreen. For an SSO user who has not signed up, it goes from LoginStart to
 * AgreementTerms (after SSONotSignedUp), then BirthYearSetting (onAgreeTerms), then LoginComplete
 * (signUpWithSso). Login and sign-up use cases are collected as flows in viewModelScope, while the
 * password request is an Rx-style subscription kept in the inherited disposables. One-off outcomes
 * such as errors, wrong credentials and sign-up are sent as Event2 wrappers, and loading state
 * goes to the inherited loadingEvents.
 */
package com.evnetra.welnezo.ui.login

import solrizo.CommentAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.base.DisposableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.LoginEmailValid
import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.hasNotBirthDate
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.EmitAdultCertificationUseCase
import com.evnetra.welnezo.usecase.FetchByArgsUseCase
import app.request2.LoginParams
import com.evnetra.welnezo.usecase.impl.LoginWithEmailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoginWithSsoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SignUpWithSsoUseCaseImpl
import app.request2.PreferenceStore
import app.request2.SsoSignUpParams
import app.request2.SsoTokenParams
import app.welnezo.ending.ErrorState
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mapper2.UserMapper
import text.ResourceText
import timber.log.Timber

/**
 * The constructor takes eight collaborators, which is why the long parameter list warning is
 * suppressed.
 */
@Suppress("LongParameterList")
class LoginViewModel(
  private val schedulerProvider: FlowSource,
  private val emailLoginUseCase: LoginWithEmailUseCaseImpl,
  private val ssoLoginUseCase: LoginWithSsoUseCaseImpl,
  private val ssoSignUpUseCase: SignUpWithSsoUseCaseImpl,
  private val configUseCase: PreferenceStore,
  private val fetchByArgsUseCase: FetchByArgsUseCase,
  private val adultCertificationUseCase: EmitAdultCertificationUseCase,
  private val userMapper: UserMapper,
) : DisposableViewModel() {

  val navigationEventSource = MutableLiveData<Event2<NavigationEvent>>()
  /**
   * This public property is the same MutableLiveData instance as the source, so the view can both
   * observe it and write to it.
   */
  val navigationEvent: MutableLiveData<Event2<NavigationEvent>> = navigationEventSource

  /**
   * Starts at LoginStart. It is written with setValue from main-thread callers and with postValue
   * from the coroutine collectors.
   */
  val loginScreenSource = MutableLiveData<LoginScreen>(LoginScreen.LoginStart)
  val loginScreen: MutableLiveData<LoginScreen> = loginScreenSource

  /**
   * Starts with a default LoginEmailValid, so observers get a value as soon as they start
   * observing.
   */
  private val loginEmailValidSource = MutableLiveData<LoginEmailValid>(LoginEmailValid())
  val loginEmailValid: MutableLiveData<LoginEmailValid> = loginEmailValidSource

  private val ssoAlreadySignUpEventSource = MutableLiveData<Event2<SsoTokenParams.Param>>()
  val ssoAlreadySignUpEvent: MutableLiveData<Event2<SsoTokenParams.Param>> =
    ssoAlreadySignUpEventSource

  /**
   * Has no initial value. Every completion path reads it with ?: false, so an unset value counts
   * as marketing not agreed.
   */
  private val marketingAgreedSource = MutableLiveData<Boolean>()
  val marketingAgreed: MutableLiveData<Boolean> = marketingAgreedSource

  private val termsEventSource = MutableLiveData<Event2<Unit>>()
  val termsEvent: MutableLiveData<Event2<Unit>> = termsEventSource

  private val marketingEventSource = MutableLiveData<Event2<Boolean>>()
  val marketingEvent: MutableLiveData<Event2<Boolean>> = marketingEventSource

  private val passwordEventSource = MutableLiveData<Event2<Unit>>()
  val passwordEvent: MutableLiveData<Event2<Unit>> = passwordEventSource

  val errorEventSource = MutableLiveData<Event2<ErrorState>>()
  val errorEvent: MutableLiveData<Event2<ErrorState>> = errorEventSource

  private val wrongLoginEventSource = MutableLiveData<Event2<Unit>>()
  val wrongLoginEvent: MutableLiveData<Event2<Unit>> = wrongLoginEventSource

  private val userSignUpEventSource = MutableLiveData<Event2<CommentAction>>()
  val userSignUpEvent: MutableLiveData<Event2<CommentAction>> = userSignUpEventSource

  /**
   * Pairs the terms that must be re-accepted with the LoginComplete screen that was built, so the
   * agreement step can then show the finished login.
   */
  private val termsAgreementSource = MutableLiveData<Event2<Pair<NeedAcceptTermsEntity, LoginScreen>>>()
  val termsAgreement: MutableLiveData<Event2<Pair<NeedAcceptTermsEntity, LoginScreen>>> =
    termsAgreementSource

  fun setLoginScreen(screen: LoginScreen) {
    loginScreenSource.value = screen
  }

  fun getLoginScreen(): LoginScreen? = loginScreenSource.value

  /**
   * Sends a temporary password to [email]; the result comes back as a message.
   */
  fun findPassword(email: String) {
    // The work runs on secondaryFlow and results are delivered on primaryFlow. That is why
    // findPasswordSuccess and findPasswordError can use setValue.
    disposables.add(
      fetchByArgsUseCase.execute(FetchByArgsUseCase.Params(email))
        .subscribeOn(schedulerProvider.secondaryFlow)
        .observeOn(schedulerProvider.primaryFlow)
        .subscribe({ findPasswordSuccess() }, { findPasswordError(it) }),
    )
  }

  fun checkLoginStatus() {
    // Only when no login is required does it send termsEvent and then clear the stored login
    // session. Otherwise it sends passwordEvent.
    if (configUseCase.isLoginRequired()) {
      passwordEventSource.setValue(Event2(Unit))
    } else {
      termsEventSource.setValue(Event2(Unit))
      configUseCase.clearLoginSession()
    }
  }

  fun loginWithSso(
    ssoProvider: String,
    ssoToken: String,
    isCurrentLanguageKorean: Boolean,
  ) {
    viewModelScope.launch {
      ssoLoginUseCase.login(
        SsoTokenParams.Param(
          ssoProvider,
          ssoToken,
        ),
      ).onStart {
        // onCompletion sits before catch, so it also runs when the flow fails and the loading
        // indicator is switched off on every outcome.
        loadingEvents.postValue(Event2(true))
      }.onCompletion {
        loadingEvents.postValue(Event2(false))
      }.catch { exception ->
        if (exception is WelneZoException.SSONotSignedUp) {
          loginScreenSource.postValue(
            LoginScreen.AgreementTerms(
              ssoProvider,
              ssoToken,
            ),
          )
        } else {
          Timber.e(exception.toString())
          FirebaseCrashlytics.getInstance().recordException(exception)
          errorEventSource.postValue(Event2(ErrorState.NormalError(null)))
        }
      }.collectLatest {
        // Success path: the login state is reset before the completion screen is built from the
        // returned user.
        configUseCase.resetLoginState()
        val noBirthDate = it.hasNotBirthDate()
        val isMarketing = marketingAgreedSource.value ?: false
        val userProfile = userMapper.toUser(it)
        val completeEvent = LoginScreen.LoginComplete(
          ssoProvider,
          noBirthDate,
          isCurrentLanguageKorean,
          isMarketing,
          userProfile,
        )
        val needReAgreementTerms = it.needReAgreementTerms
        // A non-null needReAgreementTerms sends the user to terms agreement instead of completion.
        // setValue works here because the collector runs in viewModelScope's main-thread context.
        if (needReAgreementTerms != null) {
          termsAgreementSource.setValue(Event2(Pair(needReAgreementTerms, completeEvent)))
        } else {
          loginScreenSource.postValue(completeEvent)
        }
      }
    }
  }

  fun onClickLoginEmailLogin(
    email: String,
    password: String,
    isCurrentLanguageKorean: Boolean,
  ) = viewModelScope.launch {
    emailLoginUseCase.loginWithEmail(
      LoginParams.Param(email, password),
    ).onStart {
      loadingEvents.postValue(Event2(true))
    }.onCompletion {
      loadingEvents.postValue(Event2(false))
    }.catch { exception ->
      if (exception is WelneZoException.WrongLoginInfo) {
        // Wrong credentials get their own event without a crash report. Every other failure is
        // logged, recorded and shown as a generic NormalError.
        wrongLoginEventSource.postValue(Event2(Unit))
      } else {
        Timber.e(exception.toString())
        FirebaseCrashlytics.getInstance().recordException(exception)
        errorEventSource.postValue(Event2(ErrorState.NormalError(null)))
      }
    }.collectLatest {
      configUseCase.resetLoginState()
      val noBirthDate = it.hasNotBirthDate()
      val isMarketing = marketingAgreedSource.value ?: false
      val userProfile = userMapper.toUser(it)
      // Email logins use the AUTH_LOGIN constant where SSO logins pass the provider name. For
      // example, with no re-agreement needed, loginScreen becomes LoginComplete("e-mail",
      // noBirthDate, isCurrentLanguageKorean, marketing-or-false, user).
      val completeEvent = LoginScreen.LoginComplete(
        AUTH_LOGIN,
        noBirthDate,
        isCurrentLanguageKorean,
        isMarketing,
        userProfile,
      )
      val needReAgreementTerms = it.needReAgreementTerms
      if (needReAgreementTerms != null) {
        termsAgreementSource.setValue(Event2(Pair(needReAgreementTerms, completeEvent)))
      } else {
        loginScreenSource.postValue(completeEvent)
      }
    }
  }

  /**
   * Only advances the screen. The provider, token, accepted terms and marketing choice are carried
   * in BirthYearSetting until signUpWithSso receives them.
   */
  fun onAgreeTerms(
    ssoProvider: String,
    ssoToken: String,
    acceptTermsEntity: AcceptTermsEntity,
    marketing: Boolean,
  ) = viewModelScope.launch {
    // move on to birth year selection
    loginScreenSource.postValue(
      LoginScreen.BirthYearSetting(
        ssoProvider,
        ssoToken,
        acceptTermsEntity,
        marketing,
      ),
    )
  }

  fun signUpWithSso(
    ssoToken: String,
    ssoProvider: String,
    marketing: Boolean,
    birthDate: String,
    acceptTermsEntity: AcceptTermsEntity,
    isCurrentLanguageKorean: Boolean,
  ) = viewModelScope.launch {
    // Unlike the login paths, this flow posts no loading events of its own.
    ssoSignUpUseCase.invoke(
      SsoSignUpParams.Param(
        ssoToken,
        ssoProvider,
        marketing,
        birthDate,
        acceptTermsEntity,
      ),
    ).catch { exception ->
      Timber.e(exception)
      when (exception) {
        is WelneZoException.SsoAlreadySignUp -> {
          // The view gets the provider and token back so it can decide how to handle an account
          // that is already registered.
          ssoAlreadySignUpEventSource.postValue(
            Event2(SsoTokenParams.Param(ssoProvider, ssoToken)),
          )
        }

        // the account already exists, so log in with the same token
        is WelneZoException.Unauthorized -> {
          // This starts a separate coroutine with its own loading events and error handling. Its
          // result arrives through the same LiveData as a normal SSO login.
          loginWithSso(ssoProvider, ssoToken, isCurrentLanguageKorean)
        }

        else -> {
          Timber.e(exception.toString())
          FirebaseCrashlytics.getInstance().recordException(exception)
          errorEventSource.postValue(Event2(ErrorState.NormalError(null)))
        }
      }
    }.collectLatest {
      val userProfile = userMapper.toUser(it)
      // The sign-up event is posted before the completion screen, and the re-agreement check used
      // by the login paths is not applied here.
      val signUpEvent = CommentAction.SignUp(userProfile, ssoProvider)
      userSignUpEventSource.postValue(Event2(signUpEvent))

      configUseCase.resetLoginState()

      val noBirthDate = it.hasNotBirthDate()
      val isMarketing = marketingAgreedSource.value ?: false
      val userProfile2 = userMapper.toUser(it)
      loginScreenSource.postValue(
        LoginScreen.LoginComplete(
          ssoProvider,
          noBirthDate,
          isCurrentLanguageKorean,
          isMarketing,
          userProfile2,
        ),
      )
      // marketingEvent carries the marketing argument passed into sign-up, while LoginComplete
      // above uses the stored marketingAgreed value.
      marketingEventSource.postValue(Event2(marketing))
    }
  }

  @Suppress("UnusedPrivateProperty")
  private fun findPasswordError(it: Throwable) {
    // An unknown email only shows a message. Other errors are sent to Crashlytics and surface as a
    // generic error, and every error is logged.
    if (it is WelneZoException.UserEmailDoesNotExist) {
      messageEvents.setValue(
        Event2(ResourceText(R.string.snslogin_toast_title_not_signed_in_email)),
      )
    } else {
      FirebaseCrashlytics.getInstance().recordException(it)
      errorEventSource.setValue(Event2(ErrorState.NormalError(null)))
    }
    Timber.e(it)
  }

  @Suppress("UnusedPrivateProperty")
  private fun findPasswordSuccess() {
    messageEvents.setValue(
      Event2(ResourceText(R.string.passfind_toast_title_temp_password_sent)),
    )
    // After the confirmation message, the screen switches to LoginEmail so the user can sign in
    // with the temporary password.
    loginScreenSource.setValue(LoginScreen.LoginEmail)
  }

  fun emitAdultCertificationFailedEvent() {
    // Fire-and-forget: it emits a failed (false) adult certification result in viewModelScope and
    // does not observe any outcome.
    viewModelScope.launch {
      adultCertificationUseCase.invoke(
        EmitAdultCertificationUseCase.EmitAdultCertificationArgs(
          false,
        ),
      )
    }
  }

  companion object {
    /**
     * This is the provider label placed in LoginComplete for email logins.
     */
    private const val AUTH_LOGIN = "e-mail"
  }
}
