/*
 * Screen states: Open, Close and Loading may carry data, while Event must carry data.
 */
package com.evnetra.app.core.utils

sealed class UiState<T> {
    data class Open<T>(val data: T? = null) : UiState<T>()
    data class Close<T>(val data: T? = null) : UiState<T>()
    data class Event<T>(val data: T) : UiState<T>()
    data class Loading<T>(val data: T? = null) : UiState<T>()
}
