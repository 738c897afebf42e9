/*
 * Shows one home row of up to three story covers, with an optional title header, an optional top
 * view and an optional bottom divider. CREATOR inflates the row layout, and the binding is
 * resolved once at construction, failing at once if any of the eight required child views is
 * absent. bind reads a StoryRow, sets the header and spacing from its flags, and loads each cover
 * through Glide with shared defaults. It hides the second and third image slots when the row has
 * fewer covers.
 */
package com.evnetra.welnezo.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder
import com.evnetra.welnezo.R
import event.HolderEvent
import bindings.FavoriteCoverBinding
import imagerequest.FragmentViewModelOwner
import listeners.CoverClickListener
import listeners.StageClickListener
import sections.HomeSection
import com.evnetra.app.ui.list.adapter.AdapterUtils
import views.ViewFinder

class HomeAllStoryRowHolder(view: View, holderEvent: HolderEvent) : AutoBindViewHolder(view, holderEvent) {

    interface HomeAllStoryRowEvents : HolderEvent {
        fun loadImage(
            index: Int,
            imageView: ImageView,
            url: String?,
        )
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, holderEvent: HolderEvent, noName: RecyclerView.RecycledViewPool) -> HomeAllStoryRowHolder =
            { parent, holderEvent, _ ->
                val view = LayoutInflater.from(parent.context).inflate(R.layout.home_all_story_item_row, parent, false)
                HomeAllStoryRowHolder(view, holderEvent)
            }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeSection.StoryRow>() {
            override fun areItemsTheSame(oldItem: HomeSection.StoryRow, newItem: HomeSection.StoryRow) =
                oldItem == newItem

            // Contents count as unchanged only when id, covers and rank all match.
            override fun areContentsTheSame(oldItem: HomeSection.StoryRow, newItem: HomeSection.StoryRow) =
                oldItem.id == newItem.id &&
                        oldItem.covers == newItem.covers &&
                        oldItem.rank == newItem.rank
        }
    }

    // Looks up the required child views and fails if one of them is missing
    var binding: FavoriteCoverBinding = run {
        // missingId is moved to each ID before that view is looked up, so if view_top alone is
        // missing, the message names view_top.
        var missingId = R.id.img_first
        val imgFirst = ViewFinder.findChildView(view, R.id.img_first) as ShapeableImageView?
        if (imgFirst != null) {
            missingId = R.id.img_second
            val imgSecond = ViewFinder.findChildView(view, R.id.img_second) as ShapeableImageView?
            if (imgSecond != null) {
                missingId = R.id.img_third
                val imgThird = ViewFinder.findChildView(view, R.id.img_third) as ShapeableImageView?
                if (imgThird != null) {
                    missingId = R.id.layout_items
                    val layoutItems = ViewFinder.findChildView(view, R.id.layout_items) as ConstraintLayout?
                    if (layoutItems != null) {
                        missingId = R.id.layout_top
                        val layoutTop = ViewFinder.findChildView(view, R.id.layout_top) as ConstraintLayout?
                        if (layoutTop != null) {
                            missingId = R.id.text_title
                            val textTitle = ViewFinder.findChildView(view, R.id.text_title) as TextView?
                            if (textTitle != null) {
                                missingId = R.id.view_bottom
                                val viewBottom = ViewFinder.findChildView(view, R.id.view_bottom)
                                if (viewBottom != null) {
                                    missingId = R.id.view_top
                                    val viewTop = ViewFinder.findChildView(view, R.id.view_top)
                                    if (viewTop != null) {
                                        return@run FavoriteCoverBinding(
                                            view as ConstraintLayout, imgFirst, imgSecond, imgThird, layoutItems,
                                            layoutTop, textTitle, viewBottom, viewTop,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        val items = item as HomeSection.StoryRow
        val itemTitle = items.title
        // A null title hides the whole header with GONE so it takes no space. Otherwise the title
        // is resolved against the row's context and the header is made visible again, which a
        // recycled holder needs.
        if (itemTitle == null) {
            (binding.layoutTop as ConstraintLayout).visibility = View.GONE
        } else {
            binding.textTitle.text = itemTitle.resolve(binding.root.context)
            (binding.layoutTop as ConstraintLayout).visibility = View.VISIBLE
        }

        (binding.viewBottom as View).visibility = if (items.showDivider) View.VISIBLE else View.GONE

        // When showTop is set, the title's top padding rises to 50dp and view_top is shown;
        // otherwise the top padding is 16dp and view_top is GONE. Left, right and bottom padding
        // are read back from the view and kept unchanged.
        if (items.showTop) {
            (binding.viewTop as View).visibility = View.VISIBLE
            binding.textTitle.setPadding(
                binding.textTitle.paddingLeft,
                AdapterUtils.dpToPx(50f, binding.textTitle.context),
                binding.textTitle.paddingRight,
                binding.textTitle.paddingBottom,
            )
        } else {
            (binding.viewTop as View).visibility = View.GONE
            binding.textTitle.setPadding(
                binding.textTitle.paddingLeft,
                AdapterUtils.dpToPx(16f, binding.textTitle.context),
                binding.textTitle.paddingRight,
                binding.textTitle.paddingBottom,
            )
        }

        // firstCover() gives a non-null cover here, since its imageUrl is read without a check, so
        // the first slot is always filled; it is set VISIBLE on every bind in case the view was
        // reused.
        val cover0 = items.covers.firstCover()

        // Every slot passes its Glide request through FragmentViewModelOwner.applyDefaults before
        // into(), so all three images load with the same request setup.
        val glideBuilder1 = FragmentViewModelOwner.applyDefaults(
            Glide.with(binding.imgFirst as ShapeableImageView).load(cover0.imageUrl)
        )
        glideBuilder1.into(binding.imgFirst as ShapeableImageView)

        (binding.imgFirst as ShapeableImageView).setOnClickListener(CoverClickListener(this, cover0, binding, 0))
        (binding.imgFirst as ShapeableImageView).visibility = View.VISIBLE

        val cover1 = items.covers.secondCover()

        // Missing second or third covers hide their slot with INVISIBLE rather than GONE, so the
        // remaining images keep their positions. For example, a row with two covers shows slots 0
        // and 1 and leaves slot 2 blank. The second slot's click goes through StageClickListener,
        // while slots 0 and 2 use CoverClickListener.
        if (cover1 != null) {
            val glideBuilder2 = FragmentViewModelOwner.applyDefaults(
                Glide.with(binding.imgSecond as ShapeableImageView).load(cover1.imageUrl)
            )
            glideBuilder2.into(binding.imgSecond as ShapeableImageView)

            (binding.imgSecond as ShapeableImageView).setOnClickListener(StageClickListener(this, cover1, binding, 1))
            (binding.imgSecond as ShapeableImageView).visibility = View.VISIBLE
        } else {
            (binding.imgSecond as ShapeableImageView).visibility = View.INVISIBLE
        }

        val cover2 = items.covers.thirdCover()

        // The third cover follows the same pattern; setting its listener on every bind replaces
        // the one left from a previous row.
        if (cover2 != null) {
            val glideBuilder2 = FragmentViewModelOwner.applyDefaults(
                Glide.with(binding.imgThird as ShapeableImageView).load(cover2.imageUrl)
            )
            glideBuilder2.into(binding.imgThird as ShapeableImageView)

            (binding.imgThird as ShapeableImageView).setOnClickListener(CoverClickListener(this, cover2, binding, 2))
            (binding.imgThird as ShapeableImageView).visibility = View.VISIBLE
        } else {
            (binding.imgThird as ShapeableImageView).visibility = View.INVISIBLE
        }
    }
}
