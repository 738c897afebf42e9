package com.evnetra.app.ui.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import event.HolderEvent

/**
 * A list row that binds whatever item the adapter hands it and reports its clicks to [holderEvent], the listener
 * the list was built with.
 */
abstract class AutoBindViewHolder(view: View, val holderEvent: HolderEvent) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: Any)

    /** Binds only what [payloads] name as changed; by default the whole row is bound again. */
    open fun bindPayloads(item: Any, payloads: List<Any>) = bind(item)

    /** The list's listener as the listener type this row reports to. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("holderEventAs")
    fun <E> getHolderEvent(): E = holderEvent as E

    /** Called when the row goes back to the pool. */
    open fun onRecycled() {}
}
