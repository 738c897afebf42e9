/*
 * Maps uncaught coroutine exceptions to LiveData on the given SplashViewModel, chosen by exception
 * type. NeedUpdate, NeedLoginException and NetworkException each post a bare Event2(Unit) to their
 * own LiveData. Any other exception is logged, recorded to Crashlytics and posted as an
 * ErrorState.NormalError.
 */
package com.evnetra.welnezo.splash

import app.welnezo.ending.ErrorState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import event.Event2
import timber.log.Timber

public class SplashExceptionHandler : AbstractCoroutineContextElement,
	CoroutineExceptionHandler {
	val viewModel: SplashViewModel

	/**
	 * Passing the CoroutineExceptionHandler key to super lets a coroutine context find this
	 * element as its exception handler.
	 */
	public constructor(
		splashViewModel: SplashViewModel
	) : super(CoroutineExceptionHandler) {
		this.viewModel = splashViewModel
	}

	public override fun handleException(context: CoroutineContext, exception: Throwable) {
		if (exception is WelneZoException.NeedUpdate) {
			viewModel.pushEventLiveData.postValue(Event2(Unit))
		} else {
			if (exception is WelneZoException.NeedLoginException) {
				viewModel.startReadyLiveData.postValue(Event2(Unit))
			} else {
				if (exception is WelneZoException.NetworkException) {
					viewModel.completeLiveData.postValue(Event2(Unit))
				} else {
					Timber.e(exception)
					FirebaseCrashlytics.getInstance().recordException(exception)
					viewModel.eventLiveData.postValue(
						Event2(
							ErrorState.NormalError()
						)
					)
				}
			}
		}
	}
}
