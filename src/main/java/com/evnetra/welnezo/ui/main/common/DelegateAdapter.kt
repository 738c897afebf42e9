package com.evnetra.welnezo.ui.main.common

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.AutoBindViewHolder

/**
 * The paged list of the home, more-stories and ranking screens: each item is bound by the row its class was
 * registered with in the [AdapterBuilder]. An item's view type is the hash code of its registered class, which the
 * screens' span lookups compare against.
 */
open class DelegateAdapter<T : Any>(builder: AdapterBuilder<T>) :
    PagingDataAdapter<T, AutoBindViewHolder>(ItemCallback<T>(builder.bindings.toList())) {

    private val bindings = builder.bindings.toList()

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 0
        return bindingOf(bindings, item).kClass.hashCode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoBindViewHolder {
        val binding = bindings.first { it.kClass.hashCode() == viewType }
        return binding.creator(parent, binding.event, viewPool)
    }

    override fun onBindViewHolder(holder: AutoBindViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onViewRecycled(holder: AutoBindViewHolder) {
        holder.onRecycled()
    }

    private class ItemCallback<T : Any>(private val bindings: List<AdapterBuilder.Binding>) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            val binding = bindingOf(bindings, oldItem)
            return binding === bindingOf(bindings, newItem) && binding.diffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            bindingOf(bindings, oldItem).diffCallback.areContentsTheSame(oldItem, newItem)
    }

    companion object {
        private fun bindingOf(bindings: List<AdapterBuilder.Binding>, item: Any): AdapterBuilder.Binding =
            bindings.firstOrNull { it.kClass.isInstance(item) }
                ?: throw IllegalStateException("No row is registered for ${item::class.java.name}")

        /** Builds the adapter from the rows [block] registers. */
        fun <T : Any> createWithGeneric(block: AdapterBuilder<T>.() -> Unit): DelegateAdapter<T> =
            DelegateAdapter(AdapterBuilder<T>().apply(block))
    }
}
