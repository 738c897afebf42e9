/*
 * Shows a dismissible grid of menu buttons split across swipeable pages, with one indicator dot
 * per page. Callers queue menus with addMenu and then call buildPages. buildPages cuts the queue
 * into pages of six, pads each page's last row with blank menus, hands each page to MenuAdapter,
 * adds a dot and makes the layout visible. MenuAdapter inflates one item view per menu and places
 * it in its page with ConstraintSet links, picking the icon and text colors from the menu's
 * listener and on state. Pages and dots are appended, so clearMenus must run before building a new
 * set.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R
import imageoptions.GlideRequestOptions

class ExpandedMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_OFFSET) {
    /**
     * One menu entry. The image depends on the paired listener and on on: disableImageRes with no
     * listener, defaultImageRes when on is null, otherwise onImageRes or offImageRes. A null on
     * hides the on/off label, and new shows the badge. Menu() with all defaults is the blank
     * filler that completes rows.
     */
    data class Menu(
        val defaultImageRes: Int? = null,
        val disableImageRes: Int? = null,
        val onImageRes: Int? = null,
        val offImageRes: Int? = null,
        val defaultTextRes: Int? = null,
        val onTextRes: Int = R.string.common_screen_label_on,
        val offTextRes: Int = R.string.common_screen_label_off,
        val on: Boolean? = null,
        val new: Boolean = false
    )

    /**
     * Called with true after the layout becomes visible and with false just before it is hidden.
     */
    var visibilityListener: ((Boolean) -> Unit)? = null

    private val pager by lazy { findViewById<ViewPager2>(R.id.pager) }
    internal val pagerIndicator by lazy { findViewById<DotWidePagerIndicator>(R.id.pager_indicator) }
    private val close by lazy { findViewById<ImageView>(R.id.img_close) }
    private val dim by lazy { findViewById<View>(R.id.view_dim) }

    private val adapter by lazy { MenuAdapter() }

    init {
        // Inflates the menu layout as children of this view. The lazy view lookups above run on
        // first use, which is after this line, so the views already exist.
        View.inflate(context, R.layout.expend_menu_layout, this)

        pager.adapter = adapter
        // Clears any dots and ids so createPageIndicator starts from zero and gives the focused
        // drawable to the first dot.
        pagerIndicator.removeAllViews()
        pagerIndicator.indicatorIds.clear()

        // Both the close icon and the dim background dismiss the menu.
        close.setOnClickListener { hide() }
        dim.setOnClickListener { hide() }
        pager.registerOnPageChangeCallback(ExpandedMenuPageListener(this))
    }

    /**
     * Declared after init, so its lazy delegate is only set once init has finished; init must not
     * touch menus.
     */
    private val menus: MutableList<Pair<Menu, OnClickListener?>> by lazy { mutableListOf() }

    /**
     * Only queues the pair; nothing is shown until buildPages runs, and a null listener renders
     * the menu as disabled.
     */
    fun addMenu(pair: Pair<Menu, OnClickListener?>) {
        menus.add(pair)
    }

    fun buildPages() {
        if (menus.size > 0) {
            // Two per row only for exactly two or four menus; every other count uses three. For
            // example, 4 menus give 2 per row and 5 menus give 3.
            val itemCount = if (menus.size <= 4 && menus.size % 2 == 0) 2 else 3
            // Each page holds up to six menus
            for (pageNumber in 0 until menus.size step 6) {
                // End index of this page, clamped to the list size; 8 menus give pages 0..6 and
                // 6..8.
                val nextPageNumber = if (pageNumber + 6 <= menus.size) {
                    pageNumber + 6
                } else {
                    menus.size
                }
                // Copied, so the padding below leaves menus unchanged.
                val pageList = menus.subList(pageNumber, nextPageNumber).toMutableList()
                // Items left over in the last row. With 5 menus at 3 per row, 2 are left, so 1
                // blank Menu is added and the page holds 6. Every page therefore fills whole rows,
                // which onBindViewHolder relies on to link the last column to the right edge.
                val pageItemCount = pageList.size % itemCount
                if (pageItemCount > 0) {
                    val end = itemCount - pageItemCount

                    // Fill the last row with empty menus
                    for (index: kotlin.Int in 0 until end) {
                        pageList.add(Pair(Menu(), null))
                    }
                }
                // Pages from earlier builds stay in the adapter until clearMenus.
                adapter.submitItem(pageList, itemCount)

                createPageIndicator()

                // The height only grows, to 78dp per row, so it ends up fitting the page with the
                // most rows; 6 items at 3 per row give 156dp. A negative height such as
                // WRAP_CONTENT is always replaced.
                pager.layoutParams.also { lp ->
                    val pagerMinHeight = context.floatDpToPx(78f) * (pageList.size / itemCount)
                    lp.height = maxOf(lp.height, pagerMinHeight)
                }
            }
            show()
        }
    }

    /**
     * Resets the queue, dots and pages; the pager height set by buildPages is left as it is.
     */
    fun clearMenus() {
        menus.clear()
        pagerIndicator.removeAllViews()
        pagerIndicator.indicatorIds.clear()
        adapter.clearItems()
    }

    /**
     * Adds one dot for the page just submitted. The first dot is focused and later dots are dim,
     * and all dots are laid out left to right.
     */
    private fun createPageIndicator() {
        ImageView(pagerIndicator.context).also { indicator ->
            indicator.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // A generated id is needed because ConstraintSet links and chains refer to views by
            // id.
            indicator.id = generateViewId()

            if (pagerIndicator.childCount == 0) {
                indicator.setImageResource(R.drawable.shape_expand_menu_indicator_focused)
            } else {
                indicator.setImageResource(R.drawable.shape_expand_menu_indicator_dim)
            }

            indicator.setPadding(indicator.context.floatDpToPx(1.5f), 0, indicator.context.floatDpToPx(1.5f), 0)
            pagerIndicator.indicatorIds.add(indicator.id)
            pagerIndicator.addView(indicator)

            ConstraintSet().apply {
                clone(pagerIndicator)

                // The first dot is pinned to the parent's left. Each later dot is linked both ways
                // with the dot before it, so the two form a chain.
                if (pagerIndicator.childCount == 1) {
                    connect(indicator.id, LEFT, PARENT_ID, LEFT)
                } else {
                    val targetId = pagerIndicator.getChildAt(pagerIndicator.childCount - 2).id
                    connect(indicator.id, LEFT, targetId, RIGHT)
                    connect(targetId, RIGHT, indicator.id, LEFT)
                }
                connect(indicator.id, TOP, PARENT_ID, TOP)
                connect(indicator.id, RIGHT, PARENT_ID, RIGHT)

                // With two or more dots the links become one packed chain between the parent
                // edges, which groups the dots in the middle.
                if (pagerIndicator.indicatorIds.size > 1) {
                    createHorizontalChain(
                        PARENT_ID,
                        LEFT,
                        PARENT_ID,
                        RIGHT,
                        pagerIndicator.indicatorIds.toIntArray(),
                        null,
                        CHAIN_PACKED
                    )
                }

                applyTo(pagerIndicator)
                // A single page gets no indicator; the dots only appear once a second page exists.
                pagerIndicator.visibility = if (pagerIndicator.childCount > 1) View.VISIBLE else View.GONE
            }
        }
    }

    fun hide() {
        visibilityListener?.invoke(false)
        visibility = View.GONE
    }

    /**
     * Only reached from buildPages, and only when at least one menu is queued.
     */
    private fun show() {
        visibility = View.VISIBLE
        visibilityListener?.invoke(true)
    }

    /**
     * Each adapter item is a whole page: its padded menu list paired with how many menus go in one
     * row.
     */
    private class MenuAdapter : RecyclerView.Adapter<MenuPageViewHolder>() {
        private val items: MutableList<Pair<List<Pair<Menu, OnClickListener?>>, Int>> = mutableListOf()

        fun submitItem(list: List<Pair<Menu, OnClickListener?>>, itemCount: Int) {
            items.add(Pair(list, itemCount))
            notifyItemInserted(items.size - 1)
        }

        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuPageViewHolder {
            // Each page gets a generated id because its children are constrained to it by id.
            // Padding is applied on the sides and bottom, with none on top.
            return MenuPageView(parent.context, null, 0).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                id = generateViewId()
                val margin = resources.getDimension(R.dimen.default_side_padding).toInt()
                setPadding(margin, 0, margin, margin)
            }.let { MenuPageViewHolder(view = it) }
        }

        override fun onBindViewHolder(holder: MenuPageViewHolder, position: Int) {
            val menuPage = holder.itemView as MenuPageView
            val menus = items[position].first
            val itemCountPerRow = items[position].second
            // Removing the views from an earlier bind keeps each child's index equal to its menu
            // index for the lookups below.
            menuPage.removeAllViews()

            menus.mapIndexed { index, (data, listener) ->
                val child = LayoutInflater
                    .from(menuPage.context)
                    .inflate(R.layout.expend_menu_item, menuPage, false)
                menuPage.addView(child)

                // Fails when the item layout lacks a required view
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: ".plus(child.resources.getResourceName(id)))

                val imgMenu = child.findViewById<ImageView>(R.id.img_menu) ?: missingView(R.id.img_menu)
                val imgNew = child.findViewById<ImageView>(R.id.img_new) ?: missingView(R.id.img_new)
                val textDefault = child.findViewById<TextView>(R.id.text_default) ?: missingView(R.id.text_default)
                val textOption = child.findViewById<TextView>(R.id.text_option) ?: missingView(R.id.text_option)

                // The item layout root must be a ConstraintLayout, or this cast throws. A width of
                // 0 lets the constraints set the width, and the height is fixed at 74dp.
                val ctLay = (child as ConstraintLayout).also { layout ->
                    layout.id = generateViewId()
                    layout.layoutParams = layout.layoutParams.apply {
                        width = 0
                        height = menuPage.context.floatDpToPx(74f)
                    }
                }

                val imageId: Int?
                val textColor: Int
                // A missing listener wins over on, so a disabled menu shows disableImageRes with
                // gray text even when on is set. The blank filler Menu also lands here.
                if (listener == null) {
                    imageId = data.disableImageRes
                    textColor = R.color.g_r_a_y500
                } else if (data.on == null) {
                    imageId = data.defaultImageRes
                    textColor = R.color.g_r_a_y900
                } else {
                    imageId = if (data.on) data.onImageRes else data.offImageRes
                    textColor = R.color.g_r_a_y900
                }
                Glide.with(imgMenu)
                    .load(imageId)
                    .apply(GlideRequestOptions.defaultOptions())
                    .into(imgMenu)

                if (data.defaultTextRes != null) {
                    textDefault.setText(data.defaultTextRes)
                    textDefault.setTextColor(menuPage.context.getColor(textColor))
                    textDefault.visibility = View.VISIBLE
                } else {
                    textDefault.visibility = View.INVISIBLE
                }

                if (data.on == null) {
                    textOption.visibility = View.GONE
                } else {
                    // The label color follows on alone: primary when on and gray when off, whether
                    // or not the menu has a listener.
                    textOption.setText(if (data.on) data.onTextRes else data.offTextRes)
                    textOption.setTextColor(
                        menuPage.context.getColor(
                            if (data.on) R.color.p_r_i_m_a_r_y500
                            else R.color.g_r_a_y500
                        )
                    )
                    textOption.visibility = View.VISIBLE
                }

                imgNew.visibility = if (data.new) View.VISIBLE else View.GONE

                // With a null listener a click runs no action, which covers both disabled and
                // blank items.
                ctLay.setOnClickListener(listener)

                ConstraintSet().apply {
                    clone(menuPage)

                    val currentViewId = ctLay.id
                    val currentViewIndex = index
                    // row holds the column within the current row. At 3 per row, index 4 gives 1:
                    // it sits right of child 3 and shares its top, while child 3, at column 0,
                    // sits below child 0.
                    val row = currentViewIndex % itemCountPerRow
                    if (row == 0) {
                        connect(currentViewId, LEFT, menuPage.id, LEFT)

                        if (currentViewIndex == 0) {
                            connect(currentViewId, TOP, menuPage.id, TOP)
                        } else {
                            // Hangs below the item one full row earlier, itemCountPerRow places
                            // back.
                            val beforeViewId = menuPage.getChildAt(currentViewIndex - itemCountPerRow).id
                            connect(currentViewId, TOP, beforeViewId, BOTTOM)
                        }
                    } else {
                        // The previous child is at childCount - 2 because the current one was
                        // added last. Linking both ways forms a chain across the row, which the
                        // last column closes against the page's right edge.
                        val beforeViewId = menuPage.getChildAt(menuPage.childCount - 2).id
                        connect(currentViewId, LEFT, beforeViewId, RIGHT)
                        connect(currentViewId, TOP, beforeViewId, TOP)

                        connect(beforeViewId, RIGHT, currentViewId, LEFT)

                        if (row == itemCountPerRow - 1) {
                            connect(currentViewId, RIGHT, menuPage.id, RIGHT)
                        }
                    }

                    // Each pass clones the page's current constraints first, so links made for
                    // earlier items are kept.
                    applyTo(menuPage)
                }
            }
        }

        override fun getItemCount() = items.size
    }

    private class MenuPageView : ConstraintLayout {
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        )
    }

    private class MenuPageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is applied.
         */
        const val DEFAULT_OFFSET = 0
    }
}
