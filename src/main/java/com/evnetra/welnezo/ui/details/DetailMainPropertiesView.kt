/*
 * Shows a list of properties as a horizontal row with a count label, and hides itself when the
 * list is empty. The constructor inflates the layout and sets up the RecyclerView. The view
 * lookups are lazy, so each view is found on first use, which comes after inflation. setProperties
 * fills the adapter, sets the count text and attaches the click callback to both labels.
 */
package com.evnetra.welnezo.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.app.core.views.common.IndexedClickListener
import com.evnetra.app.core.views.common.OptionalClickListener
import com.evnetra.app.ui.list.adapter.IntervalItemDecoration
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.DetailPropertyHolder
import com.evnetra.welnezo.model.Property
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter

class DetailMainPropertiesView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs, 0) {
    /**
     * Registers one row type, Property.Item. The adapter is first accessed in init, and that
     * access creates eventListener.
     */
    private val adapter by lazy { ChatAdapter<Property>(AdapterBuilder<Property>().apply {
        add(Property.Item::class, DetailPropertyHolder.DIFF_CALLBACK,
            eventListener, DetailPropertyHolder.CREATOR
        )
    }) }

    private val titleTextView by lazy { findViewById<TextView>(R.id.text_properties) }
    private val textView by lazy { findViewById<TextView>(R.id.text_properties_count) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_properties) }
    private val eventListener by lazy { PropertiesClickListener(this) }
    /**
     * Holds only the last callback passed to setProperties. The label listeners keep that callback
     * themselves, so assigning this field later does not change what they call.
     */
    var onClickProperty: () -> Unit = {}

    init {
        inflate(context, R.layout.detail_main_properties_view, this)
        // Properties are listed in a single horizontal row
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(IntervalItemDecoration(context.floatDpToPx(6f)))
    }

    fun setProperties(properties: List<Property>, onClickProperty: () -> Unit) {
        this.onClickProperty = onClickProperty
        textView.setOnClickListener(IndexedClickListener(5, onClickProperty))
        titleTextView.setOnClickListener(OptionalClickListener(4, onClickProperty))
        // An empty list only hides the view. The adapter keeps any earlier list and the count
        // label keeps its earlier text.
        if (properties.isNotEmpty()) {
            visibility = View.VISIBLE
            adapter.submitList(properties)
            // The count is passed in as a string, so for three properties the format string
            // receives "3".
            textView.text = resources.getString(R.string.common_screen_label_item_count)
                .format(properties.size.toString())
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        const val VISIBLE = 0
    }
}
