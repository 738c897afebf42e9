package app.welnezo.ending

import com.evnetra.welnezo.model.Property

/**
 * Properties are carried in PropertyListLoaded; an empty list still yields PropertyListLoaded.
 */
sealed class PropertyListState {
    data class PropertyListLoaded(val data: List<Property>) : PropertyListState()
}
