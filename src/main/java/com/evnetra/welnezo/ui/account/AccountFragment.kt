/*
 * Runs the account settings screen: it shows the password-change, logout and withdrawal entries
 * and turns AccountViewModel events into navigation, analytics tagging and toasts. onCreateView
 * stores the inflated binding, onViewCreated attaches the click listeners, and onActivityCreated
 * subscribes to the view models with the view lifecycle, so every observer ends with the view. The
 * nullable binding is shared by these callbacks and by clearBindings, so its `!!` reads depend on
 * that order.
 */
package com.evnetra.welnezo.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker
import base.Cleanable
import app.ui.binding.AccountBinding
import co.ab180.airbridge.Airbridge
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.showToastResource
import dagger.hilt.android.AndroidEntryPoint
import app.welnezo.ending.ErrorState
import event.Event
import event.EventObserver

@AndroidEntryPoint
class AccountFragment : HiltAccountFragment() {

    /**
     * Scoped to this fragment, while mainViewModel is shared with the host activity and supplies
     * the signed-in user.
     */
    private val accountViewModel by viewModels<AccountViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Set in onCreateView and cleared in clearBindings; any `binding!!` outside that window
     * throws.
     */
    private var binding: AccountBinding? = null

    override fun getCleanable(): Cleanable = accountViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        accountViewModel.apply {
            navigation.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigateTo(findNavController(), it)
            })
            // EventObserver handles each user event once. The handler tags analytics, Airbridge
            // and Crashlytics with the user's email, id and adult flag, then queues a ToLogin
            // navigation.
            user.observe(viewLifecycleOwner, EventObserver {
                requireContext().let { context ->
                    UserAnalytics.setUserProperties(
                        context,
                        it
                    )
                }
                Airbridge.getCurrentUser().setEmail(it.email)
                Airbridge.getCurrentUser().setId("${it.userId}")
                Airbridge.getCurrentUser().setAlias("is_adult", "${it.isCertifiedAdult}")
                FirebaseCrashlytics.getInstance().setUserId("${it.userId}")
                // Assigning value updates the LiveData at once on the main thread, unlike the
                // postValue used by the password menu.
                accountViewModel.navigationLiveData.value = Event(
                    NavigationEvent.ToLogin(
                        R.id.action_navAccount_to_navLogin,
                        false
                    )
                )
            })
            // FinishError also runs the same navigateWithArgs call as the toolbar back button
            // before its toast, while NormalError only shows a toast. Any other state is ignored.
            messages.observe(viewLifecycleOwner, EventObserver { state ->
                when (state) {
                    is ErrorState.FinishError -> {
                        Navigator.navigateWithArgs(findNavController(), null)
                        showToastResource(state.msg)
                    }
                    is ErrorState.NormalError -> {
                        showToastResource(state.msg)
                    }
                    else -> {}
                }
            })
        }
        mainViewModel.user.observe(viewLifecycleOwner, {
            // Re-evaluated on each user emission, so the password entry follows the latest user's
            // sso field.
            binding!!.apply {
                // Accounts signed in through SSO have no password to change
                if (!it.sso.isNullOrEmpty()) {
                    // Example: sso "" or null keeps the entry visible; any non-empty value hides
                    // it.
                    menuAccountPasswordSetting.isVisible = false
                } else {
                    menuAccountPasswordSetting.isVisible = true
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding =
            AccountBinding.inflate(inflater, container, false).also {
                this.binding = it
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        binding!!.apply {
            toolbarAccount.setOnBackButtonClickListener {
                Navigator.navigateWithArgs(findNavController(), null)
            }

            menuAccountPasswordSetting.apply {
                titleView.text = getString(R.string.passchange_screen_title_change_password)
            }

            menuAccountLogout.apply {
                this.titleView.text = getString(R.string.account_screen_title_logout)
                this.setMenuClickListener {
                    accountViewModel.logout()
                }
            }

            textWithdraw.setOnClickListener {
                findNavController().navigate(R.id.action_navAccount_to_navWithdrawal)
            }

            // postValue delivers the ToPassword event on a later main-thread pass, not during the
            // click.
            menuAccountPasswordSetting.setMenuClickListener {
                accountViewModel.navigationLiveData.postValue(
                    Event(NavigationEvent.ToPassword(R.id.action_navAccount_to_navPassword))
                )
            }
        }
    }

    /**
     * Called as the view is torn down, after which no observer or listener may touch binding.
     */
    override fun clearBindings() { binding = null }
}
