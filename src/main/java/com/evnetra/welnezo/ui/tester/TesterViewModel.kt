/*
 * Holds observable state for the tester screen. Each value is an internal MutableLiveData behind a
 * read-only LiveData, so only code in the same module can post updates. The boolean and message
 * values are wrapped in Event2, while the FCM token is a plain value that LiveData replays to each
 * new observer. Only the token has a setter here, and onDestroyView does nothing.
 */
package com.evnetra.welnezo.ui.tester

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import base.Cleanable
import app.request2.PreferenceStore
import event.Event2

class TesterViewModel(internal val configUseCase: PreferenceStore) : ViewModel(), Cleanable {
  internal val mutableToggleEvent = MutableLiveData<Event2<Boolean>>()
  val toggleEvent: LiveData<Event2<Boolean>> = mutableToggleEvent

  internal val mutableEnabledEvent = MutableLiveData<Event2<Boolean>>()
  val enabledEvent: LiveData<Event2<Boolean>> = mutableEnabledEvent

  internal val mutableCompleteEvent = MutableLiveData<Event2<Boolean>>()
  val completeEvent: LiveData<Event2<Boolean>> = mutableCompleteEvent

  internal val mutableFcmToken = MutableLiveData<String>()
  val fcmToken: LiveData<String> = mutableFcmToken

  internal val mutableMessageEvent = MutableLiveData<Event2<String>>()
  val messageEvent: LiveData<Event2<String>> = mutableMessageEvent

  internal val mutableErrorEvent = MutableLiveData<Event2<String>>()
  val errorEvent: LiveData<Event2<String>> = mutableErrorEvent

  /**
   * Uses setValue, so it must be called on the main thread.
   */
  fun showFcmToken(token: String) {
    mutableFcmToken.value = token
  }

  override fun onDestroyView() {}
}
