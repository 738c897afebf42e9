/*
 * An RxJava mapping function that ignores its Unit input and asks the main view model's use case
 * to load the home covers.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import domain.GetHomeCoverListUseCase
import io.reactivex.rxjava3.functions.Function

class ApplyUseCaseFunction(private val viewModel: MainViewModel) : Function<Unit, Any> {
    override fun apply(it: Unit): Any {
        // The cast throws ClassCastException unless userRequestUseCase is a
        // GetHomeCoverListUseCaseImpl.
        return (viewModel.userRequestUseCase as GetHomeCoverListUseCaseImpl).loadCovers(GetHomeCoverListUseCase.Params(false))
    }
}
