/*
 * Holds the settings screen state, mostly as pairs of an internal MutableLiveData written by this
 * package's extension functions and a public property pointing at the same object. The public
 * methods launch those extension functions in viewModelScope, so they are cancelled with the view
 * model. Latest terms live in one state flow shared by the privacy and terms-of-use paths, so one
 * fetch serves both links.
 */
package com.evnetra.welnezo.ui.setting

import com.evnetra.welnezo.usecase.impl.AppConfigEntityUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.base.DisposableViewModel
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.LatestTermsEntity
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.terms.GetLatestTermsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.tester.SetCountryForTesterUseCaseImpl
import event.Event2
import kotlinx.coroutines.flow.MutableStateFlow
import app.mapper2.StoryLanguageMapper
import app.welnezo.content.AppLanguageOption
import app.welnezo.ending.ErrorState
import app.request2.CodeRequests
import app.request2.PreferenceStore
import app.request2.TermsUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase

class SettingViewModel(
    internal val appConfigUseCase: AppConfigEntityUseCase,
    userUseCase: UserFlowUseCaseImpl,
    termsUseCase: GetLatestTermsUseCaseImpl,
    private val languageMapper: StoryLanguageMapper,
    internal val configUseCase: PreferenceStore,
    testerUseCase: SetCountryForTesterUseCaseImpl
) : DisposableViewModel() {

    /**
     * The concrete use cases are kept under their interface types, which the extension functions
     * call through.
     */
    internal val userUseCase: UserFlowUseCase = userUseCase
    internal val termsUseCase: TermsUseCase = termsUseCase
    internal val testerUseCase: CodeRequests = testerUseCase

    internal val loadingState = MutableLiveData<Boolean>()
    /**
     * Each public property is the same instance as its internal field, so outside code can also
     * write to it.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    internal val languagesState = MutableLiveData<Event2<List<AppLanguageOption>>>()
    val languages: MutableLiveData<Event2<List<AppLanguageOption>>> = languagesState

    internal val navigationEvents = MutableLiveData<Event2<NavigationEvent>>()
    val navigation: MutableLiveData<Event2<NavigationEvent>> = navigationEvents

    internal val errorState = MutableLiveData<ErrorState>()

    internal val webLinkEvents = MutableLiveData<Event2<Pair<String, String>>>()
    val webLink: MutableLiveData<Event2<Pair<String, String>>> = webLinkEvents

    internal val refreshEvents = MutableLiveData<Event2<Unit>>()
    val refresh: MutableLiveData<Event2<Unit>> = refreshEvents

    /**
     * Starts null and is filled only by a successful terms fetch; the cached-link checks read it
     * first.
     */
    internal val latestTermsFlow = MutableStateFlow<LatestTermsEntity?>(null)
    val latestTerms = latestTermsFlow

    internal val countryOptionsState = MutableLiveData<Event2<List<AppLanguageOption>>>()
    val countryOptions: MutableLiveData<Event2<List<AppLanguageOption>>> = countryOptionsState

    internal val testerEvents = MutableLiveData<Event2<Unit>>()
    val testerEventsLiveData: MutableLiveData<Event2<Unit>> = testerEvents

    /**
     * Seeds loading with the login flag; setValue requires the main thread, so the view model must
     * be constructed there.
     */
    init {
        loadingState.setValue(configUseCase.isLoginFlagSet())
    }

    /**
     * Each call launches a new independent coroutine, so repeated calls run fetches side by side
     * instead of replacing one another.
     */
    fun getSystemLanguages() = viewModelScope.launch { getSystemLanguagesFlow() }

    fun onServiceTerms(title: String) = viewModelScope.launch { serviceTerms(title) }

    fun onPrivacyPolicy(title: String) = viewModelScope.launch { privacyPolicy(title) }
}
