/*
 * A dialog that lists a story's makers by role. loadMakers turns pendingStory into a story name
 * and a list of Maker items, and posts both to the view model's mutable LiveData. observeViewModel
 * sends the makers to the adapter and the title to textTitle. setupViews spaces and attaches the
 * RecyclerView and wires the close button. Callers must set pendingStory, and optionally onClose,
 * before the base class calls these hooks.
 */
package com.evnetra.welnezo.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import analytics.ScreenTracker
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.holder.EditorsHolder
import com.evnetra.welnezo.model.Maker
import com.evnetra.welnezo.model.StoryMakers
import app.ui.binding.DetailsMakersBinding
import com.evnetra.app.ui.list.adapter.ItemAdapter
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import makers.BindingDialogFragment
import makers.DetailsMakersViewModel
import com.evnetra.app.ui.list.adapter.AdapterUtils

class DetailsMakersDialog : BindingDialogFragment() {
    private val makersViewModel: DetailsMakersViewModel by viewModels()

    /**
     * Built on first access, so each dialog has one adapter that binds Maker items through
     * EditorsHolder's layout and creator.
     */
    private val adapter: ItemAdapter by lazy {
        AdapterBuilder().run {
            register(Maker::class, EditorsHolder.layoutRes, EditorsHolderFactory(), EditorsHolder.creator)
            AdapterUtils.build(this)
        }
    }

    data class Data(
        val storyName: String,
        var storyMakers: StoryMakers
    )

    /**
     * While this is null, loadMakers posts nothing.
     */
    var pendingStory: Data? = null
    /**
     * Defaults to a no-op, so the close button does nothing unless the caller assigns a handler.
     */
    var onClose: () -> Unit = { }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DetailsMakersBinding.inflate(inflater, container, false)

    /**
     * postValue hands values to observers on a later main-thread pass. For example, a role
     * "Writer" with the names A and B becomes Maker("Writer", "A\nB").
     */
    override fun loadMakers() {
        pendingStory?.let { story ->
            makersViewModel.run {
                mutableStoryName.postValue(story.storyName)
                // One maker entry per role, with the names joined line by line
                mutableMakers.postValue(story.storyMakers.data.map { (title, names) ->
                    Maker(title, names.joinToString("\n"))
                })
            }
        }
    }

    override fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the dialog's view is destroyed.
        makersViewModel.makers.observe(viewLifecycleOwner) { makers -> adapter.setItems(makers) }
        makersViewModel.title.observe(viewLifecycleOwner) { title ->
            (binding as DetailsMakersBinding).textTitle.text = title
        }
    }

    override fun setupViews() {
        with(binding as DetailsMakersBinding) {
            // 16dp converted to pixels for this device, used as the left and right spacing of each
            // item.
            val itemInterval = AdapterUtils.dpToPx(16f, requireContext())
            recyclerEditors.g(
                IntervalItemDecoration(
                    left = itemInterval,
                    right = itemInterval
                )
            )
            recyclerEditors.adapter = adapter
            // Reads onClose at click time, so a handler assigned after setup still runs.
            imgClose.setOnClickListener { onClose() }
        }
    }

    override fun getViewModel(): DetailsMakersViewModel = makersViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }
}
