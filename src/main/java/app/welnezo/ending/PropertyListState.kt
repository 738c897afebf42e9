package app.welnezo.ending

import com.evnetra.welnezo.model.Property

/**
 * Properties are carried in Data; an empty list still yields Data.
 */
sealed class PropertyListState {
    data class Data(val data: List<Property>) : PropertyListState()
}
