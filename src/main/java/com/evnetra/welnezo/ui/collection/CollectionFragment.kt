/*
 * Shows one story's ending collection screen. A header carries the story details, and a pager
 * holds either the ending collection alone or an achievement tab beside it. Data comes from the
 * fragment-scoped CollectionViewModel, which loadCollection starts from the story id in the
 * navigation task. The fragment reacts to its LiveData streams: the story header, the page setup,
 * errors, messages, loading, opening details and share links. The activity-scoped MainViewModel
 * supplies the current user and does the sharing, so that state is common to every fragment of the
 * activity.
 */
package com.evnetra.welnezo.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsLogger
import analytics.ScreenTracker
import co.ab180.airbridge.Airbridge
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import app.ui.binding.CollectionFragmentBinding
import app.request2.UserStoryParams
import app.welnezo.ending.ErrorState
import event.Event
import event.EventObserver
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToastMessage
import com.evnetra.welnezo.utils.showToastResource
import extension.withNavigationTask
import kotlinx.coroutines.flow.launchIn
import text.ResourceText

class CollectionFragment : CollectionFragmentBase<CollectionViewModel, CollectionFragmentBinding>() {

    override val viewModel: CollectionViewModel by viewModels()
    /**
     * Activity-scoped, so this is the same MainViewModel instance the host activity and its other
     * fragments see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CollectionFragmentBinding = CollectionFragmentBinding.inflate(inflater, container, false)

    override fun setupUi() = with(binding) {
        scrollCollection.setHeader(tabLayout)
        scrollCollection.setStickListener { _ -> }
        scrollCollection.setFreeListener { _ -> }
        toolbarCollection.finnLeftButtonAsListener {
            backNavigation()
        }
        toolbarCollection.finnRightButtonAsShareListener {
            // Sharing only works when the fragment was opened with a ToCollection task; otherwise
            // the tap does nothing. The story id is posted as a string.
            withNavigationTask(NavigationEvent.ToCollection::class.java)?.let {
                viewModel.shareRequest.value = Event(it.storyId.toString())
            }
        }
        layoutCollectionTitle.setOnClickListener {
            viewModel.openStoryDetails()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        AnalyticsLogger.logEvent("view_my_ending_collection_all", "previous_screen" to ScreenTracker.previousScreen)
    }

    override fun observeViewModel() {
        // Runs on every emission, so the header, analytics and cover image refresh whenever the
        // story changes. The analytics event name embeds the story title, giving each story its
        // own event name.
        viewModel.collectionStory.observe(viewLifecycleOwner) { collection ->
            AnalyticsLogger.logEvent(
                "view_my_ending_collection_" + collection.storyTitle,
                "previous_screen" to ScreenTracker.previousScreen
            )
            Airbridge.trackEvent("view_ending_collection", null, collection.storyTitle, null, null, null)
            with(binding) {
                textCollectionStoryName.text = collection.storyTitle
                textCollectionEditorName.text = collection.author
                // Glide.with(view) ties the image request to the view's lifecycle.
                Glide.with(imgCollectionCover)
                    .load(collection.coverImageUrl)
                    .centerCrop()
                    .into(imgCollectionCover)
                imgAdult.isVisible = collection.isAdultStory
            }
        }
        // The emitted triple is destructured as (event, isAchievementMode, type).
        // isAchievementMode is a count, and type selects the starting tab in two-tab mode.
        // Example: (7, 3, ENDING_COLLECTION) builds two tabs and opens index 1. (7, 0, anything)
        // builds only the ending collection tab.
        viewModel.pages.observe(viewLifecycleOwner) { (event, isAchievementMode, type) ->
            with(binding) {
                // A positive count shows the achievement tab next to the ending collection tab
                if (isAchievementMode > 0) {
                    // The order of addFragment calls fixes the positions: 0 is achievements and 1
                    // is the ending collection. The setCurrentItem indices and the titles list
                    // below both rely on this order.
                    val adapter = DynamicFragmentAdapter(
                        this@CollectionFragment
                    ).apply {
                        addFragment(
                            AchievementFragment().apply {
                                arguments = Bundle(1).apply {
                                    putInt("event", event)
                                }
                            }
                        )
                        addFragment(
                            EndingCollectionFragment().apply {
                                arguments = Bundle(1).apply {
                                    putInt("event", event)
                                }
                            }
                        )
                    }
                    // A new adapter is built on each emission, replacing whatever pages the pager
                    // held before.
                    pager.adapter = adapter
                    if (type == CollectionPageType.ENDING_COLLECTION)
                        pager.setCurrentItem(1)
                    else
                        pager.setCurrentItem(0)
                    val titles = listOf(
                        ResourceText(R.string.chat_screen_title_acheivement_board).asString(requireContext()),
                        ResourceText(R.string.common_screen_label_ending_collection).asString(requireContext())
                    )
                    // Attached only after pager.adapter is set; TabLayoutMediator throws if the
                    // ViewPager2 has no adapter at attach time.
                    TabLayoutMediator(tabLayout, pager) { tab, position ->
                        tab.text = titles[position]
                    }.attach()

                    // Runs only in two-tab mode and only when a user is loaded; with a null user
                    // the marks are left untouched. The flow is collected in MainViewModel's
                    // scope, so it does not stop when this fragment's view is destroyed.
                    with(mainViewModel) {
                        val userId = user.value?.userId
                        if (userId != null) {
                            disableAchievementMarksUseCase.invoke(UserStoryParams.Param(userId, event))
                                .launchIn(viewModelScope)
                        }
                    }
                } else {
                    // Single-tab mode: the ending collection is the only page, at position 0, so
                    // no current item needs choosing.
                    pager.adapter = DynamicFragmentAdapter(
                        this@CollectionFragment
                    ).apply {
                        addFragment(
                            EndingCollectionFragment().apply {
                                arguments = Bundle(1).apply {
                                    putInt("event", event)
                                }
                            }
                        )
                    }
                    val titles = listOf(
                        ResourceText(R.string.common_screen_label_ending_collection).asString(requireContext())
                    )
                    TabLayoutMediator(tabLayout, pager) { tab, position ->
                        tab.text = titles[position]
                    }.attach()
                }
            }
        }
        // Only FinishError is acted on: it shows its message and then leaves the screen. Every
        // other error state is ignored here.
        viewModel.errors.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is ErrorState.FinishError -> {
                    showToastResource(state.msg)
                    backNavigation()
                }
                else -> Unit
            }
        })
        viewModel.messages.observe(viewLifecycleOwner, EventObserver { message -> showToastMessage(message) })
        viewModel.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // The NavController is looked up for the navCollection destination, and the received
        // episodeId is handed to the details screen.
        viewModel.openDetails.observe(viewLifecycleOwner, EventObserver { episodeId ->
            Navigator.navigateTo(
                findNavControllerForDestination(R.id.navCollection),
                NavigationEvent.ToDetails(
                    R.id.action_navEndingCollection_to_mainNavDetails,
                    episodeId
                )
            )
        })
        viewModel.shareLink.observe(viewLifecycleOwner, EventObserver { link ->
            with(mainViewModel) {
                // The raw link is turned into a share URL and handed to the activity-scoped view
                // model as a LINK share.
                share(ShareType.LINK, Share.makeShareUrl(link))
            }
        })
    }

    override fun loadCollection() {
        // Without a ToCollection task nothing is loaded. The page type is set first, and both
        // loads use the same storyId.
        withNavigationTask(NavigationEvent.ToCollection::class.java)?.let {
            val storyId = it.storyId
            viewModel.setPageType(it.pageType)
            viewModel.loadEndingCollection(storyId)
            viewModel.loadAchievements(storyId)
        }
    }

    override fun getBackAction(): () -> Unit {
        // Returns the same routine the toolbar's left button uses, so both back paths behave the
        // same way.
        return ::backNavigation
    }

    /**
     * Also called after a FinishError, so an unrecoverable load error closes the screen this way.
     */
    private fun backNavigation() {
        Navigator.navigateWithArgs(findNavController(), null)
    }
}
