/*
 * Builds a tester screen whose switches show and write flags held by the view model's
 * configUseCase, and whose menu items copy identifiers to the clipboard. Menu clicks post Event2
 * values to the view model's mutable events. The observers registered in onActivityCreated react
 * to them by setting switches, copying text or showing a snack. The binding exists only between
 * onCreateView and clearBindings. Each activity-scoped user emission re-reads the switch states
 * from configUseCase and disables the ad switches for premium users.
 */
package com.evnetra.welnezo.ui.tester

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GADebugTool
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.snack
import base.Cleanable
import app.ui.binding.TesterFragmentBinding
import navigation.navController
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import event.Event2
import event.EventObserver
import analytics.ScreenTracker

@AndroidEntryPoint
class TesterFragment : TesterFragmentBase() {
    internal val viewModel: TesterViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private var _binding: TesterFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after clearBindings, so only view-lifetime callbacks
     * may use it.
     */
    private val binding get() = _binding!!

    override fun clearBindings() {
        _binding = null
    }

    /**
     * Hands the fragment-scoped view model to the base class as its Cleanable.
     */
    override fun getCleanable(): Cleanable = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(viewModel) {
            // Every observer is bound to viewLifecycleOwner, so its callbacks stop once the view
            // is destroyed and never reach a cleared binding.
            toggleEvent.observe(viewLifecycleOwner, EventObserver {
                binding.adMenu.switchView.isChecked = it
            })
            enabledEvent.observe(viewLifecycleOwner, EventObserver {
                binding.adPopupMenu.switchView.isChecked = it
            })
            completeEvent.observe(viewLifecycleOwner, EventObserver {
                binding.eventDebugMenu.switchView.isChecked = it
            })
            // Copies the event text as a plain-text clip with no label.
            messageEvent.observe(viewLifecycleOwner, EventObserver {
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(null, it))
            })
            // The menu handlers below route both success and failure notices through this event,
            // so both appear as snacks.
            errorEvent.observe(viewLifecycleOwner, EventObserver {
                snack(it)
            })
        }
        // Runs on every user emission. The premium branch only disables the switches and never
        // re-enables them, so they stay disabled for the rest of this view's life.
        mainViewModel.user.observe(viewLifecycleOwner) { u ->
            if (u.isPremium) {
                with(binding.adMenu) {
                    switchView.isEnabled = false
                    subTextView.text = "프리미엄 유저는 광고를 볼 수 없습니다."
                    subTextView.isVisible = true
                }
                with(binding.adPopupMenu) {
                    switchView.isEnabled = false
                    subTextView.text = "프리미엄 유저는 팝업을 볼 수 없습니다."
                    subTextView.isVisible = true
                }
            }
            // Reveals the country row's subtext, which onViewCreated hides until the first user
            // arrives.
            with(binding.countryMenu) {
                subTextView.text = u.locale.countryCode
                subTextView.isVisible = true
            }
            with(viewModel) {
                val v = configUseCase
                // Pushing stored values into these events drives the observers above. For example,
                // isAdRemoved() returning true checks adMenu's switch.
                mutableToggleEvent.setValue(Event2(v.isAdRemoved()))
                mutableEnabledEvent.setValue(Event2(v.isSyncNeeded()))
                mutableCompleteEvent.setValue(Event2(v.hasStoredFlag()))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.tester_fragment, container, false).also {
        // Binding happens here so that binding is ready when onViewCreated runs.
        _binding = TesterFragmentBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        with(binding) {
            toolbar.setOnBackClickListener {
                Navigator.navigateWithArgs(navController, null)
            }
            with(adMenu) {
                titleView.setText("광고 보기")
                switchView.isVisible = true
                setOnCheckedChangeListener {
                    // The second argument is always true, whichever way the switch moves.
                    viewModel.configUseCase.setAdFlags(it, true)
                }
            }
            with(adPopupMenu) {
                titleView.setText("광고패스 구매 유도 팝업 보기")
                switchView.isVisible = true
                setOnCheckedChangeListener {
                    viewModel.configUseCase.setDarkMode(it)
                }
            }
            with(countryMenu) {
                titleView.setText("접속국가")
                // The country row is display-only and its switch cannot be toggled.
                switchView.isEnabled = false
                subTextView.isVisible = false
            }
            with(eventDebugMenu) {
                titleView.setText("이벤트 디버깅 다이얼로그 보기")
                switchView.isVisible = true
                setOnCheckedChangeListener { enabled ->
                    mainViewModel.let {
                        // Notifications are enabled only when the switch is on and the build is a
                        // debug build, so turning the switch on in a non-debug build still posts
                        // false. The event flag below is stored either way.
                        it.notificationEnabled.setValue(enabled && GADebugTool.isDebugBuild())
                    }
                    viewModel.configUseCase.setEventFlag(enabled)
                }
            }
            with(adInspectorMenu) {
                titleView.setText("Ad Inspector - " + MobileAds.getVersion())
                setMenuClickListener {
                    MobileAds.openAdInspector(requireContext(), TesterFragmentCallbacks(this@TesterFragment))
                }
            }
            with(fcmTokenMenu) {
                titleView.setText("FCM 토큰 복사")
                setMenuClickListener {
                    with(viewModel) {
                        // The token stays null until the fetch started at the end of onViewCreated
                        // completes, so an early tap shows the retry notice instead.
                        val token = fcmToken.value
                        val te = mutableErrorEvent
                        if (token != null) {
                            // The message is posted before the notice, so the clip is set before
                            // the confirmation snack appears.
                            mutableMessageEvent.setValue(Event2(token))
                            te.setValue(Event2("FCM 토큰이 클립보드에 복사되었습니다."))
                        } else {
                            te.setValue(Event2("FCM 토큰 가져오는 중입니다. 잠시 후 다시 시도해주세요."))
                        }
                    }
                }
            }
            with(fbInstallationMenu) {
                titleView.setText("FB Installation ID 복사")
                setMenuClickListener {
                    with(viewModel) {
                        // A blank result counts as missing and leads to the failure notice.
                        val r = configUseCase.getFcmToken().ifBlank { null }
                        val te = mutableErrorEvent
                        if (r != null) {
                            mutableMessageEvent.setValue(Event2(r))
                            te.setValue(Event2("Fb Installation ID가 클립보드에 복사되었습니다."))
                        } else {
                            te.setValue(Event2("Fb Installation ID 가져오기가 실패했습니다. 앱을 다시 껐다 켜주세요."))
                        }
                    }
                }
            }
        }

        // The token is requested after all listeners are set up, and its completion goes to a
        // TesterFragmentCallbacks wrapping this fragment.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TesterFragmentCallbacks(this))
    }

    companion object {
        const val defaultIndex = 0
    }
}
