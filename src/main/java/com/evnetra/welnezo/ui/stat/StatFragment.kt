/*
 * Shows a list of Stat rows for one story chapter. onViewCreated reads the StatArgs parcelable
 * from the "event" argument, sets up the toolbar and RecyclerView through the hand-built
 * FavoriteSectionBinding, and asks StatViewModel to load. The view model's LiveData streams come
 * back through observers registered in onActivityCreated. The list goes to StatListObserver,
 * loading flags show or hide the loading overlay, and StatEvent values become toasts, with Error
 * also sending the user home. The adapter is created once per fragment and attached to each new
 * view, and onDestroyBinding detaches it before dropping the binding.
 */
package com.evnetra.welnezo.ui.stat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bi.EventHandlers
import bi.StatListObserver
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.StatHeaderHolder
import com.evnetra.welnezo.holder.StatHolder
import com.evnetra.welnezo.holder.StatLockHolder
import com.evnetra.welnezo.model.Stat
import analytics.ScreenTracker
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import app.ui.binding.FavoriteSectionBinding
import event.EventObserver
import ra.ViewUtils
import rg.EventNavigator
import com.evnetra.welnezo.navigation.NavigationEvent
import sa.build
import tg.StatEvent
import vg.ViewModelOwner

class StatFragment : BaseFragment() {

    private val viewModelLazy by viewModels<StatViewModel>()

    override val viewModelOwner: ViewModelOwner
        get() = getViewModel()

    private fun getViewModel() = viewModelLazy

    private val mainViewModelLazy by activityViewModels<MainViewModel>()

    /**
     * Built on first use and passed to all three row types, so every holder gets the same handler
     * instance, which is tied to both this screen's view model and the activity's.
     */
    private val eventHandlers by lazy { EventHandlers(getViewModel(), mainViewModelLazy) }

    private fun getEventHandlers() = eventHandlers

    /**
     * Maps each Stat subclass to its holder and diff callback. The lazy block runs once, so the
     * same adapter is reused when the view is recreated and has to be detached in
     * onDestroyBinding.
     */
    private val adapterLazy by lazy {
        AdapterBuilder<Stat>().apply {
            add(
                Stat.Header::class,
                StatHeaderHolder.DIFF_CALLBACK,
                getEventHandlers(),
                StatHeaderHolder.CREATOR
            )
            add(
                Stat.Ending::class,
                StatHolder.DIFF_CALLBACK,
                getEventHandlers(),
                StatHolder.CREATOR
            )
            add(
                Stat.Lock::class,
                StatLockHolder.DIFF_CALLBACK,
                getEventHandlers(),
                StatLockHolder.CREATOR
            )
        }.build()
    }

    private var binding: FavoriteSectionBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = getViewModel()

        // LiveData keeps its latest value, so values that load sets in onViewCreated before these
        // observers attach are still delivered once observation starts.
        viewModel.statListLive.observe(viewLifecycleOwner, StatListObserver(this))
        viewModel.uiEventsLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // Error shows a toast and then leaves the screen for home, while Message only
                // shows a toast. Error carries either the no-ending string or the view model's
                // default.
                when (it) {
                    is StatEvent.Error -> {
                        showToast(it.value)
                        EventNavigator.navigateToHome(findNavController(), this, null)
                    }
                    is StatEvent.Message -> showToast(it.value)
                }
            }
        )
        viewModel.loadingStateLive.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.stat_fragment, container, false)
        // Id of the child view that could not be found, reported in the exception below
        var missingId = R.id.recycler_stat
        val recyclerView = ViewUtils.findChildViewById(view, R.id.recycler_stat) as RecyclerView?
        if (recyclerView != null) {
            // missingId moves to the toolbar before that lookup. If the recycler is found but the
            // toolbar is not, the exception names toolbar_stat rather than recycler_stat.
            missingId = R.id.toolbar_stat
            val toolbar = ViewUtils.findChildViewById(view, R.id.toolbar_stat) as ActionToolbar?
            if (toolbar != null) {
                // Assumes the layout's root is a CoordinatorLayout. The binding is stored so that
                // onViewCreated and onDestroyBinding can reach its views.
                return FavoriteSectionBinding(view as CoordinatorLayout, recyclerView, toolbar).also {
                    binding = it
                }.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyBinding() {
        // The adapter outlives this view, so clearing it here unregisters the old RecyclerView
        // from it before the binding is released. binding!! throws if no binding was created.
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(
            this,
            ""
        )

        // Without StatArgs the method returns before the toolbar, adapter and load are set up,
        // which leaves an empty screen.
        val statArgs = arguments?.getParcelable<NavigationEvent.StatArgs>("event") ?: return
        val viewBinding: FavoriteSectionBinding = binding!!

        viewBinding.toolbar.setBackAction(true) {
            EventNavigator.navigateToHome(findNavController(), this, null)
        }
        viewBinding.toolbar.title = resources.getString(R.string.my_chapter_ending)

        viewBinding.recyclerView.adapter = adapterLazy
        // Each recreated view has a fresh RecyclerView, so the decoration is added only once per
        // list.
        viewBinding.recyclerView.addItemDecoration(
            IntervalItemDecoration(
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.stat_list_bottom_offset)
            )
        )

        // The loading overlay stays up from this call until the use case succeeds or fails.
        getViewModel().load(
            statArgs.storyId,
            statArgs.chapterId,
            statArgs.storyName
        )
    }
}
