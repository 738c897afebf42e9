/*
 * Holds the error and property-list LiveData for the property value screen. Subclasses write the
 * mutable fields, while observers read the read-only aliases.
 */
package com.evnetra.welnezo.ui.property

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event2
import app.welnezo.ending.ErrorState
import app.welnezo.ending.PropertyListState
import ui.base.DisposableViewModel

open class PropertyValueStateViewModel():DisposableViewModel(){

    val errorState = MutableLiveData<Event2<ErrorState>>()
    val errorStateAlias : LiveData<Event2<ErrorState>> = errorState

    /**
     * Starts with no value, so observers receive nothing until the first load result is posted.
     */
    val propertiesState = MutableLiveData<PropertyListState>()
    val propertiesStateAlias: LiveData<PropertyListState> = propertiesState
}
