/*
 * Decides what the splash stage does next. checkAppStatus reads the remote config value for key
 * app_status and parses it into an AppStatus with Moshi. If the status's showMessage flag is set,
 * it publishes the status to appStatus; otherwise, or when parsing yields null, it calls
 * getUserOrRegister. That method runs an Rx chain through appConfigUseCase and userUseCase and
 * reports the outcome on one of the read-only LiveData twins. Subscriptions collect in disposables
 * until onCleared releases them.
 */
package com.evnetra.welnezo

import androidx.appcompat.widget.x_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.AppStatus
import com.evnetra.welnezo.usecase.entities.UserEntity
import functions.AppConfigFunctions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import resource.Resource
import com.evnetra.welnezo.utils.SchedulerProvider
import settings.SettingsRepository
import storage.KeyValueStore
import usecases.UserUseCase
import java.util.Objects

class SplashViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val userUseCase: UserUseCase,
    private val appConfigUseCase: x_2,
    private val settingsRepository: SettingsRepository,
    private val sessionStore: KeyValueStore,
    private val dataSource: KeyValueStore
) : ViewModel() {

    /**
     * Holds the subscription that each getUserOrRegister call adds through addTo; onCleared calls
     * b on it.
     */
    private val disposables = zj.a_2(0)

    private val userResult = MutableLiveData<Resource<UserEntity>>()
    val user: LiveData<Resource<UserEntity>> = userResult

    private val updateResult = MutableLiveData<Resource<Unit>>()
    val update: LiveData<Resource<Unit>> = updateResult

    val errorResultLive: LiveData<Resource<Unit>> = MutableLiveData()

    private val errorResult = MutableLiveData<Resource<Unit>>()
    val error: LiveData<Resource<Unit>> = errorResult

    private val loginRequiredResult = MutableLiveData<Resource<Unit>>()
    val loginRequired: LiveData<Resource<Unit>> = loginRequiredResult

    private val showMessageResult = MutableLiveData<Resource<Boolean>>()
    val showMessage: LiveData<Resource<Boolean>> = showMessageResult

    private val appStatusResult = MutableLiveData<Resource<AppStatus>>()
    val appStatus: LiveData<Resource<AppStatus>> = appStatusResult

    override fun onCleared() {
        disposables.b()
    }

    fun checkAppStatus() {
        // the remote config source has to be present before the status is read
        Objects.requireNonNull(dataSource.source as RemoteConfigSource)
        val remoteConfig = ne.a_2.d()
        val moshi = Moshi.Builder().add(mf.b_2()).build()
        // Any exception while parsing is logged and becomes null, so a missing or malformed status
        // falls through to getUserOrRegister.
        val appStatus = try {
            moshi.adapter(AppStatus::class.java).fromJson(
                remoteConfig.e("app_status")
            )
        } catch (e: Exception) {
            ap.a_2.a("getAppStatus Exception : $e")
            null
        }

        appStatus?.run {
            // Inside run, this reads AppStatus.showMessage, not the LiveData of the same name; for
            // example, true emits the status and skips loading the user.
            if (showMessage) {
                appStatusResult.value = Resource(this)
            } else {
                getUserOrRegister()
            }
        } ?: getUserOrRegister()
    }

    fun getUserOrRegister() {
        // The userUseCase call sits in the lambda given to k after the config call; results are
        // observed on schedulerProvider.ui() before any LiveData.value assignment, which Android
        // requires on the main thread.
        appConfigUseCase.i(Unit)
            .r(schedulerProvider.io())
            .h(AppConfigFunctions.instance)
            .k { userUseCase(Unit) }
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onError = {
                    when (it) {
                        is WelneZoException.NeedUpdate -> {
                            // NeedUpdate and NeedLoginException each go to their own LiveData, so
                            // observers of error never receive them.
                            updateResult.value = Resource(Unit)
                        }

                        is WelneZoException.NeedLoginException -> {
                            loginRequiredResult.value = Resource(Unit)
                        }

                        else -> {
                            android.support.v4.media.b_2.x(ap.a_2.b, it, it)
                            // Every other throwable ends in error with a Unit payload, so the
                            // cause is not carried in the LiveData.
                            errorResult.value = Resource(Unit)
                        }
                    }

                },
                onNext = {
                    if (!it.isAnonymous) {
                        sessionStore.setAnonymous(false)
                    }
                    userResult.value = Resource(it)
                }
            )
            .addTo(disposables)
    }
}
