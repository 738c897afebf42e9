/*
 * Shows the paged comment list for a story, chapter or choice, on top of a shared comments base
 * class that gets its views, adapter, view model and permission manager from the overridden
 * getters. handleArguments copies the ToComments navigation event into the view model and stores
 * it back under "event" with the target comment cleared. setupUi wires the magnifier button and
 * the Compose sort and filter tab, and observeUi sends view-model events on to dialogs,
 * navigation, analytics and the input view. The getters that use binding!! throw if called before
 * inflateBinding has set binding.
 */
package com.evnetra.welnezo.ui.comment

import solrizo.CommentAction
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.ScreenTracker
import app.ui.binding.CommentScreenBinding
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.AlphaToast
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CommentEntry
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.comment.common.CommentInputView
import com.evnetra.welnezo.ui.comment.common.CommonCommentsFragment
import com.evnetra.welnezo.ui.common.compose.tab.CommentOptionTab
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.getParcelableArgument
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger

/**
 * The type arguments fix the view binding, the paged item type, the view-holder event type and the
 * view holder that the base class works with.
 */
@AndroidEntryPoint
class CommentsFragment : CommentsHiltFragment<CommentScreenBinding,
        CommonCommentEntity.CommentEntity,
        CommentViewHolder.CommentViewHolderEvents,
        CommentViewHolder>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val commentsViewModel: CommentsViewModel by viewModels()
    /**
     * Built once with the fragment instance and handed to the base class through
     * getPermissionManager.
     */
    private val permissionManager = PermissionManager(this)
    // Event Handler
    private val eventHandler: CommentEventHandler by lazy {
        // Lazy, so the arguments are read the first time the handler is needed; PlayType.All is
        // used when the event argument or its playType is absent.
        val argument = getParcelableArgument(NavigationEvent.ToComments::class.java)
        val playType = argument?.playType ?: PlayType.All
        CommentEventHandler(commentsViewModel, playType)
    }
    // CommentAdapter
    private val adapter: CommentAdapter by lazy {
        // The first access to the adapter creates the lazy eventHandler, so the arguments are read
        // at that point.
        CommentAdapter(eventHandler)
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) {
        // Not attached to the parent; every binding-backed getter below reads this instance.
        binding = CommentScreenBinding.inflate(inflater, parent, false)
    }

    override fun getCommentAdapter(): PagingDataAdapter<CommonCommentEntity.CommentEntity, CommentViewHolder> =
        adapter

    override fun getAlphaToast(): AlphaToast =
        binding!!.alphaToast

    override fun getComposeView(): ComposeView =
        binding!!.composeViewOption

    override fun getCommentInputView(): CommentInputView =
        binding!!.inputCommentView

    override fun getContainerView(): ViewGroup =
        binding!!.layoutEmpty.layout

    override fun getPermissionManager(): PermissionManager =
        permissionManager

    override fun getRecyclerView(): RecyclerView =
        binding!!.recyclerComments

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tracked under an empty name.
        ScreenTracker.trackFragment(this, "")
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout =
        binding!!.swipeRefresh

    override fun getToolbar(): ActionToolbar =
        binding!!.toolbarComment

    override fun getViewModel(): CommentsViewModel =
        commentsViewModel

    override fun resetState() {
        // Sends the user to login through the navComments-to-login action.
        Navigator.navigateTo(
            findNavControllerForDestination(R.id.navComments),
            NavigationEvent.ToLogin(R.id.action_navComments_to_navLogin, false)
        )
    }

    override fun handleArguments(args: Bundle) {
        // Does nothing when no ToComments event is present. userId is null when mainViewModel has
        // no user, input focus is requested only for the WRITE entry, and a null choiceIds becomes
        // an empty list.
        getParcelableArgument(NavigationEvent.ToComments::class.java)?.let { arg ->
            commentsViewModel.setCommentRequestData(
                userId = mainViewModel.user.value?.userId,
                storyId = arg.storyId,
                storyName = arg.storyName,
                chapterId = arg.episodeId,
                choiceId = arg.choiceId,
                chapterIndex = arg.episodeIndex,
                targetCommentId = arg.targetCommentId,
                writingUri = arg.writingImage,
                fromChatTop = arg.fromChatTop,
                immediatelyFocus = arg.entry == CommentEntry.WRITE,
                type = arg.type,
                choiceIds = arg.choiceIds.orEmpty(),
                playType = arg.playType
            )

            // The target comment is handled once, so it is not kept in the saved event
            args.putParcelable("event", NavigationEvent.ToComments(
                from = arg.from,
                storyId = arg.storyId,
                storyName = arg.storyName,
                episodeId = arg.episodeId,
                episodeIndex = arg.episodeIndex,
                choiceId = arg.choiceId,
                writingImage = arg.writingImage,
                type = arg.type,
                fromChatTop = arg.fromChatTop,
                entry = arg.entry,
                where = arg.where,
                targetCommentId = null,
                choiceIds = arg.choiceIds,
                playType = arg.playType
            ))

            // The observers in observeUi call commentCallbacks with ?., so nothing is logged if
            // this line never ran.
            commentCallbacks = CommentEventLogger(arg.storyId, arg.storyName, arg.playType, false)
        }
    }

    override fun setupUi() {
        super.setupUi()

        // Acts only when both a choiceId and a writing image exist. It posts (choiceId, image
        // URI), which the chapterIdData observer turns into an AttachedImageDialog. For example,
        // choiceId 7 opens the dialog with selectedIndex 7.
        getCommentInputView().setOnMagnifier {
            val model = commentsViewModel
            model.commentRequestInfoData.value?.choiceId?.let { choiceId ->
                if (model.writeCommentInfoData.value?.writingImage != null) {
                    val writingImage = model.writeCommentInfoData.value!!
                    model.chapterIdData.value =
                        Event(choiceId to model.writeCommentInfoData.value!!.writingImage!!)
                    // The analytics event for the magnified image is posted only when the episode
                    // index is known.
                    model.commentRequestInfoData.value?.episodeIndex?.let { chapter ->
                        model.showWritingImageData.value = Event(
                            CommentAction.ShowWritingImage(
                                chapterIndex = chapter,
                                choiceId = choiceId,
                                type = writingImage.type
                            )
                        )
                    }
                }
            }
        }

        // Nothing is drawn until commentRequestInfoData has a value. The tab redraws on each
        // change, and a new order keeps the current orderBy and replaces only its field.
        binding!!.composeViewOption.setContent {
            val commentSortOption = commentsViewModel.commentRequestInfoData.observeAsState()
            commentSortOption.value?.run {
                CommentOptionTab(
                    currentOrder = orderBy.field,
                    isCheckedLanguageFilter = isLanguageFilterOn,
                    onClickOrder = { orderField ->
                        commentsViewModel.updateOrderBy(
                            this.orderBy.copy(
                                field = orderField
                            )
                        )
                    },
                    onClickCheckBox = {
                        commentsViewModel.toggleLanguageFilter()
                    },
                )
            }
        }
    }

    override fun observeUi() {
        super.observeUi()
        val model = commentsViewModel

        viewLifecycleOwner.lifecycleScope.launch {
            // This is tied to the view lifecycle, not the fragment's. Collection stops below
            // CREATED and ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops the handling of an older load state when a newer one
                // arrives.
                adapter.loadStateFlow.collectLatest {
                    // Keep the item count unless the list finished loading empty
                    if (it.source.refresh !is LoadState.NotLoading || !it.append.endOfPaginationReached || adapter.itemCount >= 1) {
                        model.pendingPosition = adapter.itemCount
                    }
                }
            }
        }

        // A null info value leaves the toolbar title unchanged.
        model.writeCommentInfoData.observe(viewLifecycleOwner) {
            if (it != null) {
                // USERINPUTCHOICE and STATISTICS get their own titles; every other type uses the
                // generic comment title.
                val titleVal = when (it.type) {
                    CommentType.USERINPUTCHOICE -> getString(R.string.comment_screen_label_image_comment)
                    CommentType.STATISTICS -> getString(R.string.comment_screen_title_choice_comment)
                    else -> getString(R.string.common_screen_title_comment)
                }
                binding!!.toolbarComment.setCenterTitle(titleVal)
            }
        }

        // Navigation targets come from the view model and always run from the navComments
        // destination.
        model.navigationEventLive.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(
                findNavControllerForDestination(R.id.navComments),
                it
            )
        })
        // The write event's chapter, spoiler flag, id and type are passed straight to the logger.
        model.commentEvent.observe(viewLifecycleOwner, EventObserver {
            commentCallbacks?.logWriteEvent(
                it.chapterId,
                it.chapterIndex,
                it.spoiler,
                it.id,
                it.type
            )
        })
        model.likeStateEventLive.observe(viewLifecycleOwner, EventObserver {
            // The pair carries (isLike, item). The cast needs the item to be a CommentEntity; the
            // shown code checks nothing else.
            val item = it.second as CommonCommentEntity.CommentEntity
            val isLike = it.first
            commentCallbacks?.logLikeEvent(
                item.chapter.chapterIndex,
                isLike,
                item.ccId,
                item.numOfLikes,
                item.type,
                false
            )
        })

        // The first value is the choice id posted by the magnifier handler, shown in the dialog as
        // selectedIndex next to the image URI.
        model.chapterIdData.observe(viewLifecycleOwner, EventObserver<Pair<Int, Uri?>> {
            val (selectedIndex, imageUri) = it
            AttachedImageDialog().apply {
                this.imageUri = imageUri
                this.selectedIndex = selectedIndex
            }.show(childFragmentManager, "AttachedImageDialog")
        })


        model.writingTripleData.observe(viewLifecycleOwner, EventObserver {
            val (image, type, isImage) = it
            // A null image returns from the lambda, so the input view keeps its current
            // attachment.
            getCommentInputView().bindAttachment(image ?: return@EventObserver, type, isImage)
        })

        model.showWritingImageData.observe(viewLifecycleOwner, EventObserver {
            commentCallbacks?.let { callback ->
                val categoryLog = when (it.type) {
                    CommentType.STATISTICS -> "magnify_stats_writing_comment"
                    else -> "magnify_image_writing_comment"
                }
                AnalyticsLogger.logEvent(
                    categoryLog, *arrayOf(
                        "story" to callback.storyName,
                        "story_id" to callback.storyId.toString(),
                        "chapter" to it.chapterIndex.toString(),
                        "choice_id" to it.choiceId.toString(),
                    )
                )
            }
        })

        model.refreshEventLive.observe(viewLifecycleOwner, EventObserver<Unit> {
            // Each refresh event adds the ending-comment refresh flag to navigationArgs.
            navigationArgs.add("arg_refresh_ending_comment" to true)
        })
    }


    override fun getPlayType(): PlayType {
        // API 33 and later use the typed getParcelable, and older versions use the deprecated one.
        // After handleArguments this reads the rewritten event, which keeps the original playType.
        // A missing bundle, event or playType gives PlayType.All.
        val playType = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("event", NavigationEvent.ToComments::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<NavigationEvent.ToComments>("event")
            }
        }?.playType
            ?: PlayType.All
        return playType
    }

}
