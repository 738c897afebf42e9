/*
 * Shows the notice list screen. The ToNotice navigation event from the arguments starts the load,
 * and the fragment observes the view model's notice list and loading events. The list goes to a
 * recycler adapter whose rows report taps to the expand listener, and the screen switches between
 * the list and an empty-state image. The toolbar back button and the base class's back handler
 * both call the same routine, which navigates with null arguments.
 */
package com.evnetra.welnezo.ui.notice

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.NoticeHolder
import com.evnetra.welnezo.model.Notice
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import app.ui.binding.NoticeFragmentBinding
import event.EventObserver
import androidx.navigation.fragment.findNavController
import analytics.ScreenTracker

class NoticeFragment : HiltNoticeFragment<NoticeViewModel, NoticeFragmentBinding>() {

    private val viewModelDelegate: NoticeViewModel by viewModels()
    /**
     * Lazy, so the listener and adapter are built on first use and then share the fragment's view
     * model for the fragment's lifetime.
     */
    private val listenerDelegate by lazy { NoticeExpandListener(viewModelDelegate) }
    private val adapterDelegate by lazy {
        AdapterBuilder<Notice>().apply {
            // Registers Notice rows with their diff callback, click listener and holder factory.
            add(Notice::class, NoticeHolder.diffCallback, listenerDelegate, NoticeHolder.CREATOR)
        }.let(::ChatAdapter)
    }

    override val backFunc: () -> Unit
        get() = ::backNavigation
    override val viewModel get() = viewModelDelegate

    override fun observeViewModel() {
        // API 33 and later take the typed getParcelable overload; older versions use the
        // deprecated one.
        val noticeEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("event", NavigationEvent.ToNotice::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NavigationEvent.ToNotice>("event")
        } ?: return
        // The event's id is passed down so that notice is mapped as already expanded.
        viewModel.load(selectedNoticeId = noticeEvent.id)
    }

    override fun observeUi() {
        with(viewModel) {
            notices.observe(viewLifecycleOwner) { notices ->
                if (notices.isNotEmpty()) {
                    binding.imgListEmpty.isVisible = false
                    binding.recyclerNotice.isVisible = true
                    adapterDelegate.submitList(notices)
                } else {
                    binding.recyclerNotice.isVisible = false
                    binding.imgListEmpty.isVisible = true
                }
            }

            loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { loading ->
                if (loading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            })
        }
    }

    override fun initViews() {
        binding.recyclerNotice.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = adapterDelegate
            // Only bottom padding is set; left, top and right become zero.
            setPadding(0, 0, 0, requireContext().resources.getDimensionPixelOffset(R.dimen.notice_list_bottom))
        }

        binding.toolbarNotice.setOnBackClickListener { backNavigation() }
    }

    private fun backNavigation() {
        Navigator.navigateWithArgs(findNavController(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenTracker.trackFragment(this, "")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are attached here with viewLifecycleOwner, so they are removed when the view
        // is destroyed.
        observeUi()
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached from the
        // recycler before the view goes away.
        binding.recyclerNotice.adapter = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Logs on every resume, and does nothing once the view model has cleared its tracker.
        viewModel.tracker?.logToNotice()
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): NoticeFragmentBinding =
            NoticeFragmentBinding.inflate(layoutInflater, container, false)

}
