/*
 * Hosts the UGC tab as a Compose screen and turns the UGC view model's events into Android UI: a
 * toast or retry dialog for errors, navigation, a play-type picker, opening links in another app,
 * and login redirects. Both view models are scoped to the activity, so their state outlives this
 * fragment's view and is shared with other fragments of the host activity. All observers are
 * registered in initView against the view lifecycle. Pushes from the main view model scroll the
 * list to the top, and a login reloads the tabs. The compose view reads full-screen state from the
 * main view model, and onResume leaves full-screen.
 */
package com.evnetra.welnezo.ui.main.ugc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.bottomsheet.SelectItemBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.refreshMainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.welnezo.ending.ErrorState
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UgcFragment : UgcFragmentHiltBase<UgcViewModel>() {

    /**
     * Activity-scoped, so every fragment of the host activity that asks for this type gets the
     * same instance, and it survives this fragment's view being destroyed.
     */
    private val ugcViewModelLazy: UgcViewModel by activityViewModels()

    private val mainViewModelLazy: MainViewModel by activityViewModels()

    /**
     * Hands the base class the activity-scoped instance rather than one scoped to this fragment.
     */
    override val viewModel: UgcViewModel get() = ugcViewModelLazy

    fun getMainViewModel() = mainViewModelLazy

    override fun initData() {
    }

    override fun initView() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns. collectLatest cancels unfinished handling of an older push once a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().pushFlow.collectLatest {
                    viewModel.moveScrollToTopEvent()
                }
            }
        }

        viewModel.apply {
            errorEventsLive.observe(viewLifecycleOwner, EventObserver { errorState ->
                when (errorState) {
                    is ErrorState.NormalError -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.common_toast_title_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    is ErrorState.NetworkError -> {
                        // Confirming reloads the whole tab list rather than repeating whatever
                        // request failed.
                        val data = TextDialog.Data(
                            title = getString(R.string.chat_popup_title_network_error),
                            content = getString(R.string.chat_popup_label_chatgtp_error),
                            buttonTextRes = R.string.common_popup_button_retry
                        )
                        TextDialog().apply {
                            dialogData = data
                            onConfirmClick = {
                                this@UgcFragment.viewModel.loadUgcTabs()
                            }
                            // Shown through childFragmentManager, so the dialog belongs to this
                            // fragment.
                            show(this@UgcFragment.childFragmentManager, "InputDialog")
                        }
                    }

                    else -> Unit
                }
            })

            navigationEventsLive.observe(
                viewLifecycleOwner,
                EventObserver { navigation ->
                    Navigator.navigateTo(
                        findNavControllerForDestination(R.id.mainBottomNavUgc),
                        navigation
                    )
                }
            )
            playTypeEventsLive.observe(viewLifecycleOwner, EventObserver { currentPlayType ->
                val values = UgcPlayType.values().toList()
                SelectItemBottomSheet().apply {
                    title = R.string.ugc_popup_title_select_content
                    items =
                        values.map {
                            it.display.resolve(
                                this@UgcFragment.requireContext()
                            )
                        }
                    // The labels are built in the same order as values, so indices match both
                    // ways. If currentPlayType is not in the list, indexOf returns -1.
                    selectedIndex = values.indexOf(currentPlayType)
                    onClick = { index ->
                        values.getOrNull(index)?.let {
                            viewModel.changePlayType(it)
                        }
                    }
                    show(this@UgcFragment.childFragmentManager, "SelectItemBottomSheet")
                }
            })
            stringEventsLive.observe(viewLifecycleOwner, EventObserver { uri ->
                try {
                    val activity = requireActivity()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    // The inner catch swallows any failure from startActivity, including the case
                    // where no app can handle the URI, so a bad link fails silently.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                } catch (e: ActivityNotFoundException) {
                }
            })

            loginRedirectEventsLive.observe(viewLifecycleOwner, EventObserver {
                // true refreshes the main activity, while false clears its state instead.
                if (it) {
                    refreshMainActivity()
                } else {
                    clearMainActivityState()
                }
            })
        }

        getMainViewModel()
            .userUpdate
            .observe(viewLifecycleOwner) {
                if (it is UserUpdate.Login) {
                    viewModel.loadUgcTabs()
                    // Resetting to None prevents the same Login value from reloading the tabs
                    // again when this observer re-attaches after the view is recreated.
                    getMainViewModel().mutableUserUpdate.value = UserUpdate.None
                }
            }
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, in step with the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The LiveData is read as a flow. Until its first value arrives, the screen treats
                // full-screen as off.
                val isFullScreen by getMainViewModel().fullScreen.asFlow().collectAsState(false)
                UgcScreen(isFullScreen, viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this tab never stays in full-screen.
        getMainViewModel().exitFullScreen()
    }
}
