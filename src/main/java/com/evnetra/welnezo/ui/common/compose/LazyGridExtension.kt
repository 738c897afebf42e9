/*
 * Adapts Paging's LazyPagingItems to a LazyGridScope by emitting one grid item per index, loaded
 * or not. The caller's content receives the possibly null element.
 */
package com.evnetra.welnezo.ui.common.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

fun <T : Any> LazyGridScope.itemsPaging(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyGridItemScope.(value: T?) -> Unit,
) = items(
    count = items.itemCount,
    key = if (key == null) null else { index ->
        val item = items.peek(index)
        // peek reads the item without triggering a page load. A slot that is not loaded yet is
        // keyed by its index, so slot 5 keys as PagingPlaceholderKey(5) until its item arrives.
        if (item == null) {
            PagingPlaceholderKey(index)
        } else {
            key(item)
        }
    },
) { index ->
    itemContent(items[index])
}

fun <T : Any> LazyGridScope.itemsPagingIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyGridItemScope.(index: Int, value: T?) -> Unit,
) = items(
    count = items.itemCount,
) { index ->
    itemContent(index, items[index])
}
