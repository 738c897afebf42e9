/*
 * Shows a story's endings in a horizontal list, with a count label above it. setEndings picks the
 * list contents. Up to 8 given endings plus a trailing MoreEnding marker are shown, and an empty
 * input shows five PreviewEnding placeholders instead. The adapter chooses a holder and diff
 * callback by each item's class, and all three item types share one EndingsClickListener built on
 * this view. The count shows "?" unless the endings are non-empty and hasMore is true, in which
 * case it shows totalCount.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingRateLevel
import com.evnetra.welnezo.model.details.interactive.EndingItem
import com.evnetra.welnezo.holder.DetailEndingHolder
import com.evnetra.welnezo.holder.DetailMoreEndingHolder
import com.evnetra.welnezo.holder.DetailPreviewEndingHolder

class DetailMainEndingsView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_endings) }
    private val endingCountTextView: TextView by lazy { findViewById(R.id.text_endings_count) }
    var onClickEnding: () -> Unit = {}

    /**
     * One instance serves every registered item type. It is created on first use while the adapter
     * is being built.
     */
    private val event: EndingsClickListener by lazy {
        EndingsClickListener(this@DetailMainEndingsView)
    }

    /**
     * Each item class gets its own diff callback and holder creator, and items are dispatched by
     * their runtime class.
     */
    private val adapter: ChatAdapter<EndingItem> by lazy {
        ChatAdapter(AdapterBuilder<EndingItem>().apply {
            register(
                EndingItem.Ending::class,
                diffCallback = DetailEndingHolder.diffCallback,
                event = event,
                onCreateViewHolder = DetailEndingHolder.CREATOR
            )

            register(
                EndingItem.PreviewEnding::class,
                diffCallback = DetailPreviewEndingHolder.DIFF_CALLBACK,
                event = event,
                onCreateViewHolder = DetailPreviewEndingHolder.CREATOR
            )

            register(
                EndingItem.MoreEnding::class,
                diffCallback = DetailMoreEndingHolder.diffCallback,
                event = event,
                onCreateViewHolder = DetailMoreEndingHolder.CREATOR
            )
        })
    }

    init {
        inflate(context, R.layout.detail_main_endings_view, this)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Items are spaced 12dp apart, converted to pixels for the current display. This runs
        // once, in init.
        val itemDecoration = IntervalItemDecoration(context.floatDpToPx(12f))
        recyclerView.addItemDecoration(itemDecoration)
    }

    fun setEndings(
        storyId: Int,
        endings: List<EndingItem>,
        hasMore: Boolean,
        totalCount: Int,
        onClickEnding: () -> Unit,
    ) {
        // Each call overwrites the callback stored by the previous call.
        this.onClickEnding = onClickEnding

        visibility = View.VISIBLE
        // "?" is the default count and stays unless the hasMore branch below replaces it.
        endingCountTextView.text = String.format(
            resources.getString(R.string.common_screen_label_item_count),
            "?"
        )
        if (endings.isNotEmpty()) {
            // At most 8 endings are shown, followed by a "more" item
            if (endings.size > 8) {
                kotlin.run {
                    // For example, 10 endings give indices 0 to 7 plus MoreEnding at index 8, for
                    // 9 items. toMutableList copies the sublist, so later changes to the input
                    // list do not reach the submitted one.
                    val list = endings.subList(0, 8).toMutableList()
                    list.add(list.size, EndingItem.MoreEnding(storyId))
                    adapter.submitList(list)
                }
            } else {
                // Exactly 8 endings land here, so no MoreEnding is appended.
                adapter.submitList(endings.toMutableList())
            }
            // This check is separate from the size check above. For example, 5 endings with
            // hasMore true show the total and become clickable but get no MoreEnding item.
            if (hasMore) {
                // This listener covers the whole view and is set only here. A later call with
                // hasMore false leaves an earlier listener in place.
                setOnClickListener {
                    onClickEnding()
                }
                endingCountTextView.text = String.format(
                    resources.getString(R.string.common_screen_label_item_count),
                    totalCount
                )
            }
        } else {
            // No endings yet: show five placeholder previews
            adapter.submitList(mutableListOf<EndingItem>().apply {
                for (i in 1..5) {
                    // Each placeholder carries the storyId, an empty string, null, false and the
                    // UNKNOWN rate level.
                    val item = EndingItem.PreviewEnding(storyId, "", null, false, EndingRateLevel.UNKNOWN)
                    add(size, item)
                }
            })
        }
    }
}
