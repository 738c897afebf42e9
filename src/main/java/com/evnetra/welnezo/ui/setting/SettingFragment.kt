/*
 * Builds the settings screen: initViews labels each menu row and attaches its click handler, and
 * initListeners observes the shared MainViewModel user and the fragment's SettingViewModel
 * streams. Row clicks either call SettingViewModel methods or write wrapped values into its
 * mutable state. The observers answer the view model's one-shot events by showing option bottom
 * sheets, navigating, opening links or licences, refreshing or clearing the main activity, or
 * restarting at the splash screen. Language choices go to MainViewModel, while tester country
 * choices and the vibrate switch go through SettingViewModel and its configUseCase.
 */
package com.evnetra.welnezo.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker
import app.ui.binding.MenuScreenBinding
import app.welnezo.content.AppLanguageOption
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.splash.SplashActivity
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastMessage
import event.Event
import event.Event2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import event.EventObserver
import java.util.Locale

internal class SettingFragment : BaseSettingFragment<SettingViewModel, MenuScreenBinding>() {

    /**
     * Scoped to this fragment, so the instance survives configuration changes and is cleared when
     * the fragment is finally destroyed; getViewModel hands this same instance to the base class.
     */
    private val settingViewModelDelegate by viewModels<SettingViewModel>()
    /**
     * Scoped to the host activity, so this is the same MainViewModel instance that the activity
     * and its other fragments see, including its user LiveData.
     */
    private val mainViewModelDelegate by activityViewModels<MainViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MenuScreenBinding {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container itself.
        return MenuScreenBinding.inflate(inflater, container, false)
    }

    /**
     * Intentionally empty: every observer is registered in initListeners instead.
     */
    override fun observeViewModel() {
    }

    override fun initListeners() {
        // Runs on every user emission, so the language row text is rewritten and its click
        // listener replaced each time; the tester row is only ever made visible here, never hidden
        // again.
        mainViewModelDelegate.user.observe(viewLifecycleOwner) { user ->
            val languageTextView = binding.menuTwo.subTextView
            languageTextView.text = user.locale.languageDisplay
            languageTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_gray_500,
                0
            )

            binding.menuTwo.setMenuClickListener {
                // The view model answers through the languages stream observed below, which opens
                // the picker sheet.
                getViewModel().getSystemLanguages()
            }

            if (user.isTester) {
                binding.menuOne.visibility = View.VISIBLE
            }
        }

        with(getViewModel()) {
            // Keeps the vibrate switch in step with the view model's boolean whenever the view is
            // (re)created.
            loading.observe(viewLifecycleOwner) {
                binding.menuSeven.switchView.isChecked = it
            }

            loadingEvents.observe(viewLifecycleOwner, EventObserver {
                // true asks the main activity to refresh, false clears its saved state; both
                // helpers are called from this fragment.
                if (it) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            })

            // Each event builds a new sheet whose options come straight from the view model, so
            // the list's selected flags decide what appears checked.
            languages.observe(viewLifecycleOwner, EventObserver { languages ->
                val bottomSheet: OptionsBottomSheet =
                    OptionsBottomSheet().also {
                        it.title = getString(R.string.settings_screen_title_language_setting)
                        it.options = languages
                        it.onClick = { item ->
                            (item as? AppLanguageOption)?.code?.let {
                                mainViewModelDelegate.updateLanguage(it)
                            }
                        }
                    }

                // The language and country sheets are both shown under this same tag on the child
                // fragment manager.
                bottomSheet.show(childFragmentManager, "OptionItemBottomSheet")
            })

            navigation.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigateTo(findNavController(), it)
            })

            webLink.observe(viewLifecycleOwner, EventObserver { item ->
                val activity = requireActivity()
                // item.second holds the URL text; ACTION_VIEW lets the system choose an app able
                // to open it.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(item.second)
                )
                try {
                    // startActivity throws when no installed activity can handle the intent, which
                    // the catch below swallows.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // No activity available to open the link
                }
            })

            refresh.observe(viewLifecycleOwner, EventObserver {
                // The licences screen reads its title from a static setting, so the title has to
                // be set before the activity starts.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.settings_screen_title_opensource_license))
                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
            })

            countryOptions.observe(viewLifecycleOwner, EventObserver { countries ->
                val bottomSheet: OptionsBottomSheet =
                    OptionsBottomSheet().also {
                        it.title = "국가 설정 (Tester)"
                        it.options = countries
                        it.onClick = { item ->
                            val country = (item as AppLanguageOption).code
                            getViewModel().run { viewModelScope.launch { setCountryForTester(country) } }
                        }
                    }

                bottomSheet.show(childFragmentManager, "OptionItemBottomSheet")
            })

            messageEventsExposed.observe(viewLifecycleOwner, EventObserver {
                showToastMessage(it.resolve(requireContext()))
            })

            testerEventsLiveData.observe(viewLifecycleOwner, EventObserver {
                val intent = Intent(requireContext(), SplashActivity::class.java)
                // The current activity is finished and the splash activity started, so the app
                // runs through its start-up path again.
                requireActivity().finish()
                startActivity(intent)
            })
        }
    }

    override fun initViews() {
        with(binding) {
            toolbar.apply {
                setOnBackClickListener {
                    // Passing null arguments delegates the back step to Navigator.
                    Navigator.navigateWithArgs(findNavController(), null)
                }
            }

            menuFive.run {
                titleView.text = getString(R.string.common_popup_title_alert)
                subTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_right_gray_500,
                    0
                )
                setMenuClickListener {
                    // Writing .value posts synchronously, which is fine here because click
                    // listeners run on the main thread.
                    getViewModel().navigationEvents.value =
                        Event2(
                            NavigationEvent.ToNotificationSetting(
                                R.id.action_navSetting_to_navSettingNotification
                            )
                        )
                }
            }

            menuSeven.run {
                titleView.text = getString(R.string.settings_screen_title_vibrate)
                switchView.visibility = View.VISIBLE
                setOnCheckedChangeListener {
                    // The preference is stored through configUseCase first, then the view model's
                    // loading state is set to the same value.
                    getViewModel().configUseCase.setSwipeEnabled(it)
                    getViewModel().loadingState.value = it
                }
            }

            menuTwo.run {
                titleView.text = getString(R.string.settings_screen_title_language_setting)
            }

            menuOne.run {
                titleView.text = "국가 설정 (Tester)"
                setMenuClickListener {
                    getViewModel().apply {
                        val currentCountry = configUseCase.getCountryCode()
                        val selectedCountry =
                            listOf(Locale.KOREA, Locale.US, Locale.JAPAN).find {
                                it.country == currentCountry
                            }?.country
                        // Builds four options: the leading automatic entry, ticked only when no
                        // locale matched, followed by one per locale with its display name.
                        countryOptionsState.value = Event2(
                            listOf(
                                AppLanguageOption("", "자동(IP)", selectedCountry == null)
                            ) + listOf(
                                Locale.KOREA, Locale.US, Locale.JAPAN
                            ).map {
                                AppLanguageOption(
                                    it.country,
                                    it.displayCountry,
                                    it.country == selectedCountry
                                )
                            }
                        )
                    }
                }
            }

            menuSix.run {
                titleView.text = getString(R.string.common_screen_button_service_terms)
                subTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_right_gray_500,
                    0
                )
                setMenuClickListener {
                    // The row's visible title is passed along together with the terms request.
                    getViewModel().onServiceTerms(
                        titleView.text.toString()
                    )
                }
            }

            menuFour.run {
                titleView.text = getString(R.string.more_screen_title_privacy_policy)
                subTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_right_gray_500,
                    0
                )
                setMenuClickListener {
                    // As with the terms row, the shown title accompanies the privacy policy
                    // request.
                    getViewModel().onPrivacyPolicy(
                        titleView.text.toString()
                    )
                }
            }

            menuThree.run {
                titleView.text = getString(R.string.settings_screen_title_opensource_license)
                subTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_right_gray_500,
                    0
                )
                setMenuClickListener {
                    // A Unit payload works as a bare trigger; the licences activity is started by
                    // the refresh observer above.
                    getViewModel().refreshEvents.value = Event2(Unit)
                }
            }
        }
    }

    override fun getViewModel(): SettingViewModel {
        return settingViewModelDelegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports this fragment to ScreenTracker once its view is created.
        ScreenTracker.trackFragment(this, "")
    }
}
