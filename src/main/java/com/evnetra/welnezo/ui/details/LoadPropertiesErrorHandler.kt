/*
 * Handles a failed property load for the details view model. A missing play record is not treated
 * as a failure: the default list is shown with every count set to zero, or an empty list when
 * there is no default, and every default entry must be a Property.Item for the cast to succeed.
 * Any other exception is recorded in Crashlytics, logged, and posted to the episode event stream
 * as a normal error.
 */
package com.evnetra.welnezo.ui.details

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.Property
import event.Event
import app.welnezo.ending.ErrorState
import app.welnezo.ending.PropertyListState
import timber.log.Timber

class LoadPropertiesErrorHandler(
    private val viewModel: DetailsViewModel,
    private val defaultList: List<Property>?
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        when (exception) {
            is WelneZoException.NoPlayedInfo -> {
                // No play record yet: show the default properties with a zero value
                viewModel.propertyListSource.postValue(
                    PropertyListState.PropertyListLoaded(
                        defaultList?.map { (it as Property.Item).copy(count = 0) }
                            ?: emptyList()
                    )
                )
            }
            else -> {
                FirebaseCrashlytics.getInstance().recordException(exception)
                Timber.e(exception)
                viewModel.mutableEpisodeEvent.postValue(Event(ErrorState.NormalError()))
            }
        }
    }
}
